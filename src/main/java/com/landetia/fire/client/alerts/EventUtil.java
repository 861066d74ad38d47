package com.landetia.fire.client.alerts;

import java.util.List;

import com.landetia.fire.shared.dto.EventCondition;

/**
 * Helpers for weather events shown on the map.
 */
final class EventUtil {

    private EventUtil() {
    }

    /**
     * The event's conditions as one comma-separated list alternating the phenomenon (product name,
     * or type when the name is missing) and its strength (threshold), e.g. "Hail,40.0,Rain,20.0".
     */
    static String getConditionString(List<EventCondition> conditions) {
        StringBuilder sb = new StringBuilder();
        if (conditions != null) {
            for (EventCondition condition : conditions) {
                if (sb.length() > 0) {
                    sb.append(',');
                }
                String phenomenon = condition.getProductName() != null ? condition.getProductName()
                        : condition.getProductType();
                sb.append(phenomenon == null ? "" : phenomenon).append(',');
                sb.append(condition.getThreshold() == null ? "" : String.valueOf(condition.getThreshold()));
            }
        }
        return sb.toString();
    }
}
