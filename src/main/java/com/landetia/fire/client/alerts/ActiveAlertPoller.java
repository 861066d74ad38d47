/*
 * Polls for active alerts every 30 seconds through one shared instance and hands each result to
 * callbacks registered by id. start() builds a loader that asks for alerts since 20 minutes before
 * each load, wraps it in a PollerInstance and attaches one listener that relays results to every
 * callback. When stop(id) leaves no callbacks, the poller is detached and cleared, so a later
 * start() builds a fresh one.
 */
package com.landetia.fire.client.alerts;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.fire.shared.dto.AlertGroup;
import com.landetia.fire.shared.dto.AlertGroupKey;
import com.landetia.fire.shared.rpc.ClientFireAlertService;
import com.landetia.fire.shared.rpc.ClientFireAlertServiceImpl;
import com.landetia.jx.core.time.JxDateTimeBuilder;
import com.landetia.wx.webcomp.common.polling.PollLoader;
import com.landetia.wx.webcomp.common.polling.PollResultListener;
import com.landetia.wx.webcomp.common.polling.PollerInstance;
import com.landetia.wx.webcomp.common.polling.SimplePollFailureHandler;

import java.util.HashMap;
import java.util.Map;

public class ActiveAlertPoller {
    public static final ActiveAlertPoller INSTANCE = new ActiveAlertPoller();

    public static final int TIME_WINDOW_MINUTES = 20;

    private final ClientFireAlertService alertService = new ClientFireAlertServiceImpl();

    private static final int POLLING_INTERVAL_MILLIS = 30000;

    private PollLoader<Map<AlertGroupKey, AlertGroup>> loader;

    private PollResultListener<Map<AlertGroupKey, AlertGroup>> listener;

    private PollerInstance pollerInstance;

    /**
     * Keyed by caller id, so adding with an existing id replaces that caller's callback.
     */
    private final Map<String, AsyncCallback<Map<AlertGroupKey, AlertGroup>>> listeners = new HashMap<>();

    private boolean started = false;

    private ActiveAlertPoller() {
    }

    public void start() {
        if (!started) {
            loader = new PollLoader<Map<AlertGroupKey, AlertGroup>>("ActiveAlertLoader", POLLING_INTERVAL_MILLIS, true) {
                @Override
                public void load(AsyncCallback<Map<AlertGroupKey, AlertGroup>> callback) {
                    // The window moves with each load: a load at 14:30 asks for alerts from 14:10
                    // on.
                    alertService.getActiveAlerts(JxDateTimeBuilder.fromNow().minusMinutes(TIME_WINDOW_MINUTES), callback);
                }
            };
            listener = data -> {
                for (Map.Entry<String, AsyncCallback<Map<AlertGroupKey, AlertGroup>>> callback : listeners.entrySet()) {
                    // Only onSuccess is called. The map is read for each result, so callbacks
                    // added after start() also receive later polls.
                    callback.getValue().onSuccess(data);
                }
            };
            pollerInstance = new PollerInstance<Map<AlertGroupKey, AlertGroup>>(loader, new SimplePollFailureHandler());
            pollerInstance.addListener(listener);
        }
        started = true;
    }

    public void addListener(final String id, final AsyncCallback<Map<AlertGroupKey, AlertGroup>> callback) {
        listeners.put(id, callback);
    }

    public void stop(final String id) {
        if (listeners.containsKey(id)) {
            listeners.remove(id);
        }

        if (listeners.isEmpty()) {
            if (pollerInstance != null) {
                pollerInstance.removeListener(listener);
            }

            listener = null;
            loader = null;
            pollerInstance = null;
            started = false;
        }
    }

    public void forcePoll() {
        // Needs start() first, with no teardown since, because pollerInstance is null otherwise.
        pollerInstance.forcePoll();
    }
}
