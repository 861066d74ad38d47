package com.landetia.platform.alert.service.api;

import rx.Single;

/**
 * The platform Alert service as the server uses it in process.
 */
public interface AlertService {

    /**
     * Stores a new alert.
     *
     * @return the stored alert, with its id
     */
    Single<Alert> addAlert(Alert alert);

    Single<Alert> getAlert(String alertId);

    /**
     * Adds a log entry (ON, OFF, ACK) to the alert.
     *
     * @return the alert with the entry added
     */
    Single<Alert> addAlertLogEntry(String alertId, AlertLogEntry entry);
}
