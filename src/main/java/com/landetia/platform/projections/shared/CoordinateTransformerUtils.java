/*
 * Turns whatever transformer a factory makes from WGS84 to an SRS into a
 * LonLatCoordinateTransformer. It reuses the transformer when it already has that type, and
 * otherwise wraps it so that only the type of the inverse result changes.
 */
package com.landetia.platform.projections.shared;

import com.landetia.platform.core.shared.dto.GeoPoint;
import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.platform.core.shared.dto.Srs;

/**
 * Helpers for coordinate transformers.
 */
public final class CoordinateTransformerUtils {
    private CoordinateTransformerUtils() {
        // Thrown so the class cannot be instantiated even through reflection.
        throw new AssertionError("Utility class");
    }

    /**
     * A transformer from WGS84 lon/lat to the SRS, made by the factory.
     */
    public static LonLatCoordinateTransformer getLonLatTransformer(GeoCoordinateTransformerFactory factory, Srs srs) {
        final GeoCoordinateTransformer transformer = factory.getCoordinateTransformer(Srs.WGS84, srs);
        if (transformer instanceof LonLatCoordinateTransformer) {
            return (LonLatCoordinateTransformer) transformer;
        }
        return new LonLatCoordinateTransformer() {
            @Override
            public GeoPoint transform(GeoPoint point) {
                return transformer.transform(point);
            }

            @Override
            public LonLat inverseTransform(GeoPoint point) {
                GeoPoint lonLat = transformer.inverseTransform(point);
                // Returns the wrapped result as it is when it is already a LonLat, and otherwise
                // builds a LonLat from it, so callers never get a plain GeoPoint.
                return lonLat instanceof LonLat ? (LonLat) lonLat : new LonLat(lonLat);
            }
        };
    }
}
