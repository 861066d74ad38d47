/*
 * Declares station-keyed observation lookups, each returned as an RxJava Observable so callers
 * receive results by subscribing.
 */
package com.landetia.wx.observation.shared;

import com.landetia.platform.sdk.observation.Observation;

import java.time.Instant;

import rx.Observable;

public interface WxObservationService
{
    Observable<Observation> getLatestObservation(String stationId);

    Observable<Observation> subscribeToLatestObservations(String stationId);

    /**
     * Whether the range bounds are inclusive is left to implementations.
     */
    Observable<Observation> getObservations(String stationId, Instant startTime, Instant endTime);
}
