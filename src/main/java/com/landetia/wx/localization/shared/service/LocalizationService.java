package com.landetia.wx.localization.shared.service;

import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;

/**
 * GWT RPC service giving the string bundles of a locale, as JSON: an object from each bundle's
 * qualified interface name to an object from string key to text.
 */
@RemoteServiceRelativePath("localization")
public interface LocalizationService extends RemoteService {

    /** The bundles of the locale, with the administration bundles. */
    String getStringBundles(String jsonLocale);

    String getStringBundles(String jsonLocale, boolean includeAdminStringBundles);
}
