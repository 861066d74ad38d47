package com.landetia.wx.localization.shared.service;

/**
 * Told when the string bundles have been loaded into the page.
 */
public interface StringBundleLoadedHandler {

    void onStringBundlesLoaded();
}
