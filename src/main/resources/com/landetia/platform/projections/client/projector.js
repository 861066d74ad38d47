/*
 * Azimuthal equidistant projections centred on a radar: registerAzEqProjection(name, lon, lat) defines the
 * projection in proj4 under the given SRS name and hands proj4 to OpenLayers, which then knows it too.
 */
(function (window) {
    window.registerAzEqProjection = function (srsName, longitude, latitude) {
        window.proj4.defs(srsName, "+proj=aeqd +lat_0=" + latitude + " +lon_0=" + longitude
            + " +x_0=0 +y_0=0 +ellps=WGS84 +datum=WGS84 +units=m +no_defs");
        if (window.ol && window.ol.proj && window.ol.proj.setProj4) {
            window.ol.proj.setProj4(window.proj4);
        }
    };
})(window);
