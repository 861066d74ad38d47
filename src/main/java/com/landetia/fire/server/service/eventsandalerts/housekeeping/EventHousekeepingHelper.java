package com.landetia.fire.server.service.eventsandalerts.housekeeping;

import java.time.Instant;

/**
 * Contains helper methods for the event housekeeping.
 */
public interface EventHousekeepingHelper {

    /**
     * Gets the time to cleanup to.
     *
     * @param offset Offset of the event whose occurrence time is used.
     *
     * @return timestamp of the time to delete up to based on the given offset.
     */
    Instant getDeleteUpToTime(long offset);

    /**
     * Gets the total number of events.
     *
     * @return count of events.
     */
    long getEventCount();
}
