package com.landetia.platform.alert.data;

import com.landetia.platform.data.TimeIntervalQueryFilter;

import java.time.Instant;
import java.util.List;

/**
 * Selects stored alerts: created in [start, end] (each bound optional), in a state and with one of
 * the codes (each optional). Made by {@link AlertQueryFilterBuilder}.
 */
public final class AlertQueryFilter extends TimeIntervalQueryFilter {

    private final AlertStateFilter state;
    private final List<String> codes;

    AlertQueryFilter(Instant start, Instant end, AlertStateFilter state, List<String> codes) {
        super(start, end);
        this.state = state;
        this.codes = codes;
    }

    public AlertStateFilter getState() {
        return state;
    }

    /**
     * @return the codes, or null for any code
     */
    public List<String> getCodes() {
        return codes;
    }

    @Override
    public String toString() {
        return "Start = " + getStart() + ", end = " + getEnd() + ", state = " + state + ", codes = " + codes;
    }
}
