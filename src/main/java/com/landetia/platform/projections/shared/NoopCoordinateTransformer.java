/*
 * Identity transformer: both directions return the very point instance they are given, not a copy.
 */
package com.landetia.platform.projections.shared;

import com.landetia.platform.core.shared.dto.GeoPoint;

/**
 * Leaves points as they are.
 */
public class NoopCoordinateTransformer implements GeoCoordinateTransformer {
    @Override
    public GeoPoint transform(GeoPoint point) {
        return point;
    }

    @Override
    public GeoPoint inverseTransform(GeoPoint point) {
        return point;
    }
}
