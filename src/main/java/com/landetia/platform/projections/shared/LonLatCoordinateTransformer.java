package com.landetia.platform.projections.shared;

import com.landetia.platform.core.shared.dto.GeoPoint;
import com.landetia.platform.core.shared.dto.LonLat;

/**
 * Transforms WGS84 longitude/latitude (as x/y) to map coordinates of an SRS; the inverse gives
 * {@link LonLat}s.
 */
public interface LonLatCoordinateTransformer extends GeoCoordinateTransformer {
    @Override
    LonLat inverseTransform(GeoPoint point);
}
