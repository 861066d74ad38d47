package com.landetia.fire.server.service.eventsandalerts.housekeeping;

import java.time.Instant;

/**
 * Common interface for cleaning from the system.
 *
 */
public interface Housekeeping {

    /**
     * Cleans the system up to the given date.
     *
     * @param upToDate Date up to which to clean.
     */
    void clean(Instant upToDate);
}
