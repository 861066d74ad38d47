/*
 * Draws one raster product image onto a map canvas layer, positioned by the image's geographic
 * bounding box. setImage stores the key, box, not-scanned color and renderable data, and asks for
 * a repaint through layerChanged; repaintContext then projects the box to pixels and calls the
 * data's renderer. For live future products, the box is replaced before drawing.
 */
package com.landetia.fire.client.map.layers;

import com.google.gwt.canvas.dom.client.Context2d;
import com.landetia.fire.client.map.animation.ProductData;
import com.landetia.fire.client.map.mapapi.CanvasLayer;
import com.landetia.fire.client.map.mapapi.MapApi;
import com.landetia.fire.client.renderers.RenderableProductData;
import com.landetia.fire.shared.dto.AdvectionDefaults;
import com.landetia.fire.shared.dto.LiveProductSpecificInfo;
import com.landetia.fire.shared.dto.LiveRasterProductImageKey;
import com.landetia.fire.shared.dto.ProductImageKey;
import com.landetia.fire.shared.dto.RasterShape;
import com.landetia.platform.core.shared.dto.BoundingBox;
import com.landetia.platform.core.shared.dto.Color;
import com.landetia.platform.core.shared.dto.GeoPoint;
import com.landetia.platform.core.shared.dto.Pixel;
import com.landetia.platform.core.shared.dto.Srs;

import java.util.Objects;

public class ProductImageLayer extends CanvasLayer {
    private ProductImageKey imageKey;
    private BoundingBox boundingBox;
    private Color notScannedColor;
    private RenderableProductData renderableProductData;

    public ProductImageLayer(MapApi map, Srs srs) {
        super(map, srs);
    }

    @Override
    public void clear() {
        // Passing a null key makes the next repaint only clear the canvas.
        setImage(null, null, null, null);
    }

    public void setImage(ProductImageKey imageKey, BoundingBox boundingBox,
            Color notScannedColor, RenderableProductData renderableProductData) {
        // An unchanged key, including null to null, skips both the field updates and the repaint
        // request.
        if (Objects.equals(imageKey, this.imageKey)) {
            return;
        }
        boolean priorNonNull = this.imageKey != null;
        boolean becomingNonNull = imageKey != null;
        boolean needsClear = !priorNonNull || !becomingNonNull
                || !this.boundingBox.equals(boundingBox)
                || !this.notScannedColor.equals(notScannedColor);

        this.imageKey = imageKey;
        this.boundingBox = boundingBox;
        this.notScannedColor = notScannedColor;
        this.renderableProductData = renderableProductData;

        layerChanged();
    }

    @Override
    protected void repaintContext() {
        repaintContext(true);
    }

    protected void repaintContext(boolean clear) {
        // Nothing can be drawn until the layer's 2D context exists.
        if (layerContext == null) {
            return;
        }

        if (imageKey == null) {
            clearCanvas();
            return;
        }

        // Must run before the corners are read, because it may overwrite the boundingBox field.
        alterBoundingBoxIfAdvected();

        GeoPoint lowerLeft = boundingBox.getLowerLeft();
        GeoPoint upperRight = boundingBox.getUpperRight();

        // The target region is upside-down, so swap Y coordinates
        Pixel targetPixelLowerLeft = pixelTransformer.inverseTransform(
                new GeoPoint(lowerLeft.getX(), upperRight.getY()));
        Pixel targetPixelUpperRight = pixelTransformer.inverseTransform(
                new GeoPoint(upperRight.getX(), lowerLeft.getY()));

        // For example, corner pixels at (100, 50) and (300, 250) give a 200 by 200 target area.
        double targetWidth = targetPixelUpperRight.getX() - targetPixelLowerLeft.getX();
        double targetHeight = targetPixelUpperRight.getY() - targetPixelLowerLeft.getY();

        // Smoothing is turned off before the size check, so it stays off even when nothing is
        // drawn.
        disableImageSmoothing();
        // A negative size means the projected corners are inverted, and the draw is skipped.
        if (targetWidth < 0 || targetHeight < 0) {
            return;
        }

        if (notScannedColor.equals(Color.TRANSPARENT)) {
            // Draw with COPY so the image replaces the layer content as is.
            String opType = layerContext.getGlobalCompositeOperation();
            // COPY lets the rendered pixels overwrite what the canvas already holds, so no
            // separate clear is needed; the previous operation is saved and then restored
            // afterward.
            layerContext.setGlobalCompositeOperation(Context2d.Composite.COPY);

            renderableProductData.getRenderer().render(
                    layerContext, renderableProductData,
                    targetPixelLowerLeft.getX(), targetPixelLowerLeft.getY(),
                    targetWidth, targetHeight);

            layerContext.setGlobalCompositeOperation(opType);

        } else {
            if (clear) {
                // Fills the whole canvas with the not-scanned color; only the image rectangle is
                // then cleared, so that color stays visible outside the product area.
                clearCanvas(notScannedColor);
            }
            layerContext.clearRect(
                    targetPixelLowerLeft.getX(), targetPixelLowerLeft.getY(),
                    targetWidth, targetHeight);

            renderableProductData.getRenderer().render(
                    layerContext, renderableProductData,
                    targetPixelLowerLeft.getX(), targetPixelLowerLeft.getY(),
                    targetWidth, targetHeight);

        }

    }

    /**
     * Set the bounding box to the live advection area if it is a live advected product.
     * For SRS codes outside 74100..74400 the raster shape's own bounding box is used instead.
     */
    private void alterBoundingBoxIfAdvected() {
        if (this.imageKey instanceof LiveRasterProductImageKey && renderableProductData.isFutureProduct()) {
            ProductData productData = (ProductData)renderableProductData;
            LiveProductSpecificInfo lpsi = (LiveProductSpecificInfo)productData.productInfo;
            // The live advection box, built from the product's radar range, replaces the stored
            // box and persists in the field for later repaints.
            boundingBox = AdvectionDefaults.createLiveAdvectionBoundingBox(lpsi.getRadarRange());

            RasterShape rasterShape = ((LiveRasterProductImageKey)imageKey).getRasterShape();
            // The SRS data must parse as an integer; for example, 74050 falls outside the range,
            // so the raster shape's box is used.
            Integer srsData = Integer.parseInt(rasterShape.getSrs().getData());
            if (srsData < 74100 || srsData > 74400)
            {
                boundingBox = rasterShape.getBoundingBox();
            }
        }
    }
}
