/*
 * Serves ObservationService through the Retrofit endpoint and also implements PageableService. The
 * page transformer is built with this instance, so Page.getNext and getPrevious come back to
 * getPage. A blank source id yields an error Observable rather than a thrown exception, so the
 * failure reaches the subscriber.
 */
package com.landetia.platform.sdk.observation;

import com.landetia.platform.sdk.internal.pagination.PageableService;
import com.landetia.platform.sdk.internal.pagination.ResponseToPageTransformer;
import com.landetia.platform.sdk.observation.query.ObservationQueryCriteriaWithTimeInterval;
import com.landetia.platform.sdk.pagination.Page;
import com.landetia.platform.sdk.util.StringUtils;

import java.net.URL;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Set;

import rx.Observable;

class ObservationServiceImpl implements ObservationService, PageableService<Observation> {
    private static final String SOURCE_ID_MUST_NOT_BE_BLANK = "Source id must not be blank.";

    private final ObservationServiceEndpoint endpoint;
    private final ResponseToPageTransformer<Observation> responseToPageTransformer;

    ObservationServiceImpl(ObservationServiceEndpoint endpoint) {
        this.endpoint = endpoint;
        // The transformer keeps a reference to this service to fetch the pages that follow.
        this.responseToPageTransformer = new ResponseToPageTransformer<>(this);
    }

    @Override
    public Observable<Observation> getLatestObservation(String sourceId) {
        if (StringUtils.isBlank(sourceId)) {
            return Observable.error(new IllegalArgumentException(SOURCE_ID_MUST_NOT_BE_BLANK));
        }
        return endpoint.getLatestObservation(sourceId);
    }

    @Override
    public ObservationQueryCriteriaWithTimeInterval generatePageQueryCriteria(Instant start, Instant end, int limit) {
        return new ObservationQueryCriteriaWithTimeInterval(start, end, limit);
    }

    @Override
    public Observable<Page<Observation>> getObservations(String sourceId, ObservationQueryCriteriaWithTimeInterval criteria) {
        if (StringUtils.isBlank(sourceId)) {
            return Observable.error(new IllegalArgumentException(SOURCE_ID_MUST_NOT_BE_BLANK));
        }
        // The criteria become the start, end and limit query parameters of the first page.
        return endpoint.getObservations(sourceId, criteria.getQueryParameters()).compose(responseToPageTransformer);
    }

    @Override
    public Observable<Observation> getLatestObservationsInTimeWindow(Set<String> sourceIds, Instant start, Instant end) {
        // An empty set completes at once without any request.
        if (sourceIds.isEmpty()) {
            return Observable.empty();
        }
        // The set is copied to a list so that each id goes out as a repeated query parameter.
        // Instant.toString gives ISO-8601 text, and flatMapIterable emits the observations one by
        // one.
        return endpoint.getLatestObservations(new ArrayList<>(sourceIds), start.toString(), end.toString())
                .flatMapIterable(observations -> observations);
    }

    @Override
    public Observable<Page<Observation>> getPage(URL url) {
        // The link URL is requested unchanged.
        return endpoint.getObservations(url.toString()).compose(responseToPageTransformer);
    }
}
