package com.landetia.platform.projections.shared;

import com.landetia.platform.core.shared.dto.GeoPoint;
import com.landetia.platform.core.shared.dto.Srs;

/**
 * The x axis of WGS84 and Web Mercator wraps around the world; these helpers deal with that.
 */
public final class WrappingUtils {
    /**
     * Circumference of the Web Mercator sphere in meters.
     */
    public static final double WEB_MERCATOR_WIDTH = 2 * 20037508.342789244;
    public static final double WGS84_WIDTH = 360.0;

    private WrappingUtils() {
        throw new AssertionError("Utility class");
    }

    /**
     * The width of the world in the SRS's x units, or 0 when its x axis does not wrap.
     */
    public static double getMapWidth(Srs srs) {
        if (Srs.WEB_MERCATOR.equals(srs)) {
            return WEB_MERCATOR_WIDTH;
        }
        if (Srs.WGS84.equals(srs)) {
            return WGS84_WIDTH;
        }
        return 0.0;
    }

    /**
     * The point with x rolled by whole map widths into [-mapWidth/2, mapWidth/2).
     */
    public static GeoPoint rollX(GeoPoint point, double mapWidth) {
        double half = mapWidth / 2;
        double x = point.getX();
        if (x >= -half && x < half) {
            return point;
        }
        double rolled = (x + half) % mapWidth;
        if (rolled < 0) {
            rolled += mapWidth;
        }
        return new GeoPoint(rolled - half, point.getY());
    }
}
