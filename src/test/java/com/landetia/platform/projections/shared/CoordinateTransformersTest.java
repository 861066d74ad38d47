/*
 * Checks this package's coordinate transformers in both directions. RasterCoordinateTransformer
 * converts between pixels and map coordinates, and the IRIS azimuthal projection is used through
 * the LonLat interfaces and wrapped in SwapAxes. UnwrappingCoordinateTransformer and WrappingUtils
 * move longitudes across the ±180 seam.
 */
package com.landetia.platform.projections.shared;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.landetia.fire.shared.projections.IrisProjectionFactory;
import com.landetia.platform.core.shared.dto.BoundingBox;
import com.landetia.platform.core.shared.dto.GeoPoint;
import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.platform.core.shared.dto.Pixel;
import com.landetia.platform.core.shared.dto.RasterSize;
import com.landetia.platform.core.shared.dto.Srs;

import org.junit.jupiter.api.Test;

/**
 * Transformers' round trips: forward then inverse gives the point back.
 */
class CoordinateTransformersTest {
    private static final double EPS = 1e-6;

    @Test
    void rasterPixelCentersSitOnIntegersAndRoundTrip() {
        // A 100 × 50 box on a 10 × 5 raster gives cells 10 units square, with rows counted down
        // from the top edge.
        RasterCoordinateTransformer rct = new RasterCoordinateTransformer(new BoundingBox(0, 0, 100, 50),
                new RasterSize(10, 5));
        // Pixel (0, 0) is the top-left cell's centre: x = 0.5 × 10 = 5, y = 50 − 0.5 × 10 = 45.
        GeoPoint topLeftCenter = rct.transform(new Pixel(0, 0));
        assertEquals(5, topLeftCenter.getX(), EPS);
        assertEquals(45, topLeftCenter.getY(), EPS);
        // Half a pixel out from the last row's first centre is the box corner: x = (−0.5 + 0.5) ×
        // 10 = 0, y = 50 − (4.5 + 0.5) × 10 = 0.
        GeoPoint lowerLeftCorner = rct.transform(new Pixel(-0.5, 4.5));
        assertEquals(0, lowerLeftCorner.getX(), EPS);
        assertEquals(0, lowerLeftCorner.getY(), EPS);
        // 37.5, 12.5 falls at pixel 3.25, 3.25; the fraction is kept, so the forward transform
        // returns the point exactly.
        Pixel back = rct.inverseTransform(new GeoPoint(37.5, 12.5));
        GeoPoint again = rct.transform(back);
        assertEquals(37.5, again.getX(), EPS);
        assertEquals(12.5, again.getY(), EPS);
    }

    @Test
    void irisProjectionRoundTripsThroughTheLonLatInterfaces() {
        // Reference point 25 E, 60 N in radians, as the IRIS Srs data gives it.
        Srs srs = new Srs("IRIS:MAPROJ_AZIMUTHAL," + Math.toRadians(25) + "," + Math.toRadians(60));
        assertTrue(IrisProjectionFactory.INSTANCE.canHandle(srs));
        LonLatCoordinateTransformer ct = IrisProjectionFactory.INSTANCE.makeTransformer(srs);

        // The reference point maps to the projection's origin, within 1e-3.
        GeoPoint reference = ct.transform(new LonLat(25, 60));
        assertEquals(0, reference.getX(), 1e-3);
        assertEquals(0, reference.getY(), 1e-3);

        LonLat lonLat = new LonLat(26.5, 61.2);
        LonLat back = ct.inverseTransform(ct.transform(lonLat));
        assertEquals(26.5, back.getLongitude(), EPS);
        assertEquals(61.2, back.getLatitude(), EPS);

        // Swapping axes on both sides and unwrapping the seam keep the round trip.
        GeoCoordinateTransformer swapped = new SwapAxes(ct);
        // The input is latitude first, 61.2, 26.5, and comes back in that order.
        GeoPoint swappedBack = swapped.inverseTransform(swapped.transform(new GeoPoint(61.2, 26.5)));
        assertEquals(61.2, swappedBack.getX(), EPS);
        assertEquals(26.5, swappedBack.getY(), EPS);
    }

    @Test
    void unwrappingMovesTheSeamAndInverseUndoesIt() {
        double width = WrappingUtils.getMapWidth(Srs.WGS84);
        // A projected srs such as EPSG:3067 reports width 0.
        assertEquals(0.0, WrappingUtils.getMapWidth(new Srs("EPSG:3067")), 0.0);
        UnwrappingCoordinateTransformer unwrap = new UnwrappingCoordinateTransformer(new NoopCoordinateTransformer(),
                width);
        GeoPoint east = unwrap.transform(new GeoPoint(-179, 10));
        // −179 moves one map width east to 181, so the WGS84 width is 360.
        assertEquals(181, east.getX(), EPS);
        assertEquals(-179, unwrap.inverseTransform(east).getX(), EPS);
        // rollX brings 190 back by one width to −170.
        assertEquals(-170, WrappingUtils.rollX(new GeoPoint(190, 0), width).getX(), EPS);
        // 180 itself wraps to −180, so the wrapped range includes −180 and excludes 180.
        assertEquals(-180, LonLat.wrapLongitude(180), EPS);
    }
}
