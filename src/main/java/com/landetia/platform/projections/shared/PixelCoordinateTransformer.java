package com.landetia.platform.projections.shared;

import com.landetia.platform.core.shared.dto.GeoPoint;
import com.landetia.platform.core.shared.dto.Pixel;

/**
 * Transforms pixels of an image to map coordinates and back.
 */
public interface PixelCoordinateTransformer extends CoordinateTransformer<Pixel, GeoPoint> {
    @Override
    GeoPoint transform(Pixel point);

    @Override
    Pixel inverseTransform(GeoPoint point);
}
