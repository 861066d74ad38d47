package com.landetia.platform.projections.shared;

import com.landetia.platform.core.shared.dto.BoundingBox;
import com.landetia.platform.core.shared.dto.GeoPoint;
import com.landetia.platform.core.shared.dto.Pixel;
import com.landetia.platform.core.shared.dto.RasterSize;

/**
 * Pixels of a raster covering a bounding box to map coordinates and back. Pixel centers sit on
 * integer coordinates: pixel (0, 0) is the center of the top left pixel; rows grow downward.
 */
public class RasterCoordinateTransformer implements PixelCoordinateTransformer {
    private final double left;
    private final double top;
    private final double pixelWidth;
    private final double pixelHeight;

    public RasterCoordinateTransformer(BoundingBox boundingBox, RasterSize rasterSize) {
        this.left = boundingBox.getLowerLeft().getX();
        this.top = boundingBox.getUpperRight().getY();
        this.pixelWidth = boundingBox.getWidth() / rasterSize.getWidth();
        this.pixelHeight = boundingBox.getHeight() / rasterSize.getHeight();
    }

    @Override
    public GeoPoint transform(Pixel pixel) {
        return new GeoPoint(left + (pixel.getX() + 0.5) * pixelWidth, top - (pixel.getY() + 0.5) * pixelHeight);
    }

    @Override
    public Pixel inverseTransform(GeoPoint point) {
        return new Pixel((point.getX() - left) / pixelWidth - 0.5, (top - point.getY()) / pixelHeight - 0.5);
    }
}
