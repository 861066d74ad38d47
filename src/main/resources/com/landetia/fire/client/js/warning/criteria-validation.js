/*
 * criteriaValidationModule.validate(criterion): the names of the fields of a warning's criterion that are wrong: its
 * product, threshold sign, threshold value and product settings (each a number). Lightning (TIME_SPAN) reads no
 * threshold, so its value is not required.
 */
(function (window) {
    var module = window.criteriaValidationModule = window.criteriaValidationModule || {};

    module.validate = function (criterion) {
        var invalid = [];
        if (!criterion.productType || !criterion.productValue || !criterion.dataType) { invalid.push("product"); }
        if (criterion.thresholdSign !== "GREATER" && criterion.thresholdSign !== "SMALLER") { invalid.push("thresholdSign"); }
        if (criterion.productValue !== "TIME_SPAN" && !window.validationModule.isNumber(criterion.thresholdValue)) {
            invalid.push("thresholdValue");
        }
        Object.keys(criterion.productSettings || {}).forEach(function (key) {
            if (!window.validationModule.isNumber(criterion.productSettings[key])) { invalid.push(key); }
        });
        return invalid;
    };
    (window.props = window.props || {}).criteriaValidationModule = true;
})(window);
