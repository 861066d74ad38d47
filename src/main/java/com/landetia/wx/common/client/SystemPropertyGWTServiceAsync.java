/*
 * Async twin of the system property RPC service. Each result is delivered to an AsyncCallback, and
 * Util lazily creates one shared proxy.
 */
package com.landetia.wx.common.client;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.wx.common.client.model.ClientSystemProperty;

import java.util.List;

/**
 * Asynchronous side of {@link SystemPropertyGWTService}.
 */
public interface SystemPropertyGWTServiceAsync {

    void getAll(AsyncCallback<List<ClientSystemProperty>> callback);

    void getByKey(String key, AsyncCallback<ClientSystemProperty> callback);

    void saveOrUpdate(ClientSystemProperty systemProperty, AsyncCallback<ClientSystemProperty> callback);

    final class Util {

        private static SystemPropertyGWTServiceAsync instance;

        private Util() {
        }

        /**
         * Builds the proxy with GWT.create only while none exists, then returns that same
         * instance.
         */
        public static SystemPropertyGWTServiceAsync getInstance() {
            if (instance == null) {
                instance = GWT.create(SystemPropertyGWTService.class);
            }
            return instance;
        }
    }
}
