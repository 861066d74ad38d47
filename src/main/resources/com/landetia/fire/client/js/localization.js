/*
 * localizationModule: strings and number formats for the page scripts, read from the string bundles the
 * client puts on the page (wx.StringBundles) and the user's units (wx.clientUnits).
 */
(function (window) {
    var module = window.localizationModule = window.localizationModule || {};

    /** The localized text of key in the named bundle, or fallback (or the key) when the page has none. */
    module.getString = function (bundleName, key, fallback) {
        var bundles = window.wx && window.wx.StringBundles;
        var bundle = bundles && bundles[bundleName];
        var value = bundle && bundle[key];
        return (value === undefined || value === null) ? (fallback !== undefined ? fallback : key) : String(value);
    };

    /** METRIC, IMPERIAL or AVIATION as the user chose. */
    module.getUnits = function () {
        return (window.wx && window.wx.clientUnits) || "METRIC";
    };

    /** A distance given in metres, in the user's units (km, mi or NM) with the given decimals. */
    module.formatDistance = function (meters, decimals) {
        var units = module.getUnits();
        var d = (decimals === undefined) ? 1 : decimals;
        if (units === "IMPERIAL") {
            return (meters / 1609.344).toFixed(d) + " mi";
        }
        if (units === "AVIATION") {
            return (meters / 1852).toFixed(d) + " NM";
        }
        return (meters / 1000).toFixed(d) + " km";
    };

    (window.props = window.props || {}).localizationModule = true;
})(window);
