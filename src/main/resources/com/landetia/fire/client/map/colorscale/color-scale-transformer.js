/*
 * colorScaleTransformerModule: the colour of a value on a colour scale (the JSON of ColorScaleSerializer:
 * "joints" with value, color, colorBefore, colorAfter, or "map" with value and color), interpolated with
 * chroma between joints.
 */
(function (window) {
    var module = window.colorScaleTransformerModule = window.colorScaleTransformerModule || {};

    module.colorFor = function (scale, value) {
        if (scale.map) {
            for (var m = 0; m < scale.map.length; m++) {
                if (scale.map[m].value === value) {
                    return scale.map[m].color;
                }
            }
            return null;
        }
        var joints = scale.joints || [];
        if (!joints.length) {
            return null;
        }
        if (value < joints[0].value) {
            return joints[0].colorBefore || null;
        }
        for (var i = 0; i < joints.length - 1; i++) {
            var a = joints[i], b = joints[i + 1];
            if (value >= a.value && value < b.value) {
                var from = a.colorAfter || a.color, to = b.colorBefore || b.color;
                if (!from || !to) {
                    return from || null;
                }
                return window.chroma.mix(from, to, (value - a.value) / (b.value - a.value), "rgb").hex();
            }
        }
        var last = joints[joints.length - 1];
        return (value === last.value) ? (last.color || last.colorBefore) : (last.colorAfter || null);
    };

    /** CSS linear-gradient stops from the first to the last joint. */
    module.gradientStops = function (scale) {
        var joints = scale.joints || [];
        if (joints.length < 2) {
            return [];
        }
        var min = joints[0].value, span = joints[joints.length - 1].value - min;
        return joints.map(function (j) {
            return (j.color || j.colorAfter || j.colorBefore || "#ffffff") + " " + (100 * (j.value - min) / span).toFixed(2) + "%";
        });
    };

    (window.props = window.props || {}).colorScaleTransformerModule = true;
})(window);
