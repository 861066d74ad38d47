/*
 * Read-through caching on a Guava Cache: Cache.get(key, loader) runs the loader once per absent
 * key while concurrent callers of that key wait, and then stores the result. With async set, the
 * loader runs through CompletableFuture.supplyAsync on the common pool while the calling thread
 * blocks in join. loadAsync unwraps the CompletionException so the loader's own exception reaches
 * Guava. Load failures that Guava reports as ExecutionException, UncheckedExecutionException or
 * ExecutionError become CacheLoaderException, with the loader's exception as the cause. putResult
 * and evictIfPresent go straight to the cache.
 */
package com.landetia.platform.cacheutils;

import com.google.common.cache.Cache;
import com.google.common.util.concurrent.ExecutionError;
import com.google.common.util.concurrent.UncheckedExecutionException;

import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.concurrent.ExecutionException;

/**
 * {@link CacheAccess} over a Guava cache; concurrent loads of one key run the loader once.
 * With {@code async} the loader runs in a pooled thread while the caller waits for it.
 */
public class GuavaCacheAccess<K, V> implements CacheAccess<K, V> {

    private final Cache<K, V> cache;
    private final boolean async;

    public GuavaCacheAccess(Cache<K, V> cache, boolean async) {
        this.cache = cache;
        this.async = async;
    }

    @Override
    public V getCached(K key, Callable<V> loader) throws CacheLoaderException {
        try {
            return cache.get(key, async ? () -> loadAsync(loader) : loader);
        } catch (ExecutionException | UncheckedExecutionException | ExecutionError e) {
            // Guava wraps what the loader threw, so getCause() is the loader's own exception, and
            // the message names the key.
            throw new CacheLoaderException("Could not load cache value for " + key, e.getCause());
        }
    }

    private V loadAsync(Callable<V> loader) throws Exception {
        try {
            return CompletableFuture.supplyAsync(() -> {
                try {
                    return loader.call();
                } catch (Exception e) {
                    // Supplier cannot throw checked exceptions, so the loader's exception is
                    // carried out inside a CompletionException.
                    throw new CompletionException(e);
                }
            }).join();
        } catch (CompletionException e) {
            // An exception cause is rethrown as itself. Any other cause, such as an Error, leaves
            // the CompletionException itself to be thrown.
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
        }
    }

    @Override
    public void putResult(K key, V value) {
        cache.put(key, value);
    }

    @Override
    public void evictIfPresent(K key) {
        cache.invalidate(key);
    }
}
