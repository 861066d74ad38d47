/*
 * Captures the visible map extent in both projected and degree coordinates, trimmed by a sidebar
 * margin at the top-right, for the graticule calculators. The constructor reads the view extent
 * and moves its upper-right pixel inward. It then converts the four corners plus the top and
 * bottom edge midpoints to degrees with the transformer. It throws a RuntimeException whenever the
 * map returns null at any step.
 */
package com.landetia.fire.client.map.layers.graticule;

import com.landetia.fire.client.map.mapapi.MapApi;
import com.landetia.platform.core.shared.dto.BoundingBox;
import com.landetia.platform.core.shared.dto.GeoPoint;
import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.platform.core.shared.dto.Pixel;
import com.landetia.platform.core.shared.dto.RasterSize;
import com.landetia.platform.projections.shared.LonLatCoordinateTransformer;

class FancyBounds {
    final GeoPoint declaredMin;
    /**
     * Upper-right of the view after the sidebar trim, in projected coordinates; declaredMin is the
     * untrimmed lower-left.
     */
    final GeoPoint declaredMax;
    final RasterSize mapSize;
    final LonLat topLeftDegrees;
    final LonLat topRightDegrees;
    final LonLat bottomLeftDegrees;
    final LonLat bottomRightDegrees;
    final LonLat topCenterDegrees;
    final LonLat bottomCenterDegrees;

    FancyBounds(MapApi map, LonLatCoordinateTransformer ct, int sidebarDeviation) {
        BoundingBox viewContext = map.getViewExtent();
        if (viewContext == null) {
            throw new RuntimeException("View context cannot be null");
        } else {
            this.declaredMin = map.getViewExtent().getLowerLeft();
            GeoPoint mapDeclaredMax = map.getViewExtent().getUpperRight();
            Pixel upperRightPx = map.getPixelForGeoPoint(mapDeclaredMax);
            if (upperRightPx == null) {
                throw new RuntimeException("Upper right pixel cannot be null");
            } else {
                // Shifts x by minus sidebarDeviation and y by plus sidebarDeviation; with a
                // deviation of 0 the corner is unchanged.
                upperRightPx = new Pixel(upperRightPx.getX() - (double) sidebarDeviation,
                        upperRightPx.getY() + (double) sidebarDeviation);
                this.declaredMax = map.getGeoPointForPixel(upperRightPx);
                Pixel lowerLeftPx = map.getPixelForGeoPoint(this.declaredMin);
                if (this.declaredMax != null && lowerLeftPx != null) {
                    // The other corners reuse the lower-left and trimmed upper-right x and y
                    // values, so the trimmed box stays a pixel-aligned rectangle.
                    Pixel upperLeftPx = new Pixel(lowerLeftPx.getX(), upperRightPx.getY());
                    Pixel lowerRightPx = new Pixel(upperRightPx.getX(), lowerLeftPx.getY());
                    RasterSize wholeRasterSize = map.getSize();
                    // Reduces to upperRight.x - lowerLeft.x: a 1000 px wide map with lower-left at
                    // 0 and a deviation of 50 gives 1000 - 0 - (1000 - 950) = 950. The height
                    // likewise reduces to lowerLeft.y - upperRight.y.
                    int width = (int) (wholeRasterSize.getWidth() - lowerLeftPx.getX()
                            - (wholeRasterSize.getWidth() - upperRightPx.getX()));
                    int height = (int) (wholeRasterSize.getHeight() - upperRightPx.getY()
                            - (wholeRasterSize.getHeight() - lowerLeftPx.getY()));
                    this.mapSize = new RasterSize(width, height);
                    GeoPoint topLeft = map.getGeoPointForPixel(upperLeftPx);
                    GeoPoint topRight = map.getGeoPointForPixel(upperRightPx);
                    GeoPoint bottomLeft = map.getGeoPointForPixel(lowerLeftPx);
                    GeoPoint bottomRight = map.getGeoPointForPixel(lowerRightPx);
                    if (topLeft != null && topRight != null && bottomLeft != null && bottomRight != null) {
                        this.topLeftDegrees = ct.inverseTransform(topLeft);
                        this.topRightDegrees = ct.inverseTransform(topRight);
                        this.bottomLeftDegrees = ct.inverseTransform(bottomLeft);
                        this.bottomRightDegrees = ct.inverseTransform(bottomRight);
                        // Midpoints are taken in projected x on the top and bottom edges, so
                        // callers also get the latitude halfway along each edge, not only at the
                        // corners.
                        GeoPoint topCenter = new GeoPoint(topLeft.getX() + (topRight.getX() - topLeft.getX()) / 2.0D,
                                topLeft.getY());
                        GeoPoint bottomCenter = new GeoPoint(
                                bottomLeft.getX() + (bottomRight.getX() - bottomLeft.getX()) / 2.0D, bottomLeft.getY());
                        this.topCenterDegrees = ct.inverseTransform(topCenter);
                        this.bottomCenterDegrees = ct.inverseTransform(bottomCenter);
                    } else {
                        throw new RuntimeException("Geopoints cannot be null");
                    }
                } else {
                    throw new RuntimeException("Lower left pixel or Geopoint max cannot be null");
                }
            }
        }
    }
}
