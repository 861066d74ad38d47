/*
 * mapModule: helpers of the page scripts for the OpenLayers map: coordinates between EPSG:4326 and a map
 * projection, and geodesic points (GeographicLib) for circles and lines on the ellipsoid.
 */
(function (window) {
    var module = window.mapModule = window.mapModule || {};

    module.toMap = function (lon, lat, srs) {
        return window.ol.proj.transform([lon, lat], "EPSG:4326", srs);
    };

    module.toLonLat = function (coordinate, srs) {
        return window.ol.proj.transform(coordinate, srs, "EPSG:4326");
    };

    /** The point at distance metres from lon/lat towards azimuth degrees, as [lon, lat]. */
    module.destination = function (lon, lat, azimuth, distance) {
        var r = window.GeographicLib.Geodesic.WGS84.Direct(lat, lon, azimuth, distance);
        return [r.lon2, r.lat2];
    };

    /** A geodesic circle of radius metres around lon/lat in the map projection, closed, with steps points. */
    module.geodesicCircle = function (lon, lat, radius, srs, steps) {
        var n = steps || 180, ring = [];
        for (var i = 0; i <= n; i++) {
            var p = module.destination(lon, lat, 360 * i / n, radius);
            ring.push(module.toMap(p[0], p[1], srs));
        }
        return ring;
    };

    (window.props = window.props || {}).mapModule = true;
})(window);
