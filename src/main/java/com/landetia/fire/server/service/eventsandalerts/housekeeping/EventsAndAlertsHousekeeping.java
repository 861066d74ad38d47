package com.landetia.fire.server.service.eventsandalerts.housekeeping;

/**
 * Housekeeping of events and alerts.
 */
public interface EventsAndAlertsHousekeeping {

    /**
     * If enabled, checks if the number of events has exceeded the configured trigger limit.
     * If so, all events and all alerts up to the occurrence time of the event at the target limit offset are deleted.
     */
    void clean();
}
