/*
 * Runs scheduled event and alert housekeeping. Every two minutes, after an equal initial delay,
 * clean compares the stored event count with the configured trigger limit. Below the limit it may
 * post a usage system event. At or above the limit it takes the occurrence time of the event at
 * the target-limit offset as the cutoff and deletes alerts, then events, up to that instant. The
 * number format set up in init is shared by the usage event's message and its custom data.
 */
package com.landetia.fire.server.service.eventsandalerts.housekeeping;

import com.landetia.fire.shared.dto.AlertCode;
import com.landetia.fire.shared.dto.EventType;
import com.landetia.platform.event.service.api.DtoEvent;
import com.landetia.platform.event.service.api.EventService;
import com.landetia.platform.event.service.api.Events;
import com.landetia.platform.event.service.api.SystemEvent;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.time.Instant;
import java.util.UUID;

import javax.annotation.PostConstruct;
import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Service;

/**
 * Purpose of this class is to house all necessary object for alert and event housekeeping
 */
@Service("eventsAndAlertsHousekeeping")
public class EventsAndAlertsHousekeepingImpl implements EventsAndAlertsHousekeeping {

    private static final Logger LOG = LoggerFactory.getLogger(EventsAndAlertsHousekeepingImpl.class);

    /**
     * The value is in milliseconds and serves as both the fixed delay and the initial delay below,
     * so 120000 is two minutes.
     */
    private static final long CHECK_RATE = 120000;

    @Inject
    private AlertHousekeeping alertHousekeeping;

    @Inject
    private EventHousekeeping eventHousekeeping;

    @Inject
    private EventHousekeepingHelper eventHousekeepingHelp;

    @Inject
    private EventsAndAlertsConfig config;

    @Inject
    private EventService eventService;

    private NumberFormat percentageNumberFormat;

    /**
     * Initializes some variables.
     */
    @PostConstruct
    public void init() {
        percentageNumberFormat = NumberFormat.getInstance();
        percentageNumberFormat.setMaximumFractionDigits(2);
        // Allows at most two fraction digits with half-up rounding and no grouping, so in a
        // dot-decimal locale 87.456 prints as 87.46 and 1234.5 as 1234.5.
        percentageNumberFormat.setRoundingMode(RoundingMode.HALF_UP);
        percentageNumberFormat.setGroupingUsed(false);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @Scheduled(fixedDelayString = "" + CHECK_RATE, initialDelayString = "" + CHECK_RATE)
    public void clean() {

        if (!config.isDoHousekeeping()) {
            LOG.info("Events and alerts housekeeping is turned off. No action necessary.");
            return;
        }

        LOG.info("Events and alerts housekeeping started. Trigger limit is " + config.getTriggerLimit() + " entries. Trigger percent is " + config.getTriggerPercent() + "%.");

        long eventCount = eventHousekeepingHelp.getEventCount();

        // Only a count strictly below the limit skips deletion; a count equal to the limit already
        // triggers housekeeping.
        if (eventCount < config.getTriggerLimit()) {
            LOG.info("Events and alerts housekeeping not needed. Count too low. Count was " + eventCount + ".");

            // Usage is measured against the trigger limit, not the disk: 75000 events against a
            // limit of 100000 gives 75.0.
            double usedPercentage = (double) (eventCount * 100) / config.getTriggerLimit();

            // With alertBefore on and alertPercentFull at 70, that 75.0 posts a usage event, and
            // each later run repeats it while usage stays above 70.
            if (config.isAlertBefore() && usedPercentage > config.getAlertPercentFull()) {
                LOG.info("Events and alerts repository usage alert. Using " + usedPercentage + "%.");
                // Create a alert for too much used before housekeeping takes place
                eventService.postEvent(getEvent(usedPercentage));
            }
            return;
        }

        // The target limit is used as an offset into the event list, and the event found there
        // supplies the cutoff time.
        Instant dateUpTo = eventHousekeepingHelp.getDeleteUpToTime(config.getTargetLimit());

        if (dateUpTo == null) {
            throw new EventsAndAlertsHousekeepingException("Events and alerts housekeeping failed. Could not determine target deletion time.");
        }

        LOG.info("Events and alerts housekeeping configured. Delete everything up to " + dateUpTo.toString());

        // Alerts are cleaned first and events second, both with the same cutoff.
        alertHousekeeping.clean(dateUpTo);
        eventHousekeeping.clean(dateUpTo);

        LOG.info("Events and alerts housekeeping ended.");
    }

    private DtoEvent getEvent(double percentFull) {

        SystemEvent.SystemEventBuilder builder = Events.systemEventBuilder();

        String id = UUID.randomUUID().toString();
        String message = "Events and Alerts repository usage at " + percentageNumberFormat.format(percentFull);

        builder
                .id(id)
                .code(AlertCode.VAI_RADARSW_ALERT_REPO.name())
                .occurred(Instant.now())
                .severity(60)
                .source("ALERT_HOUSEKEEPING")
                .message(message)
                .customData("name", EventType.ALERT_REPO.name())
                .customData("event_id", id)
                .customData("percent_full", String.valueOf(percentageNumberFormat.format(percentFull)));

        return builder.build();
    }
}
