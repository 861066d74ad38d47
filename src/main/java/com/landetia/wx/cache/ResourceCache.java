package com.landetia.wx.cache;

import com.landetia.platform.sdk.Resource;

import java.util.Optional;

/**
 * Contract for caching resources by their id. Looking up an id that was never added, or was
 * evicted, gives an empty Optional, not null.
 */
public interface ResourceCache<U extends Resource> {

    /**
     * Adds a resource to the cache.
     *
     * @param resource the resource to cache, keyed by its id.
     */
    void addToCache(U resource);

    /**
     * Gets the specified resource, if the resource is cached.
     *
     * @param resourceID ID of the resource.
     * @return The resource, or an empty Optional if the resource was not cached.
     */
    Optional<U> getFromCache(String resourceID);

    /**
     * Removes the specified resource from the cache.
     *
     * @param resourceID Resource id to remove from the cache.
     */
    void evictFromCache(String resourceID);

    /**
     * Evicts ALL the resources in the cache.
     */
    void evictAll();

}
