package com.landetia.wx.common.client.util;

import com.landetia.wx.localization.StringBundle;

import java.util.MissingResourceException;

/**
 * String helpers for client code.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * The bundle's text for a name used as a string key (a component's stored title, for example),
     * or the name itself when the bundle has no such string.
     */
    public static String getI18nName(String name, StringBundle bundle) {
        if (name == null || bundle == null) {
            return name;
        }
        try {
            String text = bundle.get(name);
            return text != null ? text : name;
        } catch (MissingResourceException e) {
            return name;
        }
    }

    /** True when the string holds more than white space. */
    public static boolean isDefined(String s) {
        return s != null && !s.trim().isEmpty();
    }
}
