package com.landetia.platform.cacheutils;

import java.util.concurrent.Callable;

/**
 * Read-through access to a cache: a missing value is computed by the given loader and stored.
 *
 * @param <K> key type
 * @param <V> value type
 */
public interface CacheAccess<K, V> {

    /**
     * The cached value of the key, or the loader's value, which is then cached.
     *
     * @throws CacheLoaderException wrapping what the loader threw
     */
    V getCached(K key, Callable<V> loader) throws CacheLoaderException;

    /** Stores the value under the key, replacing what was there. */
    void putResult(K key, V value);

    /** Removes the key's value, if there is one. */
    void evictIfPresent(K key);
}
