package com.landetia.wx.localization.shared;

import com.landetia.wx.localization.StringBundle;

/**
 * Gives the strings of a bundle in one locale.
 */
public interface StringLocalizer {

    <T extends StringBundle> T getStringBundle(Class<T> bundleClass);
}
