package com.landetia.wx.sourcegroup.cache;

import com.landetia.platform.sdk.sourcegroup.v2.RootGroup;
import com.landetia.wx.sourcegroup.shared.RootGroupKey;

import java.time.Instant;

import rx.Observable;
import rx.Single;

/**
 * Read access to root group versions by key. Answers come from a RootGroupCache when it has them;
 * otherwise SourceGroupService is called.
 */
public interface CachedSourceGroupService {

    /**
     * Returns the live cache rather than a copy, so changes made through it affect every caller of
     * this service.
     */
    RootGroupCache getCache();

    /**
     * return the currently active version of a sourcegroup If it is not available in cache it will try to fetch it from the server
     * @param key the key.
     * @return the currently active version if found.
     */
    Single<RootGroup> getSourceGroup(RootGroupKey key);

    /**
     *
     * @param key the key.
     * @param at the point in time.
     * @return returns the version of the root group the was valid at the instant in time passed in. It looks in the cache, and if it does
     * not find it, it attempts to go to the revision server for the information.
     */
    Single<RootGroup> getSourceGroupAt(RootGroupKey key, Instant at);

    /**
     *
     * @param key the key.
     * @param before the point in time.
     * @return returns the version of the root group the was valid before the instant in time passed in. It looks in the cache, and if it does
     * not find it, it attempts to go to the revision server for the information. Please make sure you do not want the last one issued.
     */
    Single<RootGroup> getSourceGroupBefore(RootGroupKey key, Instant before);

    /**
     * Returns the versions that were valid during the given time range.
     * @param key the key.
     * @param from  beginning of the time range.
     * @param until the end of the time range
     * @return the versions of the root group that were valid during the period. If it is not in the cache, it goes to the revision server for the information.
     */
    Observable<RootGroup> getSourceGroupVersionsBetween(RootGroupKey key, Instant from, Instant until);

    /**
     * evicts from the cache, so everthing gets realoaded on access.
     *
     * @param key the key to evict.
     */
    void evictFromCache(RootGroupKey key);

    /**
     * evicts everything from the cache.
     */
    void evictAll();
}
