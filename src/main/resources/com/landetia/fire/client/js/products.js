/*
 * PRODUCTS: the radar and lightning products a warning's criterion can be set on. productType, productValue and
 * dataType are what the server reads from a criterion (LIVE products name a moment label as data type, others a
 * DataType); settings are the product settings the server needs for that product, with their defaults; unit and the
 * settings' labels are keys of AlertPageStrings. Lightning (TIME_SPAN) counts the strikes in the area of the types
 * set to 1 in the last clearTime minutes (20 when the warning has other criteria); it reads no threshold.
 */
(function (window) {
    window.PRODUCTS = {
        list: [
            { label: "PPI Z", productType: "LIVE", productValue: "PPI", dataType: "Z", unit: "dBZ", settings: { elevationDeg: 0.5 } },
            { label: "CAPPI Z", productType: "LIVE", productValue: "CAPPI", dataType: "Z", unit: "dBZ", settings: { altitude: 2 } },
            { label: "MAX Z", productType: "LIVE", productValue: "MAX", dataType: "Z", unit: "dBZ", settings: { minHeight: 1, maxHeight: 10 } },
            { label: "TOPS Z", productType: "LIVE", productValue: "TOPS", dataType: "Z", unit: "km", settings: { reflectivityThreshold: 20 } },
            { label: "PPI V", productType: "LIVE", productValue: "PPI", dataType: "V", unit: "ms", settings: { elevationDeg: 0.5 } },
            { label: "Lightning", productType: "PREGEN", productValue: "TIME_SPAN", dataType: "TIME_SPAN", settings: { strokeCount: 1,
                clearTime: 20, lightningTypePositiveCG: 1, lightningTypeNegativeCG: 1, lightningTypePositiveIC: 1, lightningTypeNegativeIC: 1 } }
        ],
        settingLabels: {
            elevationDeg: ["elevation", "degrees"],
            altitude: ["height", "km"],
            minHeight: ["lower", "km"],
            maxHeight: ["upper", "km"],
            reflectivityThreshold: ["threshold", "dBZ"],
            strokeCount: ["strokes", ""],
            clearTime: ["clearTime", "minutes"],
            lightningTypePositiveCG: ["positiveCg", ""],
            lightningTypeNegativeCG: ["negativeCg", ""],
            lightningTypePositiveIC: ["positiveIc", ""],
            lightningTypeNegativeIC: ["negativeIc", ""]
        },
        /** The product of a criterion, or undefined when none of the list matches it. */
        find: function (criterion) {
            return this.list.filter(function (p) {
                return p.productType === criterion.productType && p.productValue === criterion.productValue
                    && p.dataType === criterion.dataType;
            })[0];
        }
    };
    (window.props = window.props || {}).PRODUCTS = true;
})(window);
