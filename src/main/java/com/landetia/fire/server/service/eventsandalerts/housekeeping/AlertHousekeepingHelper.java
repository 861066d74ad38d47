package com.landetia.fire.server.service.eventsandalerts.housekeeping;

/**
 * Contains helper methods for the alert housekeeping.
 */
public interface AlertHousekeepingHelper {

    /**
     * Gets the total number of alerts.
     *
     * @return Count of alerts.
     */
    long getAlertCount();
}
