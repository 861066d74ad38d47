/*
 * Removes events up to a given instant in the same way as alert housekeeping. clean builds an
 * event filter with only an end bound, gets a housekeeping job from the event service with a
 * subscriber labelled "Event", and launches it, logging the total event count before and after.
 */
package com.landetia.fire.server.service.eventsandalerts.housekeeping;

import com.landetia.platform.event.data.EventQueryFilter;
import com.landetia.platform.event.service.api.EventService;
import com.landetia.platform.housekeeping.api.EmptyHousekeepingStatusInfo;
import com.landetia.platform.housekeeping.api.HousekeepingJob;
import com.landetia.platform.housekeeping.api.HousekeepingSubscriber;

import java.time.Instant;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * Deletes all events up to the given date.
 */
@Service("eventHousekeeping")
public class EventHousekeeping implements Housekeeping {

    private static final Logger LOG = LoggerFactory.getLogger(EventHousekeeping.class);

    @Inject
    private EventService eventService;
    @Inject
    private EventHousekeepingHelper eventHousekeepingHelper;

    @Override
    public void clean(Instant dateUpTo) {

        HousekeepingJob<EmptyHousekeepingStatusInfo> job = getHouseKeepingJob(dateUpTo);

        // This baseline is a total that includes events outside the filter, so it is not the
        // number about to be deleted.
        LOG.info("Event housekeeping starting count: " + eventHousekeepingHelper.getEventCount());

        job.launch();

        LOG.info("Event housekeeping end count: " + eventHousekeepingHelper.getEventCount());
    }

    private HousekeepingJob<EmptyHousekeepingStatusInfo> getHouseKeepingJob(Instant dateUpTo) {
        EventQueryFilter filter = createEventQueryFilter(dateUpTo);

        HousekeepingSubscriber<EmptyHousekeepingStatusInfo> subscriber = new FocusHousekeepingSubscriber<>("Event");
        return eventService.getHousekeepingJob(filter, subscriber);
    }

    private EventQueryFilter createEventQueryFilter(Instant dateUpTo) {

        EventQueryFilter.EventQueryFilterBuilder builder = new EventQueryFilter.EventQueryFilterBuilder();
        // No start is set, so the end instant is the only limit on which events match.
        builder.end(dateUpTo);
        return builder.build();
    }


}
