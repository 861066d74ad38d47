/*
 * Provides the two figures event housekeeping needs: the total event count from the event
 * repository, and a cutoff instant taken from the single event at a given offset, read through the
 * event service.
 */
package com.landetia.fire.server.service.eventsandalerts.housekeeping;

import com.landetia.platform.data.pagination.request.SliceOffsetPaginationRequest;
import com.landetia.platform.data.pagination.request.SliceOffsetPaginationRequestBuilder;
import com.landetia.platform.data.pagination.response.SliceOffsetPaginationResponse;
import com.landetia.platform.event.data.EventRepository;
import com.landetia.platform.event.service.api.DtoEvent;
import com.landetia.platform.event.service.api.EventService;

import java.time.Instant;

import javax.inject.Inject;

import org.springframework.stereotype.Service;

/**
 * Contains helper methods for the event housekeeping.
 */
@Service("eventHousekeepingHelper")
public class EventHousekeepingHelperImpl implements EventHousekeepingHelper {

    @Inject
    private EventService eventService;

    @Inject
    private EventRepository eventRepository;

    @Override
    public Instant getDeleteUpToTime(long offset) {

        SliceOffsetPaginationRequestBuilder reqBuilder = new SliceOffsetPaginationRequestBuilder();
        // Requests a page of exactly one event starting at the offset; that event's occurrence
        // time becomes the cutoff.
        SliceOffsetPaginationRequest<DtoEvent> pagingRequest = reqBuilder
                .offset((int) offset)
                .limit(1)
                .addExpansionParameter("customData")
                .build();
        SliceOffsetPaginationResponse<DtoEvent> response = eventService.getEvents(pagingRequest);

        if (response != null && !response.isEmpty()) {
            DtoEvent dtoEvent = response.iterator().next();
            return dtoEvent.getOccurred();
        }
        // Null is returned when the service gives no response or an empty page, for example when
        // the offset is past the last event; the scheduled clean treats null as a failure and
        // throws.
        return null;
    }

    @Override
    public long getEventCount() {
        return eventRepository.count();
    }
}
