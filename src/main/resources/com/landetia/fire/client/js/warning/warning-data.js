/*
 * warningDataModule: the warnings (event criteria) of the Alerts tab as data: read from what AlertPage hands over,
 * new ones, and turned into the Java Warning and Criteria objects of AlertPage's save callbacks (through its
 * createWarningFromJS, createCriteriaFromJS and createMapFromJS, given as server.createWarning, createCriterion and
 * toJavaMap).
 */
(function (window) {
    var module = window.warningDataModule = window.warningDataModule || {};

    function toArray(list) { return Array.prototype.slice.call(list || []); }

    /** A warning as AlertPage builds it (timeInterval holds the minutes), with plain numbers and copied criteria. */
    module.fromServer = function (warning) {
        return {
            id: warning.id, name: warning.name, symbol: warning.symbol, icon: warning.icon, user: warning.user,
            areaSqKm: Number(warning.areaSqKm), timeInterval: Number(String(warning.timeInterval)),
            criterias: toArray(warning.criterias).map(function (c) {
                return Object.assign({}, c, { productSettings: Object.assign({}, c.productSettings) });
            })
        };
    };

    module.newWarning = function () {
        return { id: null, name: "", symbol: "", icon: "CIRCLE", areaSqKm: "1", timeInterval: "10", criterias: [] };
    };

    module.newCriterion = function (product) {
        product = product || window.PRODUCTS.list[0];
        return {
            id: null, productType: product.productType, productValue: product.productValue, dataType: product.dataType,
            productSettings: Object.assign({}, product.settings), thresholdSign: "GREATER", thresholdValue: ""
        };
    };

    /** A warning as saved: numbers where the form held text. */
    module.toSaved = function (draft) {
        return Object.assign({}, draft, {
            name: draft.name.trim(), areaSqKm: Number(draft.areaSqKm), timeInterval: Number(draft.timeInterval),
            criterias: draft.criterias.map(function (c) {
                var settings = {};
                Object.keys(c.productSettings || {}).forEach(function (key) { settings[key] = Number(c.productSettings[key]); });
                return Object.assign({}, c, { productSettings: settings, thresholdValue: Number(c.thresholdValue) });
            })
        });
    };

    module.toJavaCriteria = function (criterias, warningId, server) {
        return criterias.map(function (c) {
            return server.createCriterion(c.id || null, warningId || null, c.productType, c.productValue,
                server.toJavaMap(c.productSettings || {}), c.dataType, c.thresholdSign, String(c.thresholdValue));
        });
    };

    module.toJavaWarnings = function (warnings, server) {
        return warnings.map(function (w) {
            return server.createWarning(w.id, w.name, w.symbol, w.icon, module.toJavaCriteria(w.criterias, w.id, server),
                String(w.areaSqKm), String(w.timeInterval));
        });
    };

    /** "PPI Z > 40", the product as PRODUCTS names it (or its type, value and data type) with the threshold. */
    module.describeCriterion = function (criterion) {
        var product = window.PRODUCTS.find(criterion);
        return (product ? product.label : criterion.productType + " " + criterion.productValue + " " + criterion.dataType)
            + (criterion.thresholdSign === "SMALLER" ? " < " : " > ") + criterion.thresholdValue;
    };
    (window.props = window.props || {}).warningDataModule = true;
})(window);
