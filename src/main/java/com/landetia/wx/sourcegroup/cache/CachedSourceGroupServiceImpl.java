/*
 * Answers root group lookups from an in-memory version cache first, and from the platform
 * SourceGroupService only when the cache has nothing for the request. Each single-version lookup
 * concatenates an optional cache hit with the service call and takes the first item, so the
 * service side is subscribed only on a miss. Whenever the service answers, the group's full
 * version history is fetched and added to the shared RootGroupCache, so later lookups for the same
 * key can be served locally.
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
    public CachedSourceGroupServiceImpl(final SourceGroupService sourceGroupService,
                                        final WxVspServicesConfigurationProperties properties,
                                        final RootGroupCache cache) {
        this.sourceGroupService = sourceGroupService;
        this.properties = properties;
        this.cache = cache;
    }

    @Override
    public RootGroupCache getCache(){
        return cache;
    }

    @Override
    public Single<RootGroup> getSourceGroup(RootGroupKey key) {
        // If neither source yields an item, first() fails with NoSuchElementException, and service
        // errors pass through unchanged. On a hit the group returned is the cached version with
        // the latest validFrom.
        return Observable.concat(cache.getActiveGroup(key)
                                      .map(Observable::just)
                                      .orElseGet(Observable::empty),
                                 getGroupFromService(key).toObservable())
                         .first()
                         .toSingle();
    }

    @Override
    public Single<RootGroup> getSourceGroupAt(final RootGroupKey key, final Instant at){
        return Observable.concat(cache.getValidAt(key, at)
                                      .map(Observable::just)
                                      .orElseGet(Observable::empty),
                                 getActiveRootGroupAtFromService(key, at).toObservable())
                         .first()
                         .toSingle();
    }

    @Override
    public Single<RootGroup> getSourceGroupBefore(final RootGroupKey key, final Instant before) {
        return Observable.concat(cache.getValidBefore(key, before)
                                      .map(Observable::just)
                                      .orElseGet(Observable::empty),
                                 getActiveRootGroupBeforeFromService(key, before).toObservable())
                         .first()
                         .toSingle();
    }

    @Override
    public Observable<RootGroup> getSourceGroupVersionsBetween(final RootGroupKey key, final Instant from, final Instant until) {
        // The cache returns empty only when it holds no versions at all for the key. If any
        // versions are cached, the answer comes from the cache even when none fall in the range,
        // and no service call is made.
        final Optional<SortedSet<RootGroup>> fromCache = cache.getValidBetween(key, from, until);
        return fromCache.isPresent() ? fromCache.map(Observable::from)
                                                .orElseGet(Observable::empty)
                                     : getActiveRootGroupBetweenFromService(key, from, until);
    }

    @Override
    public void evictFromCache(final RootGroupKey key){
        cache.evictFromCache(key);
    }

    @Override
    public void evictAll(){
        cache.evictAll();
    }

    private Single<RootGroup> getActiveRootGroupBeforeFromService(final RootGroupKey key, Instant before) {
        // The caller gets the service result as it is; the cache fill triggered on success does
        // not change it.
        return sourceGroupService.getSourceGroupBefore(key.getNamespace(), key.getGroupId(), before)
                                 .doOnSuccess(rootGroup -> populateAllGroupVersionsToCache(key));
    }

    private Single<RootGroup> getGroupFromService(RootGroupKey key) {
        return sourceGroupService.getSourceGroup(key.getNamespace(), key.getGroupId())
                                 .doOnSuccess(rootGroup -> populateAllGroupVersionsToCache(key));
    }

    private Single<RootGroup> getActiveRootGroupAtFromService(final RootGroupKey key, final Instant at){
        return sourceGroupService.getSourceGroupAt(key.getNamespace(), key.getGroupId(), at)
                                 .doOnSuccess(rootGroup -> populateAllGroupVersionsToCache(key));
    }

    private Observable<RootGroup> getActiveRootGroupBetweenFromService(final RootGroupKey key, final Instant from, final Instant until) {
        // Population is tied to completion rather than to each item, so the history is fetched
        // once after the whole range has streamed, and not at all if the stream errors.
        return sourceGroupService.getSourceGroupVersionsBetween(key.getNamespace(), key.getGroupId(), from, until)
                                 .doOnCompleted(() -> populateAllGroupVersionsToCache(key));
    }

    private void populateAllGroupVersionsToCache(RootGroupKey key) {
        // Reloads every version from the epoch up to now, retrying with the configured delay and
        // count. Errors are unwrapped from the retries-exceeded wrapper and then ignored, so a
        // failed refill leaves the cache as it was and never reaches the caller.
        sourceGroupService.getSourceGroupVersionsBetween(key.getNamespace(), key.getGroupId(), Instant.EPOCH, Instant.now())
            .compose(Transformers.retryAfterDelay(properties.getDelay(), properties.getCount()))
            .onErrorResumeNext(RxJavaHelpers.extractOriginalExceptionFromRetriesExceededExceptionObservable())
            .subscribe(cache::addToCache, error -> { });
    }
}
