package com.landetia.wx.localization.client.stringbundle;

/**
 * The strings of one string bundle on the page: the host page (or the entry point) sets
 * {@code $wnd.wx[dictionaryName]} to a JSON object holding, under each bundle's qualified interface name,
 * an object from string key to localized text.
 */
public class StringsDictionary {

    private final String dictionaryName;

    private final String bundleName;

    public StringsDictionary(String dictionaryName, String bundleName) {
        this.dictionaryName = dictionaryName;
        this.bundleName = bundleName;
    }

    /**
     * Returns the text stored under key, or the key itself when the page holds none: callers look up
     * data names (data types, moments, layer titles) and show the raw key when no translation exists
     * (see the fire client's ClientStringUtils.cleanupString).
     */
    public String get(String key) {
        String value = lookup(dictionaryName, bundleName, key);
        return value == null ? key : value;
    }

    private static native String lookup(String dictionaryName, String bundleName, String key) /*-{
        var dict = $wnd.wx && $wnd.wx[dictionaryName];
        var bundle = dict && dict[bundleName];
        var value = bundle && bundle[key];
        return (value === undefined || value === null) ? null : String(value);
    }-*/;
}
