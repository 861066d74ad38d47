package com.landetia.platform.projections.shared;

import com.landetia.platform.core.shared.dto.GeoPoint;

/**
 * Transforms map coordinates of a source SRS to those of a target SRS and back.
 */
public interface GeoCoordinateTransformer extends CoordinateTransformer<GeoPoint, GeoPoint> {
    @Override
    GeoPoint transform(GeoPoint point);

    @Override
    GeoPoint inverseTransform(GeoPoint point);
}
