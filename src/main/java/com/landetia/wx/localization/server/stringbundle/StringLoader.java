package com.landetia.wx.localization.server.stringbundle;

import java.util.Locale;
import java.util.Map;

/**
 * One source of localized strings.
 */
public interface StringLoader {

    /**
     * The strings this source holds for exactly this locale ({@link Locale#ROOT} for the default
     * texts), by bundle name (qualified, or simple to apply to every bundle of that simple name) and
     * string key.
     */
    Map<String, Map<String, String>> load(Locale locale);
}
