/*
 * Vincenty geodesy, part 1 of 3: the WGS84 ellipsoid and angle helpers shared by the other two parts.
 */
(function (window) {
    var geo = window.VincentyGeo = window.VincentyGeo || {};

    geo.ellipsoid = { a: 6378137, b: 6356752.314245, f: 1 / 298.257223563 };

    geo.toRadians = function (degrees) {
        return degrees * Math.PI / 180;
    };

    geo.toDegrees = function (radians) {
        return radians * 180 / Math.PI;
    };

    /** Wraps degrees to [0, 360). */
    geo.wrap360 = function (degrees) {
        return ((degrees % 360) + 360) % 360;
    };

    /** Wraps degrees to [-180, 180). */
    geo.wrap180 = function (degrees) {
        return ((degrees + 540) % 360) - 180;
    };
})(window);
