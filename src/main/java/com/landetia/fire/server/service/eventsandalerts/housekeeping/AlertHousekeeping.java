/*
 * Removes alerts up to a given instant. clean builds a filter with only an end bound, gets a
 * housekeeping job from the alert service with a subscriber labelled "Alert" that logs completion
 * and errors, and launches it. The total alert count is logged before and after the launch so the
 * effect shows in the log.
 */
package com.landetia.fire.server.service.eventsandalerts.housekeeping;

import com.landetia.platform.alert.data.AlertQueryFilter;
import com.landetia.platform.alert.data.AlertQueryFilterBuilder;
import com.landetia.platform.alert.service.api.AlertService;
import com.landetia.platform.housekeeping.api.EmptyHousekeepingStatusInfo;
import com.landetia.platform.housekeeping.api.HousekeepingJob;
import com.landetia.platform.housekeeping.api.HousekeepingSubscriber;

import java.time.Instant;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * Deletes all alerts up to a given date.
 */
@Service("alertHousekeeping")
public class AlertHousekeeping implements Housekeeping {

    private static final Logger LOG = LoggerFactory.getLogger(AlertHousekeeping.class);

    @Inject
    private AlertService alertService;
    @Inject
    private AlertHousekeepingHelper alertHousekeepingHelper;

    @Override
    public void clean(Instant upToDate) {

        HousekeepingJob<EmptyHousekeepingStatusInfo> job = getHouseKeepingJob(upToDate);
        // The count is read after the job is built but before it is launched, so it is the
        // baseline for the end count below.
        LOG.info("Alert housekeeping starting count: " + alertHousekeepingHelper.getAlertCount());

        job.launch();
        // This is read as soon as launch() returns, so how far deletion has got by then depends on
        // the job.
        LOG.info("Alert housekeeping end count: " + alertHousekeepingHelper.getAlertCount());
    }

    private HousekeepingJob<EmptyHousekeepingStatusInfo> getHouseKeepingJob(Instant upToDate) {

        AlertQueryFilter filter = createAlertQueryFilter(upToDate);

        HousekeepingSubscriber<EmptyHousekeepingStatusInfo> subscriber = new FocusHousekeepingSubscriber<>("Alert");
        return  alertService.getHousekeepingJob(filter, subscriber);
    }

    private AlertQueryFilter createAlertQueryFilter(Instant dateUpTo) {

        AlertQueryFilterBuilder builder = new AlertQueryFilterBuilder();
        builder.end(dateUpTo);
        return builder.build();
    }
}
