/*
 * Turns each newly posted radar protected area event into stored and published alerts, one for
 * each protected area the event location falls in. onEvent converts the event, asks
 * FireEventService which areas it hits, and evicts the cached event list for the event's time
 * window. It then stores each alert through AlertService and publishes the stored copy. The cache
 * is the same "fire.eventData" cache FireEventServiceImpl reads, and the eviction key is built the
 * same way, so the next event read reloads that window.
 */
package com.landetia.fire.server.service.event;

import com.landetia.fire.server.service.eventsandalerts.PublishingService;
import com.landetia.fire.shared.dto.AlertCode;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.DateTimeImpl;
import com.landetia.fire.shared.dto.Event;
import com.landetia.fire.shared.dto.ProtectedAreaAlertEvent;
import com.landetia.fire.shared.dto.protectedarea.ProtectedArea;
import com.landetia.fire.shared.util.eventsandalerts.EventTimeUtil;
import com.landetia.jx.core.time.JxDateTimeBuilder;
import com.landetia.platform.alert.service.api.AckPolicy;
import com.landetia.platform.alert.service.api.Alert;
import com.landetia.platform.alert.service.api.AlertBuilder;
import com.landetia.platform.alert.service.api.AlertService;
import com.landetia.platform.alert.service.api.Alerts;
import com.landetia.platform.dto.AlertType;
import com.landetia.platform.event.EventObserver;
import com.landetia.platform.event.service.api.DtoEvent;
import com.landetia.platform.event.service.api.SystemEvent;
import com.landetia.platform.extension.CustomDataImpl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.PostConstruct;
import javax.inject.Inject;
import javax.inject.Named;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.cache.Cache;
import org.springframework.cache.CacheManager;
import org.springframework.stereotype.Component;

/**
 * RadarSW event observer. This class catches new system events and transforms them to alerts.
 */
@Component
public class ProtectedAreaEventObserver implements EventObserver<DtoEvent> {

    private static final Logger LOG = LoggerFactory.getLogger(ProtectedAreaEventObserver.class);

    @Inject
    private AlertService alertService;

    @Inject
    private FireEventService fireEventService;

    @Inject
    @Named("alerts")
    private PublishingService<Alert> alertPublisher;

    @Inject
    private CacheManager cacheManager;

    /**
     * Null until setup runs, and stays null if the cache manager has no cache of that name;
     * resetEventCache then does nothing.
     */
    private Cache eventCache;

    @PostConstruct
    public void setup() {
        eventCache = cacheManager.getCache("fire.eventData");
    }

    /**
     * {@inheritDoc}
     *
     * Only handles system events.
     *
     * @param dtoEvent Event to handle.
     */
    @Override
    public void onEvent(DtoEvent dtoEvent) {
        try {
            // Only system events with this code are handled; all others are ignored without error.
            if (dtoEvent instanceof SystemEvent && dtoEvent.getCode().equals(AlertCode.VAI_RADARSW_PROTECTED_AREA
                    .name())) {
                Event event = EventConverter.convertEvent(dtoEvent);
                // Events that convert to another type get neither alerts nor a cache eviction.
                if (!(event instanceof ProtectedAreaAlertEvent)) {
                    return;
                }

                List<ProtectedArea> protectedAreas = fireEventService.getProtectedAreasHit(event);

                // Evicted before the empty check, so the window is reloaded even when the event
                // hits no area.
                resetEventCache(dtoEvent);

                if (protectedAreas.isEmpty()) {
                    return;
                }

                for (ProtectedArea protectedArea : protectedAreas) {
                    // toBlocking().value() waits for each alert to be stored before the next, and
                    // any failure propagates to the catch below. The stored alert goes to the alert history.
                    alertPublisher.publish(alertService.addAlert(createProtectedAreaAlert(dtoEvent, protectedArea))
                            .toBlocking().value());
                    if (LOG.isDebugEnabled()) {
                        LOG.debug("New {} alert for protected area: {}", event.getType().name(), protectedArea.getId());
                    }
                }
            }
        } catch (Exception ex) {
            // Logged with the event, then rethrown so the caller sees the failure; alerts already
            // stored for earlier areas stay stored.
            LOG.error("Cannot handle event: {}", dtoEvent, ex);
            throw ex;
        }
    }

    private static Alert createProtectedAreaAlert(final DtoEvent event, final ProtectedArea protectedArea) {
        Set<Map.Entry<String, String>> entries = event.getCustomData().asMap().entrySet();
        // Sized for the copied entries plus the three keys added below. Those keys are put after
        // the copy, so they replace any event custom data of the same name.
        Map<String, String> customDataMap = new HashMap<>(entries.size() + 3);
        for (Map.Entry<String, String> entry : entries) {
            customDataMap.put(entry.getKey(), entry.getValue());
        }
        customDataMap.put("event_id", event.getId());
        customDataMap.put("protected_area_id", String.valueOf(protectedArea.getId()));
        customDataMap.put("protected_area_logical_name", protectedArea.getName());

        // Creation time and alert time both come from the event's occurred time. Priority, type
        // and acknowledgement policy are the same for every protected area alert.
        AlertBuilder alertBuilder =
                Alerts.alertBuilder().code(event.getCode()).created(event.getOccurred()).type(AlertType.OPERATIONAL)
                        .severity(event.getSeverity()).sourceId(event.getSource()).priority(1)
                        .ackPolicy(AckPolicy.OPTIONAL).on(event.getOccurred(), event.getMessage(),
                                new CustomDataImpl(customDataMap));
        return alertBuilder.build();
    }

    private void resetEventCache(DtoEvent dtoEvent) {
        if (eventCache != null) {
            // The posted time to the millisecond, as the map asks for it (a product's time): the
            // converted event's time is cut to whole seconds.
            DateTime time = new DateTimeImpl(JxDateTimeBuilder.fromMillis(dtoEvent.getOccurred().toEpochMilli()));
            DateTime startTime = EventTimeUtil.getStart(time);
            DateTime endTime = EventTimeUtil.getEnd(time);
            // Same key format as FireEventServiceImpl.getCachedEvents (start, underscore, end),
            // for the window getEventsFromStore would ask for at this time.
            String dateRangeAsString = String.format("%s_%s", startTime, endTime);
            eventCache.evictIfPresent(dateRangeAsString);
        }
    }

}
