/*
 * Asynchronous GWT RPC side of LocalizationService: each method returns at once and later passes
 * the bundles' JSON to the callback.
 */
package com.landetia.wx.localization.shared.service;

import com.google.gwt.user.client.rpc.AsyncCallback;

public interface LocalizationServiceAsync {

    void getStringBundles(String jsonLocale, AsyncCallback<String> callback);

    void getStringBundles(String jsonLocale, boolean includeAdminStringBundles, AsyncCallback<String> callback);
}
