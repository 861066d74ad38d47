package com.landetia.wx.observation.server;

import com.landetia.platform.sdk.observation.Observation;
import com.landetia.wx.observation.shared.WxObservationService;

import java.time.Instant;
import java.util.Set;

import rx.Observable;

/**
 * Extension interface for {@link WxObservationService} to implement server specific calls
 */
public interface WxObservationServerService extends WxObservationService {
    /**
     * Get latest observations of the given sources within the time window.
     *
     * @param sourceIdList list of sourceIds
     * @param startTime    start of the time window
     * @param endTime      end of the time window
     * @return latest observations of the sources
     */
    Observable<Observation> getLatestObservationsInTimeWindow(Set<String> sourceIdList, Instant startTime, Instant endTime);
}
