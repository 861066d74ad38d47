package com.landetia.wx.localization;

import java.util.Locale;

/**
 * Gives the locale of the current user.
 */
public interface I18NLocale {

    Locale getLocale();
}
