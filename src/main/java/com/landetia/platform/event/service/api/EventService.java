package com.landetia.platform.event.service.api;

import com.landetia.platform.data.pagination.request.SliceOffsetPaginationRequest;
import com.landetia.platform.data.pagination.response.SliceOffsetPaginationResponse;
import com.landetia.platform.event.data.EventQueryFilter;
import com.landetia.platform.housekeeping.api.EmptyHousekeepingStatusInfo;
import com.landetia.platform.housekeeping.api.HousekeepingJob;
import com.landetia.platform.housekeeping.api.HousekeepingSubscriber;

/**
 * The platform Event service as the server uses it in process.
 */
public interface EventService {

    /**
     * Stores the event and hands it on to the subscribers.
     */
    void postEvent(DtoEvent event);

    /**
     * @return the event with the given id, or null if there is none
     */
    DtoEvent getEvent(String eventId);

    /**
     * @return one slice of the events the filter selects, newest first
     */
    SliceOffsetPaginationResponse<DtoEvent> getEvents(SliceOffsetPaginationRequest<DtoEvent> request,
            EventQueryFilter filter);

    /**
     * @return one slice of all events, newest first
     */
    SliceOffsetPaginationResponse<DtoEvent> getEvents(SliceOffsetPaginationRequest<DtoEvent> request);

    /**
     * @return a job that deletes the events the filter selects when launched
     */
    HousekeepingJob<EmptyHousekeepingStatusInfo> getHousekeepingJob(EventQueryFilter filter,
            HousekeepingSubscriber<EmptyHousekeepingStatusInfo> subscriber);
}
