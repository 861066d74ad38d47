/*
 * Map canvas layer for drawing a cross section line, either freehand by dragging or as a straight
 * line by clicking a start point and then an end point. Pointer handlers registered in activate
 * update the shared points list and the drawing and straightLineMode flags. repaintContext dims
 * the map and draws the current path. finishDrawing thins the points, converts them to LonLat and
 * writes them, together with the current product source, into the map state's cross section
 * stores. All three handlers return early while the map state has no top live radar layer ref.
 */
package com.landetia.fire.client.map.tools.xsect;

import com.google.gwt.canvas.dom.client.Context2d;
import com.landetia.fire.client.map.mapapi.CanvasLayer;
import com.landetia.fire.client.map.mapapi.MapApi;
import com.landetia.fire.client.map.mapapi.MapPointerDownHandler;
import com.landetia.fire.client.map.mapapi.MapPointerMoveHandler;
import com.landetia.fire.client.map.mapapi.MapPointerUpHandler;
import com.landetia.fire.client.state.MapState;
import com.landetia.platform.core.shared.dto.GeoPoint;
import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.platform.core.shared.dto.Pixel;
import com.landetia.platform.core.shared.dto.Srs;
import com.landetia.platform.projections.shared.LonLatCoordinateTransformer;
import com.landetia.wx.webcomp.common.HandlerRegistrationListHolder;

import java.util.ArrayList;
import java.util.List;

public class CrossSectionDrawLayer extends CanvasLayer {
    /**
     * These three constants are the minimum pixel spacing between freehand points, the minimum
     * milliseconds between adding them, and the cap on the list size.
     */
    private static final double MIN_POINT_DISTANCE = 20.0;
    private static final double MIN_DELAY_BETWEEN_POINTS = 200.0;
    private static final int MAX_NUM_POINTS = 20;

    private final HandlerRegistrationListHolder handlers = new HandlerRegistrationListHolder();

    private final MapPointerMoveHandler pointerMoveHandler;
    private final MapPointerDownHandler pointerDownHandler;
    private final MapPointerUpHandler pointerUpHandler;

    // Flag that can be used to examine whether the tool is active or not.
    private boolean active;

    // contains both mouse down/up and drawing points
    private final List<GeoPoint> points = new ArrayList<>();
    /**
     * Time of the last added freehand point in milliseconds; 0 means none yet, which lets the next
     * qualifying move add a point at once.
     */
    private long lastPointTime;
    /**
     * True from the start of a stroke until finishDrawing; repaint and the move and up handlers
     * act only while it is set.
     */
    private boolean drawing;
    /**
     * Set after a click without a drag; moves then only slide the end point, and the next press
     * finishes the line.
     */
    private boolean straightLineMode;

    public CrossSectionDrawLayer(MapApi map, Srs crs, MapState mapState, LonLatCoordinateTransformer ct) {
        super(map, crs);
        pointerMoveHandler = createPointerMoveHandler(mapState);
        pointerDownHandler = createPointerDownHandler(mapState, ct);
        pointerUpHandler = createPointerUpHandler(mapState, ct);
    }

    private MapPointerMoveHandler createPointerMoveHandler(MapState mapState) {
        return (event, location) -> {
            if (!drawing || mapState.getTopLiveRadarLayerRef() == null)
                return;

            if (!straightLineMode) {
                // While drawing, the list holds at least two entries and its last entry is the
                // live cursor point, so index size - 2 is the last fixed point.
                final GeoPoint lastPoint = points.get(points.size() - 2);
                final long now = System.currentTimeMillis();
                Pixel currentPixel = pixelTransformer.inverseTransform(location);
                Pixel lastPixel = pixelTransformer.inverseTransform(lastPoint);
                // A point is inserted before the live end only when it is over 20 pixels from the
                // last fixed point, over 200 ms have passed since the previous insertion, and the
                // list holds fewer than 20 entries; for example, a move 25 pixels away 300 ms
                // later adds a point while the list has 5 entries.
                if (currentPixel.distanceTo(lastPixel) > MIN_POINT_DISTANCE &&
                        (lastPointTime == 0 || now - lastPointTime > MIN_DELAY_BETWEEN_POINTS) &&
                        points.size() < MAX_NUM_POINTS) {
                    points.add(points.size() - 1, location);
                    lastPointTime = now;
                }
            }
            // Moves the live end point to the cursor in both modes.
            points.set(points.size() - 1, location);

            layerChanged();
        };
    }

    private MapPointerUpHandler createPointerUpHandler(MapState mapState, LonLatCoordinateTransformer ct) {
        return (event, location) -> {
            if (!drawing || mapState.getTopLiveRadarLayerRef() == null)
                return;

            // Finishes when the list has 3 or more points, or 2 points at least 5 pixels apart; a
            // press and release within 5 pixels counts as a click and switches to straight line
            // mode.
            if (points.size() > 1 && (points.size() != 2 || !(pixelTransformer.inverseTransform(points.get(0)).distanceTo(
                            pixelTransformer.inverseTransform(points.get(1))) < 5.0))) {
                // end drawing & generate the cross section
                finishDrawing(ct, mapState);
            } else {
                // user has just clicked single points in straight line mode
                straightLineMode = true;
                drawing = true;
                // A release with fewer than two points seeds the list with the release location
                // twice, so the move handler has both a fixed point and a live end.
                if (points.size() <= 1) {
                    points.clear();
                    points.add(location);
                    points.add(location);
                    lastPointTime = System.currentTimeMillis();
                }
            }
        };
    }

    private MapPointerDownHandler createPointerDownHandler(MapState mapState, LonLatCoordinateTransformer ct) {
        return (event, location) -> {
            if (mapState.getTopLiveRadarLayerRef() == null)
                return;
            // In straight line mode the second press ends the line; the release that follows is
            // ignored because finishDrawing clears drawing.
            if (straightLineMode) {
                // end drawing & generate the cross section
                finishDrawing(ct, mapState);
            } else {
                points.clear();
                points.add(location);
                points.add(location);
                lastPointTime = System.currentTimeMillis();
                drawing = true;
                straightLineMode = false;
                // Stops the default handling of the press as a freehand stroke begins.
                event.preventDefault();
                // mouse down and up points will be removed again after
                // drawing the line. the points list will only contain
                // the point locations for the cross-section before
                // transforming the points to LonLats in finishDrawing.
            }
        };
    }

    private void finishDrawing(LonLatCoordinateTransformer ct, MapState mapState) {
        final List<LonLat> newLonLats = new ArrayList<>();
        Pixel previousPixel = null;
        for (GeoPoint point : points) {
            Pixel currentPixel = pixelTransformer.inverseTransform(point);
            // Keeps a point only if it lies more than 10 pixels from the last kept one, dropping
            // bunched points such as an end that barely moved from the previous point.
            if (previousPixel == null || currentPixel.distanceTo(previousPixel) > 10.0) {
                previousPixel = currentPixel;
                newLonLats.add(ct.inverseTransform(point));
            }
        }
        mapState.getCrossSectionPointsStore().setValue(newLonLats, true);
        // The cross section is tied to the product source active when drawing finished.
        mapState.getCrossSectionSourceStore().setValue(mapState.getProductSourceStore().getValue(), true);

        // clean up for next drawing session.
        points.clear();
        lastPointTime = 0;
        drawing = false;
        straightLineMode = false;
    }

    @Override
    protected void repaintContext() {
        // COPY makes the fill replace pixels rather than blend with them, which wipes the previous
        // path and leaves a uniform translucent dark tint over a 5000 by 5000 pixel area.
        layerContext.setGlobalCompositeOperation(Context2d.Composite.COPY);
        layerContext.setFillStyle("rgba(0,0,0,0.2)");
        layerContext.fillRect(0, 0, 5000, 5000);

        if (!drawing || points.isEmpty())
            return;

        // Switches back to normal blending so the path and the marker draw over the tint.
        layerContext.setGlobalCompositeOperation(Context2d.Composite.SOURCE_OVER);

        drawSmoothCurve(layerContext);
        CrossSectionLayer.crossSectionStroke(layerContext);

        // marker at the start point
        Pixel px = pixelTransformer.inverseTransform(points.get(0));
        CrossSectionLayer.drawImageAtPixel(layerContext, px, CrossSectionLayer.pointerAup);
    }

    /**
     * Draws a path through the points, using midpoints as segment ends. Each interior point is a
     * quadratic control point, and each curve ends halfway to the next point; a straight line then
     * reaches the last point. With points A, B and C, the path moves to A, curves via B to the
     * midpoint of B and C, then lines to C. With two points it is a straight line. Midpoints are
     * taken in map coordinates before conversion to pixels, and at least one point is needed.
     */
    public void drawSmoothCurve(Context2d context) {
        int length = points.size();

        context.beginPath();
        Pixel px = pixelTransformer.inverseTransform(points.get(0));
        context.moveTo(px.getX(), px.getY());
        for (int i = 1; i < length - 1; i++) {
            final GeoPoint prev = points.get(i);
            final GeoPoint next = points.get(i + 1);
            final double xc = (prev.getX() + next.getX()) * .5;
            final double yc = (prev.getY() + next.getY()) * .5;

            Pixel pxControl = pixelTransformer.inverseTransform(prev);
            Pixel pxEnd = pixelTransformer.inverseTransform(new GeoPoint(xc, yc));
            context.quadraticCurveTo(pxControl.getX(), pxControl.getY(), pxEnd.getX(), pxEnd.getY());
        }

        final GeoPoint next = points.get(length - 1);
        final Pixel pxNext = pixelTransformer.inverseTransform(next);
        context.lineTo(pxNext.getX(), pxNext.getY());
    }

    public void activate() {
        // The guard keeps the handlers from being registered twice.
        if (active) {
            return;
        }

        handlers.clear();
        active = true;
        handlers.add(map.addMapPointerMoveHandler(pointerMoveHandler));
        handlers.add(map.addMapPointerDownHandler(pointerDownHandler));
        handlers.add(map.addMapPointerUpHandler(pointerUpHandler));
        layerChanged();
    }

    public void deactivate() {
        if (!active) {
            return;
        }

        active = false;
        // Drawing state is not reset here, so points and flags from an unfinished stroke remain in
        // the list.
        handlers.clear();
    }

    @Override
    public void destroy() {
        deactivate();
    }

    public boolean isActive() {
        return active;
    }

}
