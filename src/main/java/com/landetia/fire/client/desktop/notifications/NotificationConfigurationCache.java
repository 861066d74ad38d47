package com.landetia.fire.client.desktop.notifications;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.fire.shared.dto.NotificationConfiguration;
import com.landetia.fire.shared.rpc.ClientNotificationServiceImpl;

import java.util.HashMap;
import java.util.Set;

/** Cache of notification configurations indexed by AOI ID.  The cache is loaded via
 * {@link #load(Set, LoadListener)}. <br>
 *
 * The {@link #get(Long)} method accesses the cache.
 */
public final class NotificationConfigurationCache {

    /** Callback interface for loading the cache. */
    public interface LoadListener {
        /** The loaded cache. */
        void cacheLoaded(NotificationConfigurationCache configCache);
    }

    /** Cache of configurations indexed by AOI ID. */
    private final HashMap<Long, NotificationConfiguration> cacheByAoiId = new HashMap<>();

    private final ClientNotificationServiceImpl notificationService = new ClientNotificationServiceImpl();


    /** Loads the cache for the given areas of interest. */
    public static void load (Set<Long> aoiIds, LoadListener callback) {
        Loader loader = new Loader(aoiIds, callback);
        loader.load();
    }


    /** Get the configuration for given AOI Id.  Is null if not in the cache.
     *
     * @param aoiId  areas of interest id
     * @return the cached configuration, or null
     */
    public NotificationConfiguration get (Long aoiId) {
        return cacheByAoiId.get(aoiId);
    }

    /**
     * A hit answers synchronously. A miss queries the service and caches only successful results,
     * so a failed ID is requested again on the next fetch.
     */
    void fetch(final Long aoiId, final AsyncCallback<NotificationConfiguration> callback) {
        if (cacheByAoiId.containsKey(aoiId)) {
            callback.onSuccess(cacheByAoiId.get(aoiId));
        }
        else {
            notificationService.getNotificationConfiguration(aoiId, new AsyncCallback<NotificationConfiguration>() {
                @Override
                public void onFailure(Throwable caught) {
                    callback.onFailure(caught);
                }
                @Override
                public void onSuccess(NotificationConfiguration config) {
                    // Stored even when the result is null. A later fetch then returns that null
                    // from the cache without a new request.
                    cacheByAoiId.put(aoiId, config);
                    callback.onSuccess(config);
                }
            });
        }
    }


    /**
     * Counts every reply, success or failure, so cacheLoaded fires exactly once after all requests
     * finish. IDs that failed are absent, and get returns null for them.
     */
    private static class Loader implements AsyncCallback<NotificationConfiguration> {
        private final Set<Long> aoiIds;
        private final LoadListener callback;
        private final NotificationConfigurationCache configCache;
        private int resultCnt = 0;

        private Loader(Set<Long> aoiIds, LoadListener callback) {
            this.aoiIds = aoiIds;
            this.callback = callback;
            configCache = new NotificationConfigurationCache();
        }

        private void load() {
            resultCnt = 0;
            // With no IDs, no reply would ever arrive, so completion is reported at once.
            if (aoiIds.isEmpty()) {
                callback.cacheLoaded(configCache);
            }
            else {
                for (Long aoiId : aoiIds) {
                    configCache.fetch(aoiId, this);
                }
            }
        }


        @Override
        public void onFailure(Throwable caught) {
            newResult();
        }

        @Override
        public void onSuccess(@SuppressWarnings("unused") NotificationConfiguration result) {
            newResult();
        }

        private void newResult() {
            resultCnt++;
            // Relies on the set keeping its size during loading. Being a set, it has one reply per
            // distinct ID.
            if (resultCnt == aoiIds.size()) {
                callback.cacheLoaded(configCache);
            }
        }
    }
}
