package com.landetia.platform.sdk.m2m;

import rx.Observable;

/**
 * General interface for session-based publish/subscribe event services.
 *
 * @param <T> the type of the published events
 * @param <Q> the query type
 */
public interface EventProvider<T, Q> {
    /**
     * Returns an {@link Observable} of published events. Actual subscription takes place according to the
     * implementation-specific rules.
     *
     * @return the observable of events
     */
    Observable<T> events();

    /**
     * Returns an {@link Observable} of published events filtered by the query.
     * <p>
     * Subscription takes place according to the implementation-specific rules.
     *
     * @param query the filter for the events
     * @return the observable of events
     */
    Observable<T> events(Q query);
}
