/*
 * Range rings around a radar: rangeRingsModule.draw(source, lon, lat, rangeMeters, srs, zoom) fills a vector
 * source with geodesic rings up to the radar range (in metres, as RadarRangeLayer hands it) and radial lines
 * every 30 degrees; the ring spacing follows the zoom. rangeRings.updateRangeCircles(center, source, srs, zoom)
 * draws rings around a map marker.
 */
(function (window) {
    var module = window.rangeRingsModule = window.rangeRingsModule || {};
    var map = window.mapModule;

    var STYLE = function () {
        return new window.ol.style.Style({
            stroke: new window.ol.style.Stroke({ color: "rgba(40, 40, 40, 0.7)", width: 1, lineDash: [4, 4] })
        });
    };

    /** Ring spacing in km for a zoom level: wider when zoomed out. */
    function spacingKm(zoom) {
        if (zoom >= 10) { return 10; }
        if (zoom >= 8) { return 25; }
        if (zoom >= 6) { return 50; }
        return 100;
    }

    function ringFeature(lon, lat, radiusMeters, srs) {
        var feature = new window.ol.Feature(new window.ol.geom.LineString(map.geodesicCircle(lon, lat, radiusMeters, srs)));
        feature.setStyle(STYLE());
        return feature;
    }

    module.draw = function (source, lon, lat, rangeMeters, srs, zoom) {
        source.clear();
        var rangeKm = rangeMeters / 1000;
        var step = spacingKm(zoom);
        var features = [];
        for (var r = step; r <= rangeKm + 1e-9; r += step) {
            features.push(ringFeature(lon, lat, r * 1000, srs));
        }
        if (rangeKm % step !== 0) {
            features.push(ringFeature(lon, lat, rangeKm * 1000, srs));
        }
        for (var azimuth = 0; azimuth < 360; azimuth += 30) {
            var coords = [];
            for (var i = 0; i <= 20; i++) {
                var p = map.destination(lon, lat, azimuth, rangeKm * 1000 * i / 20);
                coords.push(map.toMap(p[0], p[1], srs));
            }
            var line = new window.ol.Feature(new window.ol.geom.LineString(coords));
            line.setStyle(STYLE());
            features.push(line);
        }
        source.addFeatures(features);
    };

    window.rangeRings = {
        updateRangeCircles: function (center, source, srs, zoom) {
            var lon = (center.x !== undefined) ? center.x : center.getCoordinates()[0];
            var lat = (center.y !== undefined) ? center.y : center.getCoordinates()[1];
            var step = spacingKm(zoom);
            var features = [];
            for (var i = 1; i <= 3; i++) {
                features.push(ringFeature(lon, lat, i * step * 1000, srs));
            }
            source.addFeatures(features);
        }
    };

    (window.props = window.props || {}).rangeRingsModule = true;
})(window);
