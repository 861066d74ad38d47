/*
 * Drives one shared poll for a PollLoader. Listeners join through addListener, a repeating GWT
 * Timer calls doPoll every interval, and doPoll starts at most one load at a time through a
 * LoadCallback. Each successful result is cached with its time and sent to a copy of the listener
 * list. A new listener gets a fresh cached result deferred instead of triggering a load.
 * stopPoller cancels the timer, invalidates any in-flight callback and drops the cache.
 */
package com.landetia.wx.webcomp.common.polling;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.jx.core.time.JxDateTime;
import com.landetia.jx.core.time.JxDateTimeBuilder;
import com.landetia.wx.common.shared.JxDateTimeExtra;
import com.landetia.wx.webcomp.common.ClientLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps track of a poller and one or many listeners for it.
 */
public final class PollerInstance<T> {

    private final PollLoader<T> loader;
    private final PollFailureHandler failureHandler;
    /**
     * Zero or negative means no timer runs, so loads come only from addListener (when nothing
     * fresh is cached) and from forcePoll.
     */
    private final int intervalMs;
    private final List<PollResultListener<T>> listeners = new ArrayList<>();
    private final Timer timer = new Timer() {
        @Override
        public void run() {
            doPoll();
        }
    };
    /**
     * When true, removing the last listener leaves the timer and cache in place; the next timer
     * tick finds no listeners and stops the poller.
     */
    private final boolean keepResult;
    /**
     * PollerManager.collectGarbage reads this to drop empty instances idle for over five minutes.
     */
    private JxDateTime latestListenerAdded = null;
    /**
     * Non-null only while a load is in flight; doPoll starts no other load until it is cleared.
     */
    private LoadCallback loadCallback = null;
    private T lastResult = null;
    private JxDateTime lastResultTime = null;
    private boolean isPolling = false;

    public PollerInstance(PollLoader<T> loader, PollFailureHandler failureHandler) {
        this.loader = loader;
        this.failureHandler = failureHandler;
        this.intervalMs = loader.getInterval();
        this.keepResult = loader.isKeepResult();
    }

    public void addListener(PollResultListener<T> listener) {
        latestListenerAdded = JxDateTimeBuilder.fromNow();
        listeners.add(listener);
        if (!isPolling && intervalMs > 0) {
            // start the poller
            isPolling = true;
            timer.scheduleRepeating(intervalMs);
        }
        // Example with intervalMs 10000: a result 4000 ms old is handed over deferred, while one
        // 12000 ms old triggers doPoll. With intervalMs 0, any cached result counts as fresh.
        if (lastResultTime != null && (JxDateTimeExtra.getDifference(lastResultTime, JxDateTimeBuilder.fromNow()) < intervalMs || intervalMs <= 0)) {
            // Last result is fresh - give it to the listener straight away
            final T theResult = lastResult;
            Scheduler.get().scheduleDeferred(new Scheduler.ScheduledCommand() {
                @Override
                public void execute() {
                    listener.onDataReceived(theResult);
                }
            });
        } else {
            // Last result is too old or there's no result yet: go get something.
            doPoll();
        }
    }

    public boolean removeListener(PollResultListener<T> listener) {
        boolean removed = listeners.remove(listener);
        if (hasNoListeners() && !keepResult) {
            stopPoller();
        }
        return removed;
    }

    public JxDateTime getLatestListenerAdded() {
        return latestListenerAdded;
    }

    public boolean hasNoListeners() {
        return listeners.isEmpty();
    }

    /**
     * Invalidating the pending callback first makes doPoll start a new load, and the superseded
     * load's result is then ignored.
     */
    public void forcePoll() {
        stopLoading();
        doPoll();
    }

    private void stopPoller() {
        isPolling = false;
        timer.cancel();
        stopLoading();
        clearLastResult();
    }

    private class LoadCallback implements AsyncCallback<T> {
        private boolean valid = true;

        @Override
        public void onFailure(Throwable caught) {
            if (!valid) {
                // we don't care about the callback if we stopped polling.
                return;
            }
            // Clearing the field lets the next doPoll start a load; a failure leaves the cached
            // result untouched.
            PollerInstance.this.loadCallback = null;
            failureHandler.onFailure(caught);
        }

        @Override
        public void onSuccess(T result) {
            if (!valid) {
                // we don't care about the callback if we stopped polling.
                return;
            }
            PollerInstance.this.loadCallback = null;
            // All listeners left while the load was in flight.
            if (hasNoListeners()) {
                // Dang, we're receiving a result from an unwanted poller. Clear what
                // we've got and clean up; and move along, nothing to get gin about.
                stopPoller();
                return;
            }
            setLastResult(result);
            // Iterating a copy lets listeners remove themselves during delivery, and the catch
            // keeps one failing listener from blocking the rest.
            ArrayList<PollResultListener<T>> listenersCopy = new ArrayList<>(listeners);
            for (PollResultListener<T> listener : listenersCopy) {
                try {
                    listener.onDataReceived(result);
                } catch (Exception e) {
                    ClientLog.error("Failed to feed poll result to listener", e);
                }
            }
        }
    }

    private void doPoll() {
        if (hasNoListeners()) {
            stopPoller();
            return;
        }
        if (loadCallback == null) {
            loadCallback = new LoadCallback();
            loader.load(loadCallback);
        }
    }

    private void stopLoading() {
        if (loadCallback != null) {
            loadCallback.valid = false;
            loadCallback = null;
        }
    }

    private void setLastResult(T result) {
        lastResult = result;
        lastResultTime = JxDateTimeBuilder.fromNow();
    }

    private void clearLastResult() {
        lastResult = null;
        lastResultTime = null;
    }

}
