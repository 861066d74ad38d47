/*
 * Holds every known version of a root group per key, in a set sorted newest validFrom first,
 * inside a Guava LoadingCache bounded by size and expiring entries left unaccessed for a
 * configured time. Reads go through getFromCache, which loads an empty set on a miss, so lookups
 * get a non-null set and create an entry as a side effect. Time queries walk the descending order:
 * the first version whose validFrom is at or before an instant is the one valid then.
 */
package com.landetia.wx.sourcegroup.cache;

import com.google.common.base.Ticker;
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;
import com.landetia.platform.logging.Logger;
import com.landetia.platform.logging.LoggerFactory;
import com.landetia.platform.sdk.sourcegroup.RootGroupBase;
import com.landetia.platform.sdk.sourcegroup.v2.RootGroup;
import com.landetia.platform.util.TimeRange;
import com.landetia.wx.sourcegroup.server.WxSourceGroupServerConfigurationProperties;
import com.landetia.wx.sourcegroup.shared.RootGroupKey;

import java.time.Instant;
import java.util.Comparator;
import java.util.Optional;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.springframework.stereotype.Component;

@Component
public class RootGroupCache  {

    private static final Logger logger = LoggerFactory.getLogger(RootGroupCache.class);
    private final LoadingCache<RootGroupKey, SortedSet<RootGroup>> cache;

    public RootGroupCache(WxSourceGroupServerConfigurationProperties properties) {
        this.cache = createCache(properties);
    }
    // For testing
    RootGroupCache(WxSourceGroupServerConfigurationProperties properties, Ticker ticker) {
        this.cache = createCacheWithTicker(properties, ticker);
    }

    LoadingCache<RootGroupKey, SortedSet<RootGroup>> getCache() {
        return this.cache;
    }

    public void addToCache(RootGroup group) {
        // Adds into the set held by the cache entry itself, so later reads of the same key see the
        // new version.
        getFromCache(RootGroupKey.build(group)).add(group);
    }

    Optional<RootGroup> getActiveGroup(RootGroupKey key) {
        return getFromCache(key)
            .stream()
            .findFirst();
    }

    Optional<RootGroup> getValidAt(RootGroupKey key, Instant at) {
        // Example: with versions from 10, 20 and 30, at 25 gives 20, at 20 gives 20 and at 5 gives
        // empty.
        return getFromCache(key)
            .stream()
            .filter(rootGroup -> rootGroup.getValidFrom().equals(at) || rootGroup.getValidFrom().isBefore(at))
            .findFirst();
    }

    Optional<SortedSet<RootGroup>> getValidBetween(
        RootGroupKey key,
        Instant from,
        Instant until
    ) {
        // An empty Optional tells the caller nothing is cached for the key; every other case
        // yields a set, possibly empty.
        if(getFromCache(key).isEmpty()){
            return Optional.empty();
        }

        Optional<RootGroup> validAtFrom = getValidAt(key, from);
        // Example with versions from 10, 20 and 30: from 15 and until 25 give 10 and 20, which
        // become the range limits below; a limit earlier than every version has no match and is
        // used as given.
        Optional<RootGroup> validAtUntil = getValidAt(key, until);

        // A fresh set with the same ordering, so the result is separate from the cached set.
        SortedSet<RootGroup> resultSet = getEmptySetOfGroups();

        // Range limits snapped to the validFrom of the groups valid at each limit, when cached
        TimeRange timeRange = new TimeRange(
            validAtFrom.isPresent() ? validAtFrom.get().getValidFrom() : from,
            validAtUntil.isPresent() ? validAtUntil.get().getValidFrom() : until
        );

        // Filter all root Groups that are in validAt timerange
        resultSet.addAll(
            getFromCache(key).stream().filter(rootGroup -> timeRange.isNullOrWithinRange(
                rootGroup.getValidFrom()
            )).collect(Collectors.toList())
        );

        return Optional.of(resultSet);
    }

    Optional<RootGroup> getValidBefore(RootGroupKey key, Instant before) {
        // Finds the version valid at before, then returns the next older one. Example: versions
        // 10, 20, 30 and before 25 give 20 as valid, so 10 is returned; before 15 finds 10 with
        // nothing older, so empty.
        Optional<RootGroup> validAt = getValidAt(key, before);
        if(!validAt.isPresent()) {
            return Optional.empty();
        }
        return getFromCache(key)
            .stream()
            .filter(rootGroup -> rootGroup.getValidFrom().isBefore(validAt.get().getValidFrom()))
            .findFirst();
    }

    void evictFromCache(RootGroupKey key) {
        cache.invalidate(key);
    }

    void evictAll() {
        cache.invalidateAll();
    }

    private SortedSet<RootGroup> getFromCache(RootGroupKey key) {
        try {
            // On a miss the loader stores a new empty set for the key, which counts toward
            // maximumSize.
            return cache.get(key);
        } catch (ExecutionException e) {
            logger.error("Could not get from cache", e);
            // After a load failure the set returned is not stored in the cache, so an add made
            // through it is lost.
            return getEmptySetOfGroups();
        }
    }

    private static LoadingCache<RootGroupKey, SortedSet<RootGroup>> createCache(WxSourceGroupServerConfigurationProperties properties) {
        return CacheBuilder.newBuilder()
            .maximumSize(properties.getCacheMaxSize())
            .expireAfterAccess(properties.getCacheExpirationInMinutes(), TimeUnit.MINUTES)
            .build(getDefaultCacheLoader());
    }

    private static LoadingCache<RootGroupKey, SortedSet<RootGroup>> createCacheWithTicker(WxSourceGroupServerConfigurationProperties properties, Ticker ticker) {
        // Same settings as createCache, but the supplied ticker drives expireAfterAccess so tests
        // can advance time.
        return CacheBuilder.newBuilder()
            .ticker(ticker)
            .maximumSize(properties.getCacheMaxSize())
            .expireAfterAccess(properties.getCacheExpirationInMinutes(), TimeUnit.MINUTES)
            .build(getDefaultCacheLoader());
    }

    private static CacheLoader<RootGroupKey, SortedSet<RootGroup>> getDefaultCacheLoader() {
        return new CacheLoader<RootGroupKey, SortedSet<RootGroup>>() {
            @Override
            public SortedSet<RootGroup> load(RootGroupKey key) {
                // A concurrent set lets background population add versions while other threads
                // stream it; it reuses the comparator of getEmptySetOfGroups so both kinds of set
                // order alike.
                return new ConcurrentSkipListSet<>(getEmptySetOfGroups().comparator());
            }
        };
    }

    /**
     * Empty set of root groups, sorted newest validFrom first
     */
    private static TreeSet<RootGroup> getEmptySetOfGroups() {
        // Groups with equal validFrom compare as equal, so a set using this comparator keeps only
        // the first one added.
        Comparator<RootGroup> byValidFromDesc = Comparator.comparing(RootGroupBase::getValidFrom).reversed();
        return new TreeSet<>(byValidFromDesc);
    }
}
