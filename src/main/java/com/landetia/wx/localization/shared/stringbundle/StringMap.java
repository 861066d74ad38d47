package com.landetia.wx.localization.shared.stringbundle;

import java.util.Map;

/**
 * The resolved strings of one locale, by string bundle (qualified interface name) and string key.
 */
public interface StringMap {

    /**
     * The string under "Bundle.key", where Bundle is the bundle's simple or qualified name.
     */
    String getShort(String shortKey) throws MissingStringException;

    String getLong(String stringBundleClassName, String stringName) throws MissingStringException;

    /**
     * All strings of one bundle, key to text; empty when the bundle has none.
     */
    Map<String, String> getMappingFor(String bundleName);
}
