/*
 * Vincenty geodesy, part 3 of 3: Vincenty's direct and inverse solutions on the WGS84 ellipsoid and the
 * Vincenty object the client creates (new Vincenty().VincentyLatLon(lat, lon)).
 */
(function (window) {
    var geo = window.VincentyGeo;
    var rad = geo.toRadians, deg = geo.toDegrees;

    geo.direct = function (start, distance, initialBearing) {
        var e = geo.ellipsoid, a = e.a, b = e.b, f = e.f;
        var phi1 = rad(start.lat), lambda1 = rad(start.lon), alpha1 = rad(initialBearing), s = distance;
        var sinAlpha1 = Math.sin(alpha1), cosAlpha1 = Math.cos(alpha1);
        var tanU1 = (1 - f) * Math.tan(phi1), cosU1 = 1 / Math.sqrt(1 + tanU1 * tanU1), sinU1 = tanU1 * cosU1;
        var sigma1 = Math.atan2(tanU1, cosAlpha1);
        var sinAlpha = cosU1 * sinAlpha1;
        var cosSqAlpha = 1 - sinAlpha * sinAlpha;
        var uSq = cosSqAlpha * (a * a - b * b) / (b * b);
        var A = 1 + uSq / 16384 * (4096 + uSq * (-768 + uSq * (320 - 175 * uSq)));
        var B = uSq / 1024 * (256 + uSq * (-128 + uSq * (74 - 47 * uSq)));
        var sigma = s / (b * A), sigmaP, cos2SigmaM, sinSigma, cosSigma, iterations = 0;
        do {
            cos2SigmaM = Math.cos(2 * sigma1 + sigma);
            sinSigma = Math.sin(sigma);
            cosSigma = Math.cos(sigma);
            var deltaSigma = B * sinSigma * (cos2SigmaM + B / 4 * (cosSigma * (-1 + 2 * cos2SigmaM * cos2SigmaM)
                - B / 6 * cos2SigmaM * (-3 + 4 * sinSigma * sinSigma) * (-3 + 4 * cos2SigmaM * cos2SigmaM)));
            sigmaP = sigma;
            sigma = s / (b * A) + deltaSigma;
        } while (Math.abs(sigma - sigmaP) > 1e-12 && ++iterations < 100);
        var x = sinU1 * sinSigma - cosU1 * cosSigma * cosAlpha1;
        var phi2 = Math.atan2(sinU1 * cosSigma + cosU1 * sinSigma * cosAlpha1, (1 - f) * Math.sqrt(sinAlpha * sinAlpha + x * x));
        var lambda = Math.atan2(sinSigma * sinAlpha1, cosU1 * cosSigma - sinU1 * sinSigma * cosAlpha1);
        var C = f / 16 * cosSqAlpha * (4 + f * (4 - 3 * cosSqAlpha));
        var L = lambda - (1 - C) * f * sinAlpha * (sigma + C * sinSigma * (cos2SigmaM + C * cosSigma * (-1 + 2 * cos2SigmaM * cos2SigmaM)));
        var alpha2 = Math.atan2(sinAlpha, -x);
        return {
            point: new geo.LatLon(deg(phi2), geo.wrap180(deg(lambda1 + L))),
            finalBearing: geo.wrap360(deg(alpha2))
        };
    };

    geo.inverse = function (p1, p2) {
        var e = geo.ellipsoid, a = e.a, b = e.b, f = e.f;
        var phi1 = rad(p1.lat), lambda1 = rad(p1.lon), phi2 = rad(p2.lat), lambda2 = rad(p2.lon);
        var L = lambda2 - lambda1;
        var tanU1 = (1 - f) * Math.tan(phi1), cosU1 = 1 / Math.sqrt(1 + tanU1 * tanU1), sinU1 = tanU1 * cosU1;
        var tanU2 = (1 - f) * Math.tan(phi2), cosU2 = 1 / Math.sqrt(1 + tanU2 * tanU2), sinU2 = tanU2 * cosU2;
        var lambda = L, lambdaP, iterations = 0;
        var sinLambda, cosLambda, sinSigma = 0, cosSigma = 1, sigma = 0, sinAlpha, cosSqAlpha = 1, cos2SigmaM = 0;
        do {
            sinLambda = Math.sin(lambda);
            cosLambda = Math.cos(lambda);
            var sinSqSigma = (cosU2 * sinLambda) * (cosU2 * sinLambda)
                + (cosU1 * sinU2 - sinU1 * cosU2 * cosLambda) * (cosU1 * sinU2 - sinU1 * cosU2 * cosLambda);
            if (sinSqSigma === 0) {
                break; // coincident points
            }
            sinSigma = Math.sqrt(sinSqSigma);
            cosSigma = sinU1 * sinU2 + cosU1 * cosU2 * cosLambda;
            sigma = Math.atan2(sinSigma, cosSigma);
            sinAlpha = cosU1 * cosU2 * sinLambda / sinSigma;
            cosSqAlpha = 1 - sinAlpha * sinAlpha;
            cos2SigmaM = (cosSqAlpha !== 0) ? (cosSigma - 2 * sinU1 * sinU2 / cosSqAlpha) : 0; // equatorial line
            var C = f / 16 * cosSqAlpha * (4 + f * (4 - 3 * cosSqAlpha));
            lambdaP = lambda;
            lambda = L + (1 - C) * f * sinAlpha * (sigma + C * sinSigma * (cos2SigmaM + C * cosSigma * (-1 + 2 * cos2SigmaM * cos2SigmaM)));
        } while (Math.abs(lambda - lambdaP) > 1e-12 && ++iterations < 1000);
        var uSq = cosSqAlpha * (a * a - b * b) / (b * b);
        var A = 1 + uSq / 16384 * (4096 + uSq * (-768 + uSq * (320 - 175 * uSq)));
        var B = uSq / 1024 * (256 + uSq * (-128 + uSq * (74 - 47 * uSq)));
        var deltaSigma = B * sinSigma * (cos2SigmaM + B / 4 * (cosSigma * (-1 + 2 * cos2SigmaM * cos2SigmaM)
            - B / 6 * cos2SigmaM * (-3 + 4 * sinSigma * sinSigma) * (-3 + 4 * cos2SigmaM * cos2SigmaM)));
        var s = b * A * (sigma - deltaSigma);
        var alpha1 = Math.atan2(cosU2 * sinLambda, cosU1 * sinU2 - sinU1 * cosU2 * cosLambda);
        var alpha2 = Math.atan2(cosU1 * sinLambda, -sinU1 * cosU2 + cosU1 * sinU2 * cosLambda);
        return {
            distance: s,
            initialBearing: (s === 0) ? NaN : geo.wrap360(deg(alpha1)),
            finalBearing: (s === 0) ? NaN : geo.wrap360(deg(alpha2))
        };
    };

    window.Vincenty = function () {
        this.VincentyLatLon = function (lat, lon) {
            return new geo.LatLon(lat, lon);
        };
    };
})(window);
