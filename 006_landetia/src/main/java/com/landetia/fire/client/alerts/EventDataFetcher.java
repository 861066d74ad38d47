package com.landetia.fire.client.alerts;

import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.EventWithProtectedAreaIds;
import com.landetia.fire.shared.rpc.ClientFireEventService;
import com.landetia.fire.shared.rpc.ClientFireEventServiceImpl;

import java.util.List;

/**
 * Debounces event fetches. Only the latest requested time is sent, 150 ms after the last
 * scheduling.
 */
public final class EventDataFetcher {

    private final ClientFireEventService eventService = new ClientFireEventServiceImpl();

    private final Timer timer;

    private final AsyncCallback<List<EventWithProtectedAreaIds>> callback;

    private DateTime requestedTime;

    public EventDataFetcher(AsyncCallback<List<EventWithProtectedAreaIds>> callback) {
        this.callback = callback;
        this.timer = new Timer() {
            @Override
            public void run() {
                makeRequest();
            }
        };
    }

    /**
     * Queue a request for the historic event data time, cancels the old one.
     *
     * @param requestedTime Requested time
     * @param useExistingIfPossible Use any existing requests instead of creating
     *                                 new one.
     */
    public void queueRequest(DateTime requestedTime, boolean useExistingIfPossible) {
        // Store requested time to be used when the actual request goes out.
        this.requestedTime = requestedTime;

        // The pending request keeps its schedule but still uses the new time, because the time is
        // read only when the timer fires.
        if (useExistingIfPossible && timer.isRunning()) {
            return;
        }

        timer.cancel();
        // Each call restarts the delay, so a burst of calls sends a single request.
        timer.schedule(150);
    }

    /**
     * Cancels all queued requests.
     */
    public void cancelRequests() {
        // Only unsent requests are cancelled. Responses to requests already sent still reach the
        // callback.
        timer.cancel();
    }

    private void makeRequest() {
        eventService.getEventsFromStore(requestedTime, callback);
    }
}
