/*
 * Draws a latitude/longitude grid on a canvas layer. Every repaint clears the canvas, builds
 * FancyBounds for the current view, and hands it to the straight calculator for WGS84 and Web
 * Mercator or to the curved one for any other SRS. It then strokes each returned line and draws
 * its label, with longitude lines computed and drawn before latitude lines.
 */
package com.landetia.fire.client.map.layers.graticule;

import com.google.gwt.canvas.dom.client.Context2d;
import com.google.gwt.core.client.GWT;
import com.google.gwt.core.client.JavaScriptException;
import com.landetia.fire.client.map.CanvasLayerUtils;
import com.landetia.fire.client.map.LatLonFormatter;
import com.landetia.fire.client.map.mapapi.CanvasLayer;
import com.landetia.fire.client.map.mapapi.MapApi;
import com.landetia.platform.core.shared.dto.Pixel;
import com.landetia.platform.core.shared.dto.Srs;
import com.landetia.platform.projections.shared.LonLatCoordinateTransformer;

import java.util.List;

/**
 * Displays a latitude/longitude grid over the map (a "graticule"). Supports both linear (in pixel space) graticule and
 * "curves only" graticule where longitude/latitude lines are only drawn as curved segments, never linearized.
 *
 */
public class GraticuleLayer extends CanvasLayer {
    /**
     * Steps per grid interval for curved lines: 1 when not in production mode and 4 in production,
     * giving curved lines four times as many points.
     */
    private static double SEGMENTS;
    private final LonLatCoordinateTransformer ct;
    private final Srs srs;
    private final MapApi map;
    /**
     * Pixel inset for the top-right corner of the grid; it stays 0 when the three-argument
     * constructor is used.
     */
    private int sidebarDeviation;

    static {
        if (!GWT.isProdMode()) {
            SEGMENTS = 1;
        } else {
            SEGMENTS = 4;
        }
    }

    public GraticuleLayer(MapApi map, Srs srs, LonLatCoordinateTransformer coordinateTransformer) {
        super(map, srs);
        this.srs = srs;
        this.ct = coordinateTransformer;
        this.map = map;
    }

    public GraticuleLayer(MapApi map, Srs srs, LonLatCoordinateTransformer coordinateTransformer,
            int sidebarDeviation) {
        this(map, srs, coordinateTransformer);
        this.sidebarDeviation = sidebarDeviation;
    }

    @Override
    protected void repaintContext() {
        // Clearing first means that an early return below leaves an empty layer rather than a
        // stale grid.
        clearCanvas();

        FancyBounds fancyBounds;

        try {
            // With no map size yet, nothing is drawn.
            if (map.getSize() == null) {
                return;
            }

            fancyBounds = new FancyBounds(map, ct, sidebarDeviation);
        } catch (JavaScriptException jse) {
            // The bounds could not be computed; skip this repaint.
            return;
        }

        layerContext.setFont("10px Verdana");
        layerContext.setLineWidth(0.3);

        // Equality on the SRS picks the calculator, so any other projection gets point-by-point
        // curved lines.
        if (srs.equals(Srs.WGS84) || srs.equals(Srs.WEB_MERCATOR)) {
            StraightGraticuleCalculator gc = new StraightGraticuleCalculator(ct, fancyBounds, map.getZoom());
            renderLines(gc.longitudeLines());
            renderLines(gc.latitudeLines());
        } else {
            CurvedGraticuleCalculator gc = new CurvedGraticuleCalculator(ct, fancyBounds, map.getZoom(), SEGMENTS);
            renderLines(gc.longitudeLines());
            renderLines(gc.latitudeLines());
        }
    }

    private void renderLines(List<DegreeLine> lines) {
        for (DegreeLine line : lines) {
            // Each segment is drawn as one polyline; a line with a null label is drawn without
            // text.
            CanvasLayerUtils.drawPolylines(layerContext, pixelTransformer, line.segments, true);
            if (line.label != null) {
                drawLabel(line.label);
            }
        }
    }

    /**
     * Draws a label for a single line, based on whether it's latitude or longitude line.
     */
    private void drawLabel(DegreeLineLabel label) {
        // Converts the projected label position back to canvas pixels. Longitude text is centered
        // 10 px above that point, and latitude text is right-aligned 5 px left of it and 2 px
        // above.
        Pixel px = pixelTransformer.inverseTransform(label.position);
        if (label.longitude) {
            layerContext.setTextAlign(Context2d.TextAlign.CENTER);
            String text = LatLonFormatter.formatLongitude(label.value);
            layerContext.fillText(text, px.getX(), px.getY() - 10);
        } else {
            layerContext.setTextAlign(Context2d.TextAlign.RIGHT);
            String text = LatLonFormatter.formatLatitude(label.value);
            layerContext.fillText(text, px.getX() - 5, px.getY() - 2);
        }
    }
}
