/*
 * Every 30 seconds, pages through the active platform alerts 200 at a time and switches off each
 * one that was created more than 1200 seconds before the scan started and has no OFF log entry
 * yet. Switching an alert off appends an OFF entry with the message "Expired" through the alert
 * service and publishes the updated alert on the "alertChanges" publisher. The public stop methods
 * let other components end an alert at once or at a chosen instant, given either a platform alert
 * or a DTO alert whose platform alert is fetched again by id.
 */
package com.landetia.fire.server.service.event;

import com.landetia.fire.server.service.eventsandalerts.PublishingService;
import com.landetia.jx.core.time.JxDateTime;
import com.landetia.jx.core.time.JxDateTimeBuilder;
import com.landetia.platform.alert.service.api.Alert;
import com.landetia.platform.alert.service.api.AlertLogEntry;
import com.landetia.platform.alert.service.api.AlertService;
import com.landetia.platform.alert.service.api.AlertStateChange;
import com.landetia.platform.alert.service.api.Alerts;
import com.landetia.platform.data.pagination.request.OffsetPaginationRequest;
import com.landetia.platform.data.pagination.request.OffsetPaginationRequestBuilder;
import com.landetia.platform.data.pagination.response.OffsetPaginationResponse;

import java.time.Instant;

import javax.inject.Inject;
import javax.inject.Named;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

/**
 * This class implements the expiration logic for alerts by scanning LIVE alerts
 * and turning off those that have expired.
 *
 */
@Component
public class AlertDeactivator {

    private static final Logger LOG = LoggerFactory.getLogger(AlertDeactivator.class);

    @Inject
    private AlertService alertService;

    @Inject
    private AlertConverter alertConverter;

    @Inject
    @Named("alertChanges")
    private PublishingService<Alert> alertChangesPublisher;

    /**
     * With fixedRate, each run is scheduled 30000 ms after the previous run started, not after it
     * finished.
     */
    @Scheduled(fixedRate = 30000)
    public void run() {
        final OffsetPaginationRequestBuilder<Alert> requestBuilder = new OffsetPaginationRequestBuilder<>();
        OffsetPaginationRequest<Alert> pagingRequest = requestBuilder.offset(0).limit(200).build();
        // The cutoff is taken once per run so every page is compared against the same instant; a
        // run at 12:20:00 treats alerts created before 12:00:00 as expired.
        final JxDateTime timeCutoff =
                        JxDateTimeBuilder.fromNow().minusSeconds(1200);

        while (true) {
            // toBlocking().value() waits for the service result on the scheduler thread before the
            // page is scanned.
            final OffsetPaginationResponse<Alert> response = this.alertService.getActiveAlerts(pagingRequest).toBlocking().value();

            for (final Alert alert : response) {
                if (alertShouldStop(alert, timeCutoff)) {
                    stop(alert);
                }
            }

            // Move to next page
            pagingRequest = response.nextRequest();
            // The next request is taken before this check; the loop ends after the page that
            // reports no successor.
            if (!response.hasNext()) {
                break;
            }
        }
    }

    /**
     * Uses the current time as the moment the alert went off.
     */
    public void stop(final Alert alert) {
        stop(alert, Instant.now());
    }

    /**
     * Switches the alert off as of the given time, as stop(Alert) does.
     */
    public void stop(final com.landetia.fire.shared.dto.Alert alert, final Instant time) {
        // The DTO carries only the id, so the platform alert is read again to get the source id
        // that the log entry needs.
        stop(this.alertService.getAlert(alert.getId()).toBlocking().value(), time);
    }

    private void stop(final Alert alert, final Instant time) {
        // The OFF entry reuses the alert's own source id and the given time.
        final AlertLogEntry offEntry = Alerts.alertLogEntryBuilder()
                .sourceId(alert.getSourceId())
                .occurred(time)
                .change(AlertStateChange.OFF)
                .message("Expired")
                .build();

        // The ended alert goes to the alert history.
        this.alertChangesPublisher.publish(this.alertService.addAlertLogEntry(alert.getId(), offEntry).toBlocking().value());

        // Logged only after the service call and the publish have returned.
        AlertDeactivator.LOG.info("Stopped alert: " + alert.getId());
    }

    /**
     * True only when the alert has no OFF entry and was created strictly before the cutoff; an
     * alert created exactly at the cutoff is kept.
     */
    private boolean alertShouldStop(final Alert alert, final JxDateTime time) {

        final boolean alreadyOff = alert.getLog().stream()
                .anyMatch(logEntry -> logEntry.getChange().equals(AlertStateChange.OFF));

        final JxDateTime alertTime = JxDateTimeBuilder.fromMillis(alert.getCreated().toEpochMilli());
        final boolean isOldAlert = alertTime.isBefore(time);

        return !alreadyOff && isOldAlert;
    }
}
