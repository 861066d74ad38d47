/*
 * PRODUCTS: the radar products a warning's criterion can be set on. productType, productValue and dataType are
 * what the server reads from a criterion (LIVE products name a moment label as data type); settings are the
 * product settings the server needs for that product, with their defaults; unit and the settings' labels are keys
 * of AlertPageStrings.
 */
(function (window) {
    window.PRODUCTS = {
        list: [
            { label: "PPI Z", productType: "LIVE", productValue: "PPI", dataType: "Z", unit: "dBZ", settings: { elevationDeg: 0.5 } },
            { label: "CAPPI Z", productType: "LIVE", productValue: "CAPPI", dataType: "Z", unit: "dBZ", settings: { altitude: 2 } },
            { label: "MAX Z", productType: "LIVE", productValue: "MAX", dataType: "Z", unit: "dBZ", settings: { minHeight: 1, maxHeight: 10 } },
            { label: "TOPS Z", productType: "LIVE", productValue: "TOPS", dataType: "Z", unit: "km", settings: { reflectivityThreshold: 20 } },
            { label: "PPI V", productType: "LIVE", productValue: "PPI", dataType: "V", unit: "ms", settings: { elevationDeg: 0.5 } }
        ],
        settingLabels: {
            elevationDeg: ["elevation", "degrees"],
            altitude: ["height", "km"],
            minHeight: ["lower", "km"],
            maxHeight: ["upper", "km"],
            reflectivityThreshold: ["threshold", "dBZ"]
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
