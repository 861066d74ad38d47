package com.landetia.wx.localization.shared.service;

import com.google.gwt.user.client.rpc.RemoteService;

/**
 * GWT RPC: the string bundles of a locale as JSON (bundle name to key to text).
 */
public interface LocalizationService extends RemoteService {

    String getStringBundles(String jsonLocale);

    String getStringBundles(String jsonLocale, boolean includeAdminStringBundles);
}
