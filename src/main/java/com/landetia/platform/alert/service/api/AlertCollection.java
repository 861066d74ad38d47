package com.landetia.platform.alert.service.api;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One page of alerts as the Alert service returns it ({"alerts": [...]}); further pages are named by
 * a "next" Link header.
 */
public final class AlertCollection {

    private final List<Alert> alerts;

    @JsonCreator
    public AlertCollection(@JsonProperty("alerts") final List<Alert> alerts) {
        this.alerts = alerts == null ? new ArrayList<>() : new ArrayList<>(alerts);
    }

    /**
     * @return the alerts of this page, as a list the caller may sort
     */
    @JsonProperty("alerts")
    public List<Alert> getAlerts() {
        return alerts;
    }
}
