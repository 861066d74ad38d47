package com.landetia.wx.webcomp.common.polling;

import com.landetia.jx.core.time.JxDateTime;
import com.landetia.jx.core.time.JxDateTimeBuilder;
import com.landetia.wx.common.shared.JxDateTimeExtra;
import com.landetia.wx.webcomp.common.LimitChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

/**
 * Keeps track of a collection of poller instances, each identified by their {@link PollLoader} objects. This helps us
 * avoid setting up more than one poller to monitor for the same data. The key detail is that the {@link PollLoader}
 * class provides proper {@see Object#equals(Object)} and {@see Object#hashCode} implementations.
 * <p>
 * Pollers are identified by the {@link PollLoader} object: a new poller is created every time a new {@link PollLoader}
 * object is used.
 * <p>
 * Note that this class is not thread-safe. It is meant to be used by at most one thread.
 */
@SuppressWarnings({"raw", "unchecked"})
public final class PollerManager {
    private static final Logger LOG = Logger.getLogger(PollerManager.class.getName());
    // Listener-less instances whose last listener was added more than 5 minutes ago (300000 ms)
    // are dropped on the next register.
    private static final long MAX_GARBAGE_AGE_MS = 5 * 60 * 1000;
    // Static, so it is shared by every manager. It is incremented on register and decremented on
    // removeHandler.
    private static final LimitChecker limitChecker = new LimitChecker("PollerManager", 20);

    public static void setLimit(int limit) {
        limitChecker.setLimit(limit);
    }

    // Static, so it counts listeners across all managers. It is used only for logging.
    private static int totalListeners = 0;

    private final Map<PollLoader<?>, PollerInstance> instanceMap = new HashMap<PollLoader<?>, PollerInstance>();
    private final PollFailureHandler failureHandler;

    public PollerManager(PollFailureHandler failureHandler) {
        this.failureHandler = failureHandler;
    }

    /**
     * Registers a listener for a poller. If there's a poller already set up for this loader, it will be shared. If
     * not, then a poller will be instantiated for the loader. Multiple listeners can be registered for the same loader.
     * <p>
     * For best results, use a final {@link PollLoader}.
     */
    public <T> PollerRegistration register(final PollLoader<T> loader, final PollResultListener<T> listener) {
        // Sweeping first means a stale kept instance is replaced by a fresh one instead of being
        // reused.
        collectGarbage();
        limitChecker.inc();
        totalListeners++;
        LOG.fine("Register listener for " + loader + " / " + listener + " (num=" + totalListeners + ")");
        // Lookup relies on PollLoader equality. The instance keeps the loader and keepResult of
        // the first equal loader registered.
        PollerInstance<T> instance = instanceMap.get(loader);
        if (instance == null) {
            instanceMap.put(loader, new PollerInstance(loader, failureHandler));
        }
        instanceMap.get(loader).addListener(listener);
        return new PollerRegistration() {
            @Override
            public void removeHandler() {
                // Every call decrements the counters, so call this once per registration.
                limitChecker.dec();
                totalListeners--;
                LOG.fine("Unregister listener for " + loader + " / " + listener + " (num=" + totalListeners + ")");
                PollerInstance instance = instanceMap.get(loader);
                if (instance != null) {
                    instance.removeListener(listener);
                    // Kept instances stay mapped so a later register can reuse the cached result.
                    // collectGarbage removes them after 5 minutes.
                    if (instance.hasNoListeners() && !loader.isKeepResult()) {
                        instanceMap.remove(loader);
                    }
                }
            }

            @Override
            public void poll() {
                // Does nothing once the instance has been removed from the map.
                PollerInstance instance = instanceMap.get(loader);
                if (instance != null) {
                    instance.forcePoll();
                }
            }

        };
    }

    private void collectGarbage() {
        JxDateTime now = JxDateTimeBuilder.fromNow();
        List<PollLoader<?>> garbageKeys = new ArrayList<PollLoader<?>>();
        for (Map.Entry<PollLoader<?>, PollerInstance> e : instanceMap.entrySet()) {
            // Age is counted from the last listener added, not from the last result. It is never
            // null here, because register adds a listener to every mapped instance.
            boolean old = JxDateTimeExtra.getDifference(e.getValue().getLatestListenerAdded(), now) > MAX_GARBAGE_AGE_MS;
            if (e.getValue().hasNoListeners() && old) {
                garbageKeys.add(e.getKey());
            }
        }
        for (PollLoader<?> key : garbageKeys) {
            LOG.fine("Removing garbage poller: " + key);
            instanceMap.remove(key);
        }
    }

    // The list compares element by element, so equal parts produce equal keys and equal hash
    // codes.
    public Object makeKey(Object... parts) {
        return Arrays.asList(parts);
    }

}
