/*
 * Async twin of the server clock service: the server's UTC milliseconds arrive in a callback. Util
 * shares one lazily created proxy.
 */
package com.landetia.wx.common.client;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.rpc.AsyncCallback;

/**
 * Asynchronous side of {@link TimeZoneGWTService}.
 */
public interface TimeZoneGWTServiceAsync {

    void getCurrentUtcTime(AsyncCallback<Long> callback);

    final class Util {

        private static TimeZoneGWTServiceAsync instance;

        private Util() {
        }

        /**
         * The first call creates the proxy; later calls reuse it.
         */
        public static TimeZoneGWTServiceAsync getInstance() {
            if (instance == null) {
                instance = GWT.create(TimeZoneGWTService.class);
            }
            return instance;
        }
    }
}
