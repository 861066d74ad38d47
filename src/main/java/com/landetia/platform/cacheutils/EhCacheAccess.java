package com.landetia.platform.cacheutils;

import java.util.concurrent.Callable;

import net.sf.ehcache.Ehcache;
import net.sf.ehcache.Element;

/**
 * {@link CacheAccess} over an Ehcache 2 cache. A load holds the key's write lock, so a second
 * caller of the same key waits up to {@code lockTimeoutSeconds} for the first one's value
 * instead of loading it again; after that it loads it itself.
 */
public class EhCacheAccess<K, V> implements CacheAccess<K, V> {

    private final Ehcache cache;
    private final int lockTimeoutSeconds;

    public EhCacheAccess(Ehcache cache, int lockTimeoutSeconds) {
        this.cache = cache;
        this.lockTimeoutSeconds = lockTimeoutSeconds;
    }

    @Override
    public V getCached(K key, Callable<V> loader) throws CacheLoaderException {
        V value = getIfPresent(key);
        if (value != null) {
            return value;
        }
        boolean locked;
        try {
            locked = cache.tryWriteLockOnKey(key, lockTimeoutSeconds * 1000L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            locked = false;
        }
        try {
            value = getIfPresent(key);
            if (value == null) {
                value = loader.call();
                cache.put(new Element(key, value));
            }
            return value;
        } catch (Exception e) {
            throw new CacheLoaderException("Could not load cache value for " + key, e);
        } finally {
            if (locked) {
                cache.releaseWriteLockOnKey(key);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private V getIfPresent(K key) {
        Element element = cache.get(key);
        return element == null ? null : (V) element.getObjectValue();
    }

    @Override
    public void putResult(K key, V value) {
        cache.put(new Element(key, value));
    }

    @Override
    public void evictIfPresent(K key) {
        cache.remove(key);
    }
}
