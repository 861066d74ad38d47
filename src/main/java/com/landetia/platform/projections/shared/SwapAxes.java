package com.landetia.platform.projections.shared;

import com.landetia.platform.core.shared.dto.GeoPoint;

/**
 * A transformer seen with x and y swapped on both sides: points given and returned are (y, x) of
 * the wrapped transformer's.
 */
public class SwapAxes implements GeoCoordinateTransformer {
    private final GeoCoordinateTransformer transformer;

    public SwapAxes(GeoCoordinateTransformer transformer) {
        this.transformer = transformer;
    }

    @Override
    public GeoPoint transform(GeoPoint point) {
        return swap(transformer.transform(swap(point)));
    }

    @Override
    public GeoPoint inverseTransform(GeoPoint point) {
        return swap(transformer.inverseTransform(swap(point)));
    }

    private static GeoPoint swap(GeoPoint point) {
        return new GeoPoint(point.getY(), point.getX());
    }
}
