package com.landetia.wx.webcomp.common;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.google.gwt.core.client.Scheduler;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.fire.client.map.animation.ProductData;
import com.landetia.fire.shared.dto.ProductImage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A cache for async loading of data, coupled with a loader implementation to do the loading.
 * Uses a Guava Cache to implement a size-limited cache.
 * 
 * @param <K> key type
 * @param <V> value type
 */
public class CachedDataLoader<K,V> {
    
    public interface DataLoader<K,V> {
        void load(K key, AsyncCallback<V> dataCallback);
    }
    
    /**
     * A non-null error marks a cached failure. Otherwise value holds the result, which may itself
     * be null.
     */
    protected static final class ValueOrError<T> {
        T value;
        Throwable error;

        public T getValue() { return value; }
    }
    
    /**
     * Completes the single loader call made for a key and passes the outcome to every callback
     * collected while it was pending.
     */
    private final class DataLoaderCallback implements AsyncCallback<V> {
        private final K key;
        
        DataLoaderCallback(K key) {
            this.key = key;
        }

        @Override
        public void onFailure(Throwable caught) {
            List<AsyncCallback> asyncCallbacks = pendingRequests.get(key);
            // The key is absent only if this callback already completed once, so the second
            // outcome is ignored.
            if (asyncCallbacks == null) {
                ClientLog.warn("Failure occurred associated with key no longer in callback list");
                return;
            }
            
            // The key is removed and cached before notifying. A callback that calls getData again
            // for this key then gets the cached entry instead of joining a list that is never
            // served.
            pendingRequests.remove(key);
            
            // Store error in cache
            ValueOrError<V> voe = new ValueOrError<>();
            voe.error = caught;
            cache.put(key, voe);
            
            for (AsyncCallback cb : asyncCallbacks) {
                // Call async callback, wrapped in try-catch so we always finish
                try {
                    cb.onFailure(caught);
                } catch (Exception e) {
                    ClientLog.error("Unhandled exception from async handler", e);
                }
            }
        }

        @Override
        public void onSuccess(V result) {
            List<AsyncCallback> asyncCallbacks = pendingRequests.get(key);
            if (asyncCallbacks == null) {
                // Key is no longer pending; do not cache the result
                return;
            }
            
            pendingRequests.remove(key);
            
            // Store value in cache
            ValueOrError<V> voe = new ValueOrError<>();
            voe.value = result;
            cache.put(key, voe);
            
            for (AsyncCallback cb : asyncCallbacks) {
                // Call async callback, wrapped in try-catch so we always finish
                try {
                    cb.onSuccess(result);
                } catch (Exception e) {
                    ClientLog.error("Unhandled exception from async handler", e);
                }
            }
        }
    }

    protected Cache<K, ValueOrError<V>> cache; 

    private final DataLoader<K, V> loader;
    /**
     * Keys with a load in flight, mapped to their waiting callbacks. An empty list means only
     * prefetches asked.
     */
    private final Map<K, List<AsyncCallback>> pendingRequests = new HashMap<>();
    private Scheduler scheduler;
    
    /** Constructs a CachedDataLoader with the specified loader function and the given maximum size
     * 
     * @param cacheMaxSize The number of elements to store
     */
    public CachedDataLoader(DataLoader<K,V> loader, int cacheMaxSize) {
        this.loader = loader;
        
        // Create a cache with a specific maximum size
        cache = CacheBuilder.newBuilder()
                .maximumSize(cacheMaxSize)
                .build();
    }
  
    /**
     * Loads already in flight store their result in the cache set here.
     */
    public void setCache(Cache<K, ValueOrError<V>> cache) {
        this.cache = cache;
    }

    /**
     * Prefetch data for given key. Calls getData with null callback
     *  - if not cached, loads the data (without a callback)
     *  - if already loading or cached, does nothing.
     */
    public void prefetchData(K key) {
        getData(key, null);
    }

    /**
     * Load the data for the given key and call the callback with the result.
     * Caches both successful result and errors
     */
    public void getData(K key, AsyncCallback<V> callback) {
        // Use cached value if exists
        ValueOrError<V> cached = cache.getIfPresent(key);
        if (cached != null) {
            // getData can be called with null callback (for prefetching)
            if (callback == null) { return; }

            // Cache hits are answered deferred, so the callback never runs inside getData, just
            // like a fresh load. The captured entry is used even if it is evicted before then.
            getScheduler().scheduleDeferred(() -> {
                if (cached.error != null) {
                    callback.onFailure(cached.error);
                } else {
                    callback.onSuccess(cached.value);
                }
            });
        } else if (!pendingRequests.containsKey(key)) {
            // Create new callback list and callback for the loader
            ArrayList<AsyncCallback> callbacks = new ArrayList<>();
            if(callback != null) {
                callbacks.add(callback);
            }
            pendingRequests.put(key, callbacks);
                        
            // Call the loader
            loader.load(key, new DataLoaderCallback(key));
        } else {
            // Request pending, add callback to callback list

            // getData can be called with null callback (for prefetching)
            if(callback != null) {
                pendingRequests.get(key).add(callback);
            }
        }
    }

    /** Allows customizing the scheduler used for deferred callbacks,
     * e.g. one that runs immediately
     */
    public void setScheduler(Scheduler scheduler) {
        this.scheduler = scheduler;        
    }
    
    private Scheduler getScheduler() {
        if (scheduler == null) {
            scheduler = Scheduler.get();
        }
        return scheduler;
    }

    /**
     * Drops cached values that are future ProductData or ProductImage. Errors and other values
     * stay. Keys are collected first, then invalidated outside the iteration. Loads in flight
     * still cache their result later.
     */
    public void purgeFutureProducts() {        
        // Create a list to hold the keys to remove
        List<K> keysToRemove = new ArrayList<>();
        
        // Iterate through the entries in the cache
        cache.asMap().forEach((key, value) -> {
          // Check if the value meets the criteria
          if (value != null 
                  && ((value.getValue() instanceof ProductData
                      && ((ProductData) value.getValue()).isFutureProduct())
                  || (value.getValue() instanceof ProductImage
                      && ((ProductImage) value.getValue()).isFutureProduct()))) {
              // Add the key to the list
              keysToRemove.add(key);
          }
        });
        
        // Invalidate cache entries for the keys in the list (purging the entries from the cache)
        for (K key : keysToRemove) {
            cache.invalidate(key);
        }        
    }
    
    /**
     * Pending loads are not cancelled and will still cache their results.
     */
    public void purgeAllData() {
        cache.invalidateAll();
    }
}
