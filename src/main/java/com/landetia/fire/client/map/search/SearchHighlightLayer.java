/*
 * Draws a marker image at a single map position on a canvas layer, and draws nothing when the
 * position is null. setLocation stores the position and calls layerChanged. repaintContext clears
 * the canvas and redraws, and does nothing until a layer context exists.
 */
package com.landetia.fire.client.map.search;

import com.google.gwt.core.client.GWT;
import com.google.gwt.dom.client.ImageElement;
import com.google.gwt.user.client.ui.Image;
import com.landetia.fire.client.map.MapPosition;
import com.landetia.fire.client.map.mapapi.CanvasLayer;
import com.landetia.fire.client.map.mapapi.MapApi;
import com.landetia.platform.core.shared.dto.Pixel;
import com.landetia.platform.core.shared.dto.Srs;
import com.landetia.platform.projections.shared.LonLatCoordinateTransformer;

public class SearchHighlightLayer extends CanvasLayer {

    private static final SearchPanelResources RES = GWT.create(SearchPanelResources.class);

    /**
     * Converts the stored lon/lat into the layer's projection before pixel conversion.
     */
    private final LonLatCoordinateTransformer ct;

    private MapPosition location;

    public SearchHighlightLayer(MapApi map, Srs srs, LonLatCoordinateTransformer ct) {
        super(map, srs);
        this.ct = ct;
    }

    @Override
    protected void repaintContext() {
        if (layerContext == null) {
            return;
        }
        clearCanvas();
        draw();
    }

    private void draw() {
        if (location != null) {
            // Lon/lat is first transformed into map coordinates, then into canvas pixels through
            // the inverse of the pixel transformer.
            Pixel px = pixelTransformer.inverseTransform(ct.transform(location.getCenter()));

            // save and restore keep this layer's canvas state changes from affecting later drawing
            // on the context.
            layerContext.save();

            double x = px.getX();
            double y = px.getY();

            layerContext.setFillStyle("rgba(0,0,0,0.4)");

            // marker icon anchored at its bottom center
            Image image = new Image(RES.mapMarkerIcon());
            // For a 32x40 image at pixel (100,200), the image is drawn at (84,160), so its bottom
            // center sits on the point.
            layerContext.drawImage(ImageElement.as(image.getElement()), x - image.getWidth() / 2, y - image.getHeight());

            layerContext.restore();
        }
    }

    public void setLocation(MapPosition location) {
        this.location = location;
        layerChanged();
    }
}
