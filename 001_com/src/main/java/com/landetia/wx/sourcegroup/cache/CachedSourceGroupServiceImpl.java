/*
 * Serves root groups for a key from the in-memory RootGroupCache, falling back to the source group
 * service only when the cache has no matching version. Every successful fallback also starts a
 * separate background fetch of the key's whole version history into the cache, so later time-based
 * lookups can be answered locally. Eviction calls pass straight through to the cache.
 */
package com.landetia.wx.sourcegroup.cache;

import com.landetia.platform.sdk.rx.Transformers;
import com.landetia.platform.sdk.sourcegroup.v2.RootGroup;
import com.landetia.platform.sdk.sourcegroup.v2.SourceGroupService;
import com.landetia.wx.RxJavaHelpers;
import com.landetia.wx.service.configuration.WxVspServicesConfigurationProperties;
import com.landetia.wx.sourcegroup.shared.RootGroupKey;

import java.time.Instant;
import java.util.Optional;
import java.util.SortedSet;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import rx.Observable;
import rx.Single;

@Component
public class CachedSourceGroupServiceImpl implements CachedSourceGroupService {

    private final SourceGroupService sourceGroupService;
    private final WxVspServicesConfigurationProperties properties;

    private final RootGroupCache cache;

    @Autowired
    public CachedSourceGroupServiceImpl(
        SourceGroupService sourceGroupService,
        WxVspServicesConfigurationProperties properties,
        RootGroupCache cache
    ) {
        this.sourceGroupService = sourceGroupService;
        this.properties = properties;
        this.cache = cache;
    }

    @Override
    public RootGroupCache getCache() {
        return cache;
    }

    @Override
    public Single<RootGroup> getSourceGroup(RootGroupKey key) {
        // A cached version is emitted first and first() takes it, so concat never subscribes to
        // the service Single; on a miss the cache side is empty, and the service result or its
        // error is passed on.
        return Observable.concat(
            cache.getActiveGroup(key).map(Observable::just).orElseGet(Observable::empty),
            getGroupFromService(key).toObservable()
        ).first().toSingle();
    }

    @Override
    public Single<RootGroup> getSourceGroupAt(RootGroupKey key, Instant at) {
        return Observable.concat(
            cache.getValidAt(key, at).map(Observable::just).orElseGet(Observable::empty),
            getActiveRootGroupAtFromService(key, at).toObservable()
        ).first().toSingle();
    }

    @Override
    public Single<RootGroup> getSourceGroupBefore(RootGroupKey key, Instant before) {
        return Observable.concat(
            cache.getValidBefore(key, before).map(Observable::just).orElseGet(Observable::empty),
            getActiveRootGroupBeforeFromService(key, before).toObservable()
        ).first().toSingle();
    }

    @Override
    public Observable<RootGroup> getSourceGroupVersionsBetween(RootGroupKey key, Instant from, Instant until) {
        // The Optional is empty only when nothing at all is cached for the key; a present but
        // empty set becomes an empty stream without asking the service.
        Optional<SortedSet<RootGroup>> fromCache = cache.getValidBetween(key, from, until);
        if(fromCache.isPresent()) {
            return fromCache.map(Observable::from).orElseGet(Observable::empty);
        }
        return getActiveRootGroupBetweenFromService(key, from, until);
    }

    @Override
    public void evictFromCache(RootGroupKey key) {
        cache.evictFromCache(key);
    }

    @Override
    public void evictAll() {
        cache.evictAll();
    }

    private Single<RootGroup> getActiveRootGroupBeforeFromService(RootGroupKey key, Instant before) {
        return sourceGroupService.getSourceGroupBefore(key.getNamespace(), key.getGroupId(), before)
            .doOnSuccess(rootGroup -> populateAllGroupVersionsToCache(key));
    }

    private Single<RootGroup> getGroupFromService(RootGroupKey key) {
        return sourceGroupService.getSourceGroup(key.getNamespace(), key.getGroupId())
            .doOnSuccess(rootGroup -> populateAllGroupVersionsToCache(key));
    }

    private Single<RootGroup> getActiveRootGroupAtFromService(RootGroupKey key, Instant at) {
        return sourceGroupService.getSourceGroupAt(key.getNamespace(), key.getGroupId(), at)
            .doOnSuccess(rootGroup -> populateAllGroupVersionsToCache(key));
    }

    private Observable<RootGroup> getActiveRootGroupBetweenFromService(RootGroupKey key, Instant from, Instant until) {
        // Population runs once the service stream completes, not for each item, so the history is
        // fetched once per completed stream.
        return sourceGroupService.getSourceGroupVersionsBetween(key.getNamespace(), key.getGroupId(), from, until)
            .doOnCompleted(() -> populateAllGroupVersionsToCache(key));
    }

    private void populateAllGroupVersionsToCache(RootGroupKey key) {
        // Fetches every version from the epoch to now and adds each to the cache, retrying with
        // the configured delay and count. The empty error handler swallows any final failure, so
        // the caller's own result is never affected and the cache just stays partial. Versions
        // whose validFrom is already cached are ignored by the sorted set, so repeated population
        // adds no duplicates.
        sourceGroupService.getSourceGroupVersionsBetween(key.getNamespace(), key.getGroupId(), Instant.EPOCH, Instant.now()) // this passes all the History
            .compose(Transformers.retryAfterDelay(
                properties.getDelay(),
                properties.getCount())
            )
            .onErrorResumeNext(RxJavaHelpers.extractOriginalExceptionFromRetriesExceededExceptionObservable())
            .subscribe(cache::addToCache, error -> { });
    }
}
