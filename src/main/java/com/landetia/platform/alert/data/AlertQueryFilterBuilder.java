/*
 * Collects the optional bounds, state and codes of an alert filter and checks on build that the
 * bounds are in order. Every part left unset stays null, and the filter reads null as no
 * restriction.
 */
package com.landetia.platform.alert.data;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

public class AlertQueryFilterBuilder {

    private Instant start;
    private Instant end;
    private AlertStateFilter state;
    private List<String> codes;

    public AlertQueryFilterBuilder start(Instant start) {
        this.start = start;
        return this;
    }

    public AlertQueryFilterBuilder end(Instant end) {
        this.end = end;
        return this;
    }

    public AlertQueryFilterBuilder state(AlertStateFilter state) {
        this.state = state;
        return this;
    }

    /**
     * The list is copied, so later changes to the caller's list leave the filter unchanged.
     * Leaving codes unset keeps null, which selects any code.
     */
    public AlertQueryFilterBuilder codes(List<String> codes) {
        this.codes = new ArrayList<>(codes);
        return this;
    }

    public AlertQueryFilter build() {
        // Equal bounds are allowed and select alerts created at that exact instant; only a start
        // later than the end is rejected.
        if (start != null && end != null && start.isAfter(end)) {
            throw new IllegalArgumentException("Alert filter start must not be after end");
        }
        return new AlertQueryFilter(start, end, state, codes);
    }
}
