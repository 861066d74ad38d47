package com.landetia.platform.projections.shared;

import com.landetia.platform.core.shared.dto.GeoPoint;

/**
 * Moves the wrapping seam of a transformer's output to the other side of the world: output x
 * below 0 is shifted by one map width up, so a region crossing the antimeridian stays in one
 * piece (x in [0, mapWidth) instead of [-mapWidth/2, mapWidth/2)). The inverse shifts x above
 * mapWidth/2 back down before the wrapped transformer's inverse.
 */
public class UnwrappingCoordinateTransformer implements GeoCoordinateTransformer {
    private final GeoCoordinateTransformer transformer;
    private final double mapWidth;

    public UnwrappingCoordinateTransformer(GeoCoordinateTransformer transformer, double mapWidth) {
        this.transformer = transformer;
        this.mapWidth = mapWidth;
    }

    @Override
    public GeoPoint transform(GeoPoint point) {
        GeoPoint out = transformer.transform(point);
        if (out.getX() < 0) {
            return new GeoPoint(out.getX() + mapWidth, out.getY());
        }
        return out;
    }

    @Override
    public GeoPoint inverseTransform(GeoPoint point) {
        GeoPoint in = point;
        if (point.getX() > mapWidth / 2) {
            in = new GeoPoint(point.getX() - mapWidth, point.getY());
        }
        return transformer.inverseTransform(in);
    }
}
