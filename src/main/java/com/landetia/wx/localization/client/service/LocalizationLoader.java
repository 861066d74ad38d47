package com.landetia.wx.localization.client.service;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.wx.localization.shared.service.LocalizationService;
import com.landetia.wx.localization.shared.service.LocalizationServiceAsync;
import com.landetia.wx.localization.shared.service.StringBundleLoadedHandler;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Loads the string bundles of a locale from the {@link LocalizationService} into the page
 * ({@code $wnd.wx.StringBundles}, where the generated string bundles read them) and then tells the
 * handler. When the service fails, the bundles already on the page stay and the handler is still
 * told, so the texts fall back to those.
 */
public class LocalizationLoader {

    private static final Logger logger = Logger.getLogger(LocalizationLoader.class.getName());

    private final StringBundleLoadedHandler handler;

    public LocalizationLoader(StringBundleLoadedHandler handler) {
        this.handler = handler;
    }

    public void loadStringBundles(String locale, boolean includeAdminStringBundles) {
        LocalizationServiceAsync service = GWT.create(LocalizationService.class);
        service.getStringBundles(locale, includeAdminStringBundles, new AsyncCallback<String>() {
            @Override
            public void onSuccess(String json) {
                if (json != null) {
                    addStringBundles(json);
                }
                handler.onStringBundlesLoaded();
            }

            @Override
            public void onFailure(Throwable caught) {
                logger.log(Level.WARNING, "Loading the string bundles failed", caught);
                handler.onStringBundlesLoaded();
            }
        });
    }

    private static native void addStringBundles(String json) /*-{
        $wnd.wx = $wnd.wx || {};
        var bundles = $wnd.wx.StringBundles = $wnd.wx.StringBundles || {};
        var loaded = JSON.parse(json);
        for (var name in loaded) {
            bundles[name] = loaded[name];
        }
    }-*/;
}
