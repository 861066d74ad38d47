/*
 * Answers lookups over a map from bundle name to string key to text, held as given. getLong needs
 * the exact qualified bundle name, while getShort also accepts a simple bundle name and then
 * searches the qualified names ending in it. Both throw MissingStringException when nothing
 * matches.
 */
package com.landetia.wx.localization.server.stringbundle;

import com.landetia.wx.localization.shared.stringbundle.MissingStringException;
import com.landetia.wx.localization.shared.stringbundle.StringMap;

import java.util.Collections;
import java.util.Map;

/**
 * Resolved strings by bundle name and key.
 */
class StringMapImpl implements StringMap {

    private final Map<String, Map<String, String>> strings;

    StringMapImpl(Map<String, Map<String, String>> strings) {
        this.strings = strings;
    }

    @Override
    public String getShort(String shortKey) throws MissingStringException {
        int dot = shortKey.lastIndexOf('.');
        // Split at the last dot: "Bundle.title" gives bundle "Bundle" and key "title"; a key
        // without a dot is looked up in the bundle named by the empty string.
        String bundle = dot < 0 ? "" : shortKey.substring(0, dot);
        String key = shortKey.substring(dot + 1);
        Map<String, String> texts = strings.get(bundle);
        if (texts != null && texts.containsKey(key)) {
            return texts.get(key);
        }
        // For a simple bundle name, the first qualified name in the map's iteration order that
        // ends in "." plus that name and holds the key wins.
        for (Map.Entry<String, Map<String, String>> entry : strings.entrySet()) {
            if (entry.getKey().endsWith("." + bundle) && entry.getValue().containsKey(key)) {
                return entry.getValue().get(key);
            }
        }
        throw new MissingStringException(shortKey);
    }

    @Override
    public String getLong(String stringBundleClassName, String stringName) throws MissingStringException {
        // An unknown bundle gives an empty mapping, so it ends in the same exception as an unknown
        // key.
        String text = getMappingFor(stringBundleClassName).get(stringName);
        if (text == null) {
            throw new MissingStringException(stringBundleClassName + "." + stringName);
        }
        return text;
    }

    @Override
    public Map<String, String> getMappingFor(String bundleName) {
        // A read-only view of the held mapping, empty for an unknown bundle.
        return Collections.unmodifiableMap(strings.getOrDefault(bundleName, Collections.emptyMap()));
    }
}
