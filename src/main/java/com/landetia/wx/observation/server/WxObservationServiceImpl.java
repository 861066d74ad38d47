/*
 * Serves observations by delegating to the platform observation service and gating the results
 * through the source-group service. Single-source lookups fetch lazily on each subscription. They
 * then compose a source-group transformer keyed by the same id and a retry transformer configured
 * from the properties, and end with an error-resume step. The polling method reuses the latest
 * lookup on a timer. The multi-source window query filters ids through a boolean group check and
 * makes one batched platform call.
 */
package com.landetia.wx.observation.server;

import com.landetia.platform.sdk.observation.Observation;
import com.landetia.platform.sdk.observation.ObservationService;
import com.landetia.platform.sdk.observation.query.ObservationQueryCriteriaWithTimeInterval;
import com.landetia.platform.sdk.pagination.Page;
import com.landetia.platform.sdk.rx.Transformers;
import com.landetia.wx.RxJavaHelpers;
import com.landetia.wx.service.configuration.WxVspServicesConfigurationProperties;
import com.landetia.wx.sourcegroup.shared.WxSourceGroupService;

import java.time.Instant;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import rx.Observable;

@Component
public class WxObservationServiceImpl implements WxObservationServerService {

    private final ObservationService observationService;
    private final WxSourceGroupService wxSourceGroupService;
    private final WxVspServicesConfigurationProperties wxVspServicesConfigurationProperties;

    @Autowired
    public WxObservationServiceImpl(ObservationService observationService,
                                    WxSourceGroupService wxSourceGroupService,
                                    WxVspServicesConfigurationProperties wxVspServicesConfigurationProperties) {
        this.observationService = observationService;
        this.wxSourceGroupService = wxSourceGroupService;
        this.wxVspServicesConfigurationProperties = wxVspServicesConfigurationProperties;
    }

    @Override
    public Observable<Observation> getLatestObservation(String sourceId) {
        // Wrapping the id in just and fetching inside flatMap makes the platform call happen on
        // each subscription. When the retry transformer resubscribes, the fetch and the
        // source-group transformer run again rather than replaying an old result.
        return Observable.just(sourceId)
                .flatMap(sId -> observationService.getLatestObservation(sId))
                .compose(wxSourceGroupService.applySourceIsPartOfActiveRootGroupToObservable(sourceId))
                .compose(Transformers.retryAfterDelay(wxVspServicesConfigurationProperties.getDelay(),
                        wxVspServicesConfigurationProperties.getCount()))
                .onErrorResumeNext(RxJavaHelpers.extractOriginalExceptionFromRetriesExceededExceptionObservable());
    }


    public Observable<Observation> subscribeToLatestObservations(String sourceId) {
        // interval waits one period before its first tick, so lookups run at 5 s, 10 s, 15 s and
        // so on. flatMap lets a slow lookup overlap the next one, and an error from any lookup
        // ends the whole stream.
        return Observable.interval(5, TimeUnit.SECONDS).flatMap(time -> getLatestObservation(sourceId));
    }

    @Override
    public Observable<Observation> getObservations(String sourceId, Instant start, Instant end) {
        // defer rebuilds the query criteria and the paged request on every subscription, so each
        // retry issues a fresh query for the whole window.
        return Observable.defer(() -> {
            final ObservationQueryCriteriaWithTimeInterval pageQueryCriteria = observationService.generatePageQueryCriteria(start, end, 200);
            return Page.pageThroughAllForward(observationService.getObservations(sourceId, pageQueryCriteria));
        }).compose(wxSourceGroupService.applySourceIdExistedInRootGroupHistoryToObservable(sourceId))
                .compose(Transformers.retryAfterDelay(wxVspServicesConfigurationProperties.getDelay(),
                        wxVspServicesConfigurationProperties.getCount()))
                .onErrorResumeNext(RxJavaHelpers.extractOriginalExceptionFromRetriesExceededExceptionObservable());
    }

    @Override
    public Observable<Observation> getLatestObservationsInTimeWindow(final Set<String> sourceIdSet,
                                                                     final Instant startTime, final Instant endTime) {
        // Each id is checked separately, and ids whose check yields false become empty and drop
        // out. toList then collects the survivors, so {a, b, c} with b false gives one platform
        // call for {a, c}. If every check is false, the call is still made with an empty set, and
        // errors pass through without retry.
        return Observable.from(sourceIdSet)
                .flatMap(sourceId ->
                        wxSourceGroupService.sourceIdExistedInRootGroupHistory(sourceId)
                                .flatMapObservable(aBoolean -> {
                                    if (aBoolean) {
                                        return Observable.just(sourceId);
                                    }
                                    return Observable.empty();
                                }))
                .toList()
                .flatMap(sourceIdList -> observationService.getLatestObservationsInTimeWindow(new HashSet<>(sourceIdList), startTime, endTime));
    }

}
