/*
 * validationModule: the checks of the Alerts tab's forms. validateArea and validateWarning give the names of the
 * fields that are wrong (empty when the form may be saved).
 */
(function (window) {
    var module = window.validationModule = window.validationModule || {};

    module.MAX_NAME_LENGTH = 50;
    module.MAX_RADIUS_KM = 1000;

    module.isValidName = function (name) {
        var trimmed = String(name === undefined || name === null ? "" : name).trim();
        return trimmed.length > 0 && trimmed.length <= module.MAX_NAME_LENGTH;
    };

    /** A number written as text (or a number), within min and max where they are given. */
    module.isNumber = function (value, min, max) {
        var text = String(value === undefined || value === null ? "" : value).trim();
        var number = Number(text);
        return text !== "" && !isNaN(number) && (min === undefined || number >= min) && (max === undefined || number <= max);
    };

    module.validateArea = function (draft) {
        var invalid = [];
        if (!module.isValidName(draft.name)) { invalid.push("name"); }
        if (draft.type === "POLYGON") {
            if (!draft.geometry) { invalid.push("geometry"); }
        } else {
            if (!module.isNumber(draft.lat, -90, 90) || !module.isNumber(draft.lon, -180, 180)) { invalid.push("location"); }
            if (draft.type === "CIRCLE" && (!module.isNumber(draft.radiusKm, 0, module.MAX_RADIUS_KM) || Number(draft.radiusKm) === 0)) {
                invalid.push("radius");
            }
        }
        return invalid;
    };

    /** Criteria that are wrong are named "criterion" followed by their index. */
    module.validateWarning = function (draft) {
        var invalid = [];
        if (!module.isValidName(draft.name)) { invalid.push("name"); }
        if (!module.isNumber(draft.areaSqKm, 0)) { invalid.push("areaSqKm"); }
        if (!module.isNumber(draft.timeInterval, 0) || Number(draft.timeInterval) % 1 !== 0) { invalid.push("timeInterval"); }
        draft.criterias.forEach(function (criterion, index) {
            if (window.criteriaValidationModule.validate(criterion).length > 0) { invalid.push("criterion" + index); }
        });
        return invalid;
    };
    (window.props = window.props || {}).validationModule = true;
})(window);
