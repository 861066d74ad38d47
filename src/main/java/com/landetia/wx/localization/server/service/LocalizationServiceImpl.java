/*
 * A GWT RPC servlet that returns localized string bundles as JSON for a locale sent as JSON. It
 * delegates to the ServerLocalizationService singleton.
 */
package com.landetia.wx.localization.server.service;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.landetia.wx.localization.server.ServerLocalizationService;
import com.landetia.wx.localization.shared.service.LocalizationService;

public class LocalizationServiceImpl extends RemoteServiceServlet implements LocalizationService {

    @Override
    public String getStringBundles(String jsonLocale) {
        // The one-argument form always includes the admin bundles.
        return getStringBundles(jsonLocale, true);
    }

    @Override
    public String getStringBundles(String jsonLocale, boolean includeAdminStringBundles) {
        return ServerLocalizationService.get().getStringBundlesAsJson(jsonLocale, includeAdminStringBundles);
    }
}
