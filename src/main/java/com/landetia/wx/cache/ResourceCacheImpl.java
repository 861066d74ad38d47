/*
 * Keeps resources in a thread-safe map keyed by each resource's id. Adding a resource whose id is
 * already present replaces the earlier entry, and a lookup for an absent id gives an empty
 * Optional instead of null.
 */
package com.landetia.wx.cache;

import com.landetia.platform.sdk.Resource;

import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

/**
 * This class is a wrapper on top of {@link ConcurrentHashMap} for implementing the cache.
 */
public class ResourceCacheImpl<U extends Resource> implements ResourceCache<U> {

    private final ConcurrentHashMap<String, U> concurrentHashMap;

    public ResourceCacheImpl() {
        concurrentHashMap = new ConcurrentHashMap<>();
    }

    @Override
    public void addToCache(U resource) {
        // ConcurrentHashMap rejects null keys and values, so a null resource or a resource with a
        // null id throws NullPointerException.
        concurrentHashMap.put(resource.getId(), resource);
    }

    @Override
    public Optional<U> getFromCache(String resourceID) {
        // A null resourceID also throws NullPointerException here, because the map does not accept
        // null keys.
        final U value = concurrentHashMap.get(resourceID);
        return Optional.ofNullable(value);
    }

    @Override
    public void evictFromCache(String resourceID) {
        if (concurrentHashMap.containsKey(resourceID)) {
            concurrentHashMap.remove(resourceID);
        }
    }

    @Override
    public void evictAll() {
        concurrentHashMap.clear();
    }
}
