/*
 * Logs the outcome of a housekeeping job. The label given at construction starts an info line on
 * completion, and an error line carrying the throwable on failure, each stamped with the current
 * instant.
 */
package com.landetia.fire.server.service.eventsandalerts.housekeeping;

import com.landetia.platform.housekeeping.api.HousekeepingStatusInfo;
import com.landetia.platform.housekeeping.api.HousekeepingSubscriber;

import java.time.Instant;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Encapsulates logging definitions of the Housekeeping Subscriber.
 */
public class FocusHousekeepingSubscriber<T extends HousekeepingStatusInfo> extends HousekeepingSubscriber<T>{
    private static final Logger LOG = LoggerFactory.getLogger(FocusHousekeepingSubscriber.class);

    /**
     * Set once in the constructor; alert and event housekeeping pass "Alert" and "Event".
     */
    private String label;

    public FocusHousekeepingSubscriber(String label) {
        super();

        this.label = label;
    }

    @Override
    public void onCompleted() {
        Instant now = Instant.now();

        LOG.info(label + " housekeeping completed at " + now.toString());
    }

    @Override
    public void onError(Throwable e) {
        Instant now = Instant.now();

        LOG.error(label + " housekeeping error at " + now.toString(), e);
    }
}
