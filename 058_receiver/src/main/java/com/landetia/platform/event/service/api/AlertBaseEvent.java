package com.landetia.platform.event.service.api;

/**
 * An event about a change of an alert of the Alert service; it names the alert by id.
 */
public abstract class AlertBaseEvent extends DtoEvent {

    private static final long serialVersionUID = 1L;

    private String alertId;

    public String getAlertId() {
        return alertId;
    }
}
