/*
 * Listens to platform events and, for system events with the alert-repository code that convert to
 * an AlertHousekeepEvent, builds a technical platform alert, stores it with the alert service and
 * publishes the stored result on the "alerts" publisher. All other events return without effect.
 * Any exception is logged together with the event and rethrown to the caller.
 */
package com.landetia.fire.server.service.event;

import com.landetia.fire.server.service.eventsandalerts.PublishingService;
import com.landetia.fire.shared.dto.AlertCode;
import com.landetia.fire.shared.dto.Event;
import com.landetia.fire.shared.dto.eventsandalerts.AlertHousekeepEvent;
import com.landetia.platform.alert.service.api.AckPolicy;
import com.landetia.platform.alert.service.api.Alert;
import com.landetia.platform.alert.service.api.AlertService;
import com.landetia.platform.alert.service.api.Alerts;
import com.landetia.platform.dto.AlertType;
import com.landetia.platform.event.EventObserver;
import com.landetia.platform.event.service.api.DtoEvent;
import com.landetia.platform.event.service.api.SystemEvent;
import com.landetia.platform.extension.CustomDataImpl;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * This class observes Fire system events and creates a Fire alert from them
 * if they are alert-repository housekeeping related.
 *
 */
@Component
public class AlertHousekeepEventObserver implements EventObserver<DtoEvent> {

    private static final Logger LOG = LoggerFactory.getLogger(AlertHousekeepEventObserver.class);

    @Inject
    private AlertService alertService;

    @Inject
    @Named("alerts")
    private PublishingService<Alert> alertPublisher;

    @Override
    public void onEvent(final DtoEvent dtoEvent) {
        try {
            // The cheap type and code test runs before conversion, so unrelated events are never
            // converted.
            if (!(dtoEvent instanceof SystemEvent)
                    || !dtoEvent.getCode().equals(AlertCode.VAI_RADARSW_ALERT_REPO.name())) {
                return;
            }

            final Event event = EventConverter.convertEvent(dtoEvent);
            // Conversion of an event with this code may still yield another Event subtype; such
            // events are skipped.
            if (!(event instanceof AlertHousekeepEvent)) {
                return;
            }

            final Alert alert = createAlert(dtoEvent);
            // Save the new alert and hand it to the alert history
            this.alertPublisher.publish(this.alertService.addAlert(alert).toBlocking().value());
        }
        catch (final Exception ex) {
            // The rethrow compiles because ex is final and the try block throws only unchecked
            // exceptions, so the caller still sees the failure after it is logged.
            LOG.error("Cannot handle event: " + dtoEvent, ex);
            throw ex;
        }
    }

    /**
     * Creates a platform alert from the DTO event.
     *
     * @param dtoEvent The DTO event.
     * @return The platform alert.
     */
    private Alert createAlert(final DtoEvent dtoEvent) {
        // Only the event's own custom data keys are carried onto the alert's ON entry; no extra
        // key is added here.
        final Map<String, String> customDataMap = dtoEvent.getCustomData().asMap();

        // The alert's creation time and its ON entry both use the event's occurrence time, with
        // the event's message, priority 1 and optional acknowledgement.
        return Alerts
                .alertBuilder()
                .code(dtoEvent.getCode())
                .created(dtoEvent.getOccurred())
                .type(AlertType.TECHNICAL)
                .severity(dtoEvent.getSeverity())
                .sourceId(dtoEvent.getSource())
                .priority(1)
                .ackPolicy(AckPolicy.OPTIONAL)
                .on(dtoEvent.getOccurred(), dtoEvent.getMessage(), new CustomDataImpl(customDataMap))
                .build();
    }
}
