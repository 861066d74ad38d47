/*
 * Vincenty geodesy, part 2 of 3: the point on the ellipsoid (latitude and longitude in degrees) with its
 * distance, bearings and destination; the solutions themselves are in part 3.
 */
(function (window) {
    var geo = window.VincentyGeo;

    function LatLon(lat, lon) {
        this.lat = Number(lat);
        this.lon = Number(lon);
    }

    /** Distance in metres to point along the geodesic. */
    LatLon.prototype.distanceTo = function (point) {
        return geo.inverse(this, point).distance;
    };

    /** Initial bearing in degrees from north to point. */
    LatLon.prototype.initialBearingTo = function (point) {
        return geo.inverse(this, point).initialBearing;
    };

    /** Final bearing in degrees from north on arriving at point. */
    LatLon.prototype.finalBearingTo = function (point) {
        return geo.inverse(this, point).finalBearing;
    };

    /** The point at distance metres along the geodesic starting at bearing degrees. */
    LatLon.prototype.destinationPoint = function (bearing, distance) {
        return geo.direct(this, distance, bearing).point;
    };

    geo.LatLon = LatLon;
})(window);
