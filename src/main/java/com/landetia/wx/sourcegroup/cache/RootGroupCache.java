/*
 * Keeps, for each root group key, the known versions of that group sorted newest validFrom first,
 * and answers time-based queries by scanning in that order. Entries live in a Guava LoadingCache
 * whose loader supplies an empty concurrent set. Looking up an unknown key therefore creates an
 * empty entry, and the query methods treat an empty set as a miss. Versions leave through eviction
 * or through the size and idle-expiry limits.
 */
package com.landetia.wx.sourcegroup.cache;

import com.google.common.base.Ticker;
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;
import com.landetia.platform.logging.Logger;
import com.landetia.platform.logging.LoggerFactory;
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
public class RootGroupCache {

    private static final Logger logger = LoggerFactory.getLogger(RootGroupCache.class);

    private final LoadingCache<RootGroupKey, SortedSet<RootGroup>> cache;

    public RootGroupCache(final WxSourceGroupServerConfigurationProperties properties) {
        cache = createCache(properties);
    }

    /**
     * Creates the cache with the given ticker as its time source.
     *
     * @param properties the things configurable.
     * @param ticker      a ticker to manipulate time.
     */
    RootGroupCache(final WxSourceGroupServerConfigurationProperties properties,
                   final Ticker ticker) {
        cache = createCacheWithTicker(properties, ticker);
    }

    LoadingCache<RootGroupKey, SortedSet<RootGroup>> getCache() {
        return cache;
    }

    public void addToCache(RootGroup group) {
        // Adds to the set stored in the cache, so later reads see the change. Because the set
        // orders by validFrom only, a second group with the same key and validFrom counts as a
        // duplicate and is not added.
        getFromCache(RootGroupKey.build(group)).add(group);
    }

    Optional<RootGroup> getActiveGroup(RootGroupKey key) {
        // With the descending order, the first element is the version with the latest validFrom,
        // whether or not that time has passed.
        return getFromCache(key).stream().findFirst();
    }

    Optional<RootGroup> getValidAt(final RootGroupKey key, final Instant at) {
        // Returns the newest version starting at or before the instant. For versions starting at
        // 10, 20 and 30, at 25 gives 20, at 20 gives 20, and at 5 gives nothing.
        return getFromCache(key).stream()
                                .filter(rootGroup -> rootGroup.getValidFrom().equals(at) || rootGroup.getValidFrom().isBefore(at))
                                .findFirst();
    }

    Optional<SortedSet<RootGroup>> getValidBetween(final RootGroupKey key, final Instant from, final Instant until) {
        if (getFromCache(key).isEmpty()) {
            return Optional.empty();
        }
        final Optional<RootGroup> validAtFrom = getValidAt(key, from);
        final Optional<RootGroup> validAtUntil = getValidAt(key, until);
        // Both ends are widened down to the start of the version in force at that instant. For
        // versions at 10, 20 and 30 with from 15 and until 25, the range checked is 10 to 20, so
        // the version already valid at 15 can be kept. When no version is in force at an end, the
        // instant itself is used.
        return Optional.of(getFromCache(key).stream()
                                            .filter(rootGroup -> new TimeRange(validAtFrom.isPresent() ? validAtFrom.get().getValidFrom() : from,
                                                                               validAtUntil.isPresent() ? validAtUntil.get().getValidFrom() : until).isNullOrWithinRange(
                                                    rootGroup.getValidFrom()))
                                            .collect(Collectors.toCollection(RootGroupCache::getEmptySetOfGroups)));
    }

    Optional<RootGroup> getValidBefore(final RootGroupKey key, final Instant before) {
        final Optional<RootGroup> validAt = getValidAt(key, before);
        if (!validAt.isPresent()) {
            return Optional.empty();
        }
        // Skips the version valid at the instant and returns the next older one. For versions at
        // 10, 20 and 30, before 25 and before 20 both give 10, and before 5 gives nothing.
        return getFromCache(key).stream().filter(rootGroup -> rootGroup.getValidFrom().isBefore(validAt.get().getValidFrom())).findFirst();
    }

    void evictFromCache(final RootGroupKey key) {
        cache.invalidate(key);
    }

    void evictAll() {
        cache.invalidateAll();
    }

    private SortedSet<RootGroup> getFromCache(final RootGroupKey key) {
        try {
            return cache.get(key);
        } catch (ExecutionException e) {
            logger.error("Could not get from cache", e);
            // This fallback set is detached from the cache, so groups that addToCache adds to it
            // are lost.
            return getEmptySetOfGroups();
        }
    }

    private static LoadingCache<RootGroupKey, SortedSet<RootGroup>> createCache(final WxSourceGroupServerConfigurationProperties properties) {
        return CacheBuilder.newBuilder()
                           .maximumSize(properties.getCacheMaxSize())
                           .expireAfterAccess(properties.getCacheExpirationInMinutes(), TimeUnit.MINUTES)
                           .build(getDefaultCacheLoader());
    }

    private static LoadingCache<RootGroupKey, SortedSet<RootGroup>> createCacheWithTicker(final WxSourceGroupServerConfigurationProperties properties,
                                                                                         final Ticker ticker) {
        return CacheBuilder.newBuilder()
                           .ticker(ticker)
                           .maximumSize(properties.getCacheMaxSize())
                           .expireAfterAccess(properties.getCacheExpirationInMinutes(), TimeUnit.MINUTES)
                           .build(getDefaultCacheLoader());
    }

    private static CacheLoader<RootGroupKey, SortedSet<RootGroup>> getDefaultCacheLoader() {
        return new CacheLoader<RootGroupKey, SortedSet<RootGroup>>() {
            @Override
            public SortedSet<RootGroup> load(final RootGroupKey key) {
                // A ConcurrentSkipListSet with the same descending comparator lets background
                // refills add versions while other threads stream the set.
                return new ConcurrentSkipListSet<>(getEmptySetOfGroups().comparator());
            }
        };
    }

    private static TreeSet<RootGroup> getEmptySetOfGroups() {
        // Ordering by validFrom alone makes set equality depend on validFrom. This TreeSet is not
        // thread-safe and serves the filtered results and the load-failure fallback.
        final Comparator<RootGroup> byValidFromDesc = Comparator.comparing(RootGroup::getValidFrom).reversed();
        return new TreeSet<>(byValidFromDesc);
    }
}
