/*
 * Declares locale services: localized string bundles as text for the full client and the login
 * page, a string localizer, locale resolution and the list of supported locales.
 */
package com.landetia.fire.server.service;

import com.landetia.wx.localization.shared.StringLocalizer;

import java.util.List;

public interface FireStringBundleService
{
    public String getStringsForLocale(String locale);

    public String getLoginStringsForLocale(String locale);

    public StringLocalizer getStringLocalizerForLocale(String locale);

    public String getActualLocale(String locale);

    public List<String> getSupportedLocales();

    String getDocLocale(String locale);
}
