package com.landetia.platform.sdk.observation;

import com.landetia.platform.sdk.observation.query.ObservationQueryCriteriaWithTimeInterval;
import com.landetia.platform.sdk.pagination.Page;

import java.time.Instant;
import java.util.Set;

import rx.Observable;

/**
 * Client of the platform Observation service.
 */
public interface ObservationService {

    /**
     * The latest observation of a source; ResourceNotFoundException when it has none.
     */
    Observable<Observation> getLatestObservation(String sourceId);

    /**
     * The criteria for the observations observed from start to end, in pages of the given size.
     */
    ObservationQueryCriteriaWithTimeInterval generatePageQueryCriteria(Instant start, Instant end, int limit);

    /**
     * The first page of a source's observations matching the criteria; the pages after it follow
     * through {@link Page#getNext()}.
     */
    Observable<Page<Observation>> getObservations(String sourceId, ObservationQueryCriteriaWithTimeInterval criteria);

    /**
     * For each of the sources, its latest observation observed from start to end.
     */
    Observable<Observation> getLatestObservationsInTimeWindow(Set<String> sourceIds, Instant start, Instant end);
}
