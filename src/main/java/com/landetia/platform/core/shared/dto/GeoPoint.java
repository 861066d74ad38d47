package com.landetia.platform.core.shared.dto;

/**
 * A point in the map coordinates of some SRS.
 */
public class GeoPoint extends Point2d {
    protected GeoPoint() {
    }

    public GeoPoint(double x, double y) {
        super(x, y);
    }

    public GeoPoint(Point2d point) {
        super(point);
    }
}
