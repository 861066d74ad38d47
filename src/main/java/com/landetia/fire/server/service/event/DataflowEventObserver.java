/*
 * Handles dataflow-failure system events: it searches the active dataflow-failure alerts in the
 * last 1200 seconds for one that is still on, has the same site logical name and task name and
 * comes from a different event, stops the first such alert through AlertDeactivator, then stores a
 * new alert for the incoming event and publishes it on "alerts". Candidates are turned into DTO
 * alerts by AlertConverter, which finds each alert's event by the "event_id" custom data key that
 * createDataFlowAlert writes into the ON entry. The search pages 200 alerts at a time and ends at
 * the first match or the last page. Any exception is logged with the event and rethrown.
 */
package com.landetia.fire.server.service.event;

import com.google.common.collect.ImmutableList;
import com.landetia.fire.server.service.eventsandalerts.PublishingService;
import com.landetia.fire.shared.dto.AlertCode;
import com.landetia.fire.shared.dto.DataflowAlertEvent;
import com.landetia.fire.shared.dto.Event;
import com.landetia.jx.core.time.JxDateTime;
import com.landetia.jx.core.time.JxDateTimeBuilder;
import com.landetia.platform.alert.data.AlertQueryFilter;
import com.landetia.platform.alert.data.AlertQueryFilterBuilder;
import com.landetia.platform.alert.data.AlertStateFilter;
import com.landetia.platform.alert.service.api.AckPolicy;
import com.landetia.platform.alert.service.api.Alert;
import com.landetia.platform.alert.service.api.AlertBuilder;
import com.landetia.platform.alert.service.api.AlertLogEntry;
import com.landetia.platform.alert.service.api.AlertService;
import com.landetia.platform.alert.service.api.AlertStateChange;
import com.landetia.platform.alert.service.api.Alerts;
import com.landetia.platform.data.pagination.request.OffsetPaginationRequest;
import com.landetia.platform.data.pagination.request.OffsetPaginationRequestBuilder;
import com.landetia.platform.data.pagination.response.OffsetPaginationResponse;
import com.landetia.platform.dto.AlertType;
import com.landetia.platform.event.EventObserver;
import com.landetia.platform.event.service.api.DtoEvent;
import com.landetia.platform.event.service.api.SystemEvent;
import com.landetia.platform.extension.CustomData;
import com.landetia.platform.extension.CustomDataImpl;

import java.time.Instant;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * This class observes Fire events and stops alerts automatically if a new Dataflow
 * alert with the same site logical name and task name is sent.
 */
@Component
public class DataflowEventObserver implements EventObserver<DtoEvent> {

    private static final Logger LOG = LoggerFactory.getLogger(DataflowEventObserver.class);

    @Inject
    private AlertService alertService;

    @Inject
    private AlertConverter alertConverter;

    @Inject
    private AlertDeactivator alertDeactivator;

    @Inject
    @Named("alerts")
    private PublishingService<Alert> alertPublisher;

    @Override
    public void onEvent(final DtoEvent dtoEvent) {
        try {
            // Only system events with the dataflow-failure code are handled; everything else
            // returns at once.
            if (!(dtoEvent instanceof SystemEvent)
                || !dtoEvent.getCode().equals(AlertCode.VAI_RADARSW_DATAFLOW_FAILURE.name())) {
                return;
            }

            final Event event = EventConverter.convertEvent(dtoEvent);
            // A converted event of another subtype is skipped and no alert is created for it.
            if (!(event instanceof DataflowAlertEvent)) {
                return;
            }

            final DataflowAlertEvent receivedDataflowAlert = (DataflowAlertEvent) event;
            // Stop the first other active Dataflow alert with the same site and task within the time cutoff.
            OffsetPaginationRequest<com.landetia.platform.alert.service.api.Alert> pagingRequest =
                    new OffsetPaginationRequestBuilder<com.landetia.platform.alert.service.api.Alert>().offset(0).limit(200).build();
            // Measured from when the event is handled; handling at 10:30:00 gives 10:10:00 as the
            // filter's start instant.
            final JxDateTime timeCutoff =
                    JxDateTimeBuilder.fromNow().minusSeconds(1200);

            // The query is limited to the dataflow-failure code and the ACTIVE state; the loop
            // below still checks each alert's log for an OFF entry itself.
            final AlertQueryFilter filter = new AlertQueryFilterBuilder()
                    .state(AlertStateFilter.ACTIVE)
                    .start(Instant.ofEpochMilli(timeCutoff.getMillis()))
                    .codes(ImmutableList.of(AlertCode.VAI_RADARSW_DATAFLOW_FAILURE.name())).build();

            while (true) {
                // Reset for every page and set only after an alert has been stopped.
                boolean found = false;
                final OffsetPaginationResponse<com.landetia.platform.alert.service.api.Alert> platformAlerts = this.alertService
                        .getAlerts(pagingRequest, filter).toBlocking().value();
                for (final com.landetia.platform.alert.service.api.Alert platformAlert : platformAlerts) {
                    // Conversion looks up each alert's event through the event service and throws
                    // when there is no ON entry or no such event; that exception ends the whole
                    // handling, so no new alert is stored.
                    final com.landetia.fire.shared.dto.Alert alert = this.alertConverter.convert(platformAlert);

                    if (!(alert.getEvent() instanceof DataflowAlertEvent)) {
                        continue;
                    }
                    final DataflowAlertEvent queriedDataflowEvent = (DataflowAlertEvent) alert.getEvent();

                    final String receivedSite = receivedDataflowAlert.getSiteLogicalName();
                    final String queriedSite = queriedDataflowEvent.getSiteLogicalName();
                    final String receivedTask = receivedDataflowAlert.getTaskName();
                    final String queriedTask = queriedDataflowEvent.getTaskName();
                    final List<AlertLogEntry> alertLogEntries = platformAlert.getLog();

                    // An alert counts as on only while its log holds no OFF entry.
                    boolean isAlertOn = alertLogEntries.stream().noneMatch(ale -> ale.getChange().equals(AlertStateChange.OFF));

                    // The event id test keeps an alert made from this same event from being
                    // stopped by its own arrival.
                    if (isAlertOn && receivedSite.equals(queriedSite) && receivedTask.equals(queriedTask)
                            && !receivedDataflowAlert.getId().equals(queriedDataflowEvent.getId())) {
                        // Appends an OFF entry at the current time and publishes the updated alert
                        // on the "alertChanges" publisher.
                        this.alertDeactivator.stop(platformAlert);
                        found = true;
                        // At most one alert is stopped per incoming event.
                        break;
                    }
                }

                // The next request is taken before the exit test; the loop ends on a match or
                // after the last page.
                pagingRequest = platformAlerts.nextRequest();
                if (found || !platformAlerts.hasNext()) {
                    break;
                }
            }

            // Save the new alert and hand it to the alert history
            this.alertPublisher.publish(this.alertService.addAlert(DataflowEventObserver.createDataFlowAlert(dtoEvent))
                    .toBlocking().value());
        }
        catch (final Exception ex) {
            LOG.error("Cannot handle event: " + dtoEvent, ex);
            throw ex;
        }
    }

    /**
     * Create platform alert from DTO Event.
     *
     * @param event The DTO event.
     * @return Platform alert.
     */
    private static Alert createDataFlowAlert(final DtoEvent event) {
        // A new map receives the event's entries so the extra key is added to the copy, not to the
        // event's custom data.
        final Map<String, String> customDataMap = new HashMap<>();
        final CustomData eventCustomData = event.getCustomData();
        for (final Map.Entry<String, String> entry : eventCustomData.asMap().entrySet()) {
            customDataMap.put(entry.getKey(), entry.getValue());
        }
        // Written after the copy, so it replaces any "event_id" the event itself carried;
        // AlertConverter reads this key to find the alert's event.
        customDataMap.put("event_id", event.getId());

        // The alert is created at the event's occurrence time with its ON entry at the same
        // instant carrying the event message, priority 1 and optional acknowledgement.
        final AlertBuilder alertBuilder = Alerts
                .alertBuilder()
                .code(event.getCode())
                .created(event.getOccurred())
                .type(AlertType.TECHNICAL)
                .severity(event.getSeverity())
                .sourceId(event.getSource())
                .priority(1)
                .ackPolicy(AckPolicy.OPTIONAL)
                .on(event.getOccurred(), event.getMessage(), new CustomDataImpl(customDataMap));

        return alertBuilder.build();
    }
}
