/*
 * Builds a new active weather alert history entry from a protected-area event and the platform
 * alert that raised it. The owner and symbol come from the custom data of the alert's first log
 * entry with an ON state change. The entry opens with start and latest both at the event time and
 * the event id as latest id, which the DAO's end compares before clearing a row.
 */
package com.landetia.fire.server.service.eventsandalerts.alerthistory;

import com.landetia.fire.shared.dto.ProtectedAreaAlertEvent;
import com.landetia.fire.shared.dto.alerthistory.ImmutableWeatherAlertHistoryEntry;
import com.landetia.fire.shared.dto.alerthistory.WeatherAlertHistoryEntry;
import com.landetia.platform.alert.service.api.Alert;
import com.landetia.platform.alert.service.api.AlertLogEntry;
import com.landetia.platform.alert.service.api.AlertStateChange;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public final class WeatherAlertHistoryEventCreator {

    private WeatherAlertHistoryEventCreator() {
        // Hidden
    }

    /**
     * A missing or UNKNOWN user id becomes an empty string and marks the entry as a power-user
     * entry, and a missing symbol becomes a single space. Throws when the alert log holds no ON
     * entry.
     */
    public static WeatherAlertHistoryEntry create(final ProtectedAreaAlertEvent event, final Alert alert) {
        final Map<String, String> customData = getCustomData(alert);
        final String userId = getUserId(customData);
        final String code = getCode(customData);
        final boolean isPowerUser = "".equals(userId);
        final Date eventTime = new Date(event.getTime().getMillis());

        return ImmutableWeatherAlertHistoryEntry.builder()
                .id(event.getProtectedAreaWarningId())
                .source(event.getSourceLogicalName())
                .sourceId(event.getSource())
                .location(event.getProtectedAreaLogicalName())
                .start(eventTime)
                .latest(eventTime)
                .latestId(event.getId())
                .isActive(true)
                .severity(alert.getSeverity())
                .user(userId)
                .isPowerUser(isPowerUser)
                .eventType(event.getType().name())
                .eventName(event.getName())
                .code(code == null ? " " : code)
                .build();
    }

    private static Map<String, String> getCustomData(Alert alert) {
        final List<AlertLogEntry> alertLog = alert.getLog();
        // Only the first ON entry in log order is used; any later ON entries are ignored.
        final Optional<AlertLogEntry> triggerAlertLogEntry = alertLog.stream().filter(ale -> ale.getChange().equals(AlertStateChange.ON)).findFirst();
        if (triggerAlertLogEntry.isPresent() == false) {
            throw new RuntimeException("No start event for alert");
        }
        return triggerAlertLogEntry.get().getCustomData().asMap();
    }

    private static String getUserId(final Map<String, String> customData) {
        String userId = customData.get("user_id");
        if (userId == null || userId.equals("UNKNOWN")) {
            userId = "";
        }
        return userId;
    }

    private static String getCode(final Map<String, String> customData) {
        return customData.get("symbol");
    }

}
