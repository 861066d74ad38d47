/*
 * Draws an editable cross-section line on a map canvas and lets the user drag it with the pointer,
 * keeping its vertices as lon/lat values in a shared points store. Hovering runs
 * findXsectDragPosition to learn whether the cursor is over the start pointer, the end pointer or
 * the line, publishes that position to the highlight store and sets the grab cursor style.
 * Pressing copies the position into dragPoint; later moves either rotate and scale the line around
 * its opposite end or translate it, and releasing ends the drag. Each drag step converts the map
 * points back to lon/lat and writes them to the store, and repaintContext reads the store through
 * a cached curve to draw the line, the highlight marker and both end pointers. Map handlers and
 * store listeners are registered only between activate and deactivate, and destroy deactivates.
 */
package com.landetia.fire.client.map.tools.xsect;

import com.google.gwt.canvas.dom.client.Context2d;
import com.google.gwt.dom.client.ImageElement;
import com.google.gwt.user.client.ui.HasValue;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.Widget;
import com.landetia.fire.client.map.CanvasLayerUtils;
import com.landetia.fire.client.map.mapapi.CanvasLayer;
import com.landetia.fire.client.map.mapapi.MapApi;
import com.landetia.fire.client.map.mapapi.MapPointerDownHandler;
import com.landetia.fire.client.map.mapapi.MapPointerMoveHandler;
import com.landetia.fire.client.map.mapapi.MapPointerUpHandler;
import com.landetia.fire.client.state.MapState;
import com.landetia.fire.shared.util.CrossSectionUtils;
import com.landetia.fire.shared.util.Matrix3d;
import com.landetia.platform.core.shared.dto.GeoPoint;
import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.platform.core.shared.dto.Pixel;
import com.landetia.platform.core.shared.dto.Point2d;
import com.landetia.platform.core.shared.dto.Srs;
import com.landetia.platform.projections.shared.LonLatCoordinateTransformer;
import com.landetia.platform.storemodel.client.StoreUtils;
import com.landetia.platform.storemodel.client.UpdateHandler;
import com.landetia.wx.webcomp.common.HandlerRegistrationListHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CrossSectionLayer extends CanvasLayer {
    public static final CrossSectionResources RES = CrossSectionResources.INSTANCE;
    public static final CrossSectionResources.Css CSS = CrossSectionResources.INSTANCE.css();

    static final String IMG_PATH = "fire/img/";
    final static Image labelA = new Image(IMG_PATH + "cross-section-label-a.png");
    final static Image labelB = new Image(IMG_PATH + "cross-section-label-b.png");
    final static Image pointerAup = new Image(IMG_PATH + "cross-section-pointer-a-up.png");
    private final Image pointerBup = new Image(IMG_PATH + "cross-section-pointer-b-up.png");
    private final Image pointerAdown = new Image(IMG_PATH + "cross-section-pointer-a-down.png");
    private final Image pointerBdown = new Image(IMG_PATH + "cross-section-pointer-b-down.png");
    private final Image highlightPointImg = new Image(IMG_PATH + "cross-section-highlight-point.png");

    private final HasValue<Double> highlightPointStore;

    private final HandlerRegistrationListHolder handlers = new HandlerRegistrationListHolder();

    private final Widget mapContainer;

    private final MapApi map;

    private final Srs srs;

    private final LonLatCoordinateTransformer ct;

    private final HasValue<List<LonLat>> pointsStore;

    private final MapPointerMoveHandler pointerMoveHandler;
    private final MapPointerDownHandler pointerDownHandler;
    private final MapPointerUpHandler pointerUpHandler;

    /**
     * Hovered position along the section: 0 for the start pointer, 1 for the end pointer, another
     * non-negative value for the line itself, and -1 when nothing is under the cursor.
     */
    private double showPoint = -1.0;
    /**
     * Position captured on pointer down; it stays -1 unless the press landed on the section, so a
     * non-negative value means a drag is in progress.
     */
    private double dragPoint = -1.0;
    /**
     * Map location of the previous move event, so each move applies only the change since the last
     * one.
     */
    private GeoPoint previousDragPoint;
    private boolean active;

    /**
     * Cached curve derived from the store list held in mapPointsCurveFor; it is rebuilt only when
     * that list no longer equals the current store value.
     */
    private List<GeoPoint> mapPointsCurve;
    private List<LonLat> mapPointsCurveFor;

    public CrossSectionLayer(
            Widget mapContainer,
            MapApi map,
            Srs srs,
            MapState mapState,
            LonLatCoordinateTransformer coordinateTransformer) {
        super(map, srs);
        CSS.ensureInjected();
        this.mapContainer = mapContainer;
        this.map = map;
        this.srs = srs;

        this.ct = coordinateTransformer;

        this.pointsStore = mapState.getCrossSectionPointsStore();
        this.highlightPointStore = mapState.getCrossSectionHighlightPointStore();

        this.pointerMoveHandler = createPointerMoveHandler();
        this.pointerDownHandler = createPointerDownHandler();
        this.pointerUpHandler = createPointerUpHandler();
    }

    private MapPointerMoveHandler createPointerMoveHandler() {
        return (event, location) -> {
            if (pixelTransformer == null) {
                return;
            }

            // Dragging takes priority over hover detection, so the hover state and cursor style
            // stay frozen while a drag runs.
            if (dragPoint >= 0) {
                double dx = location.getX() - previousDragPoint.getX();
                double dy = location.getY() - previousDragPoint.getY();
                previousDragPoint = location;

                List<GeoPoint> currentPoints = getNonWrappingGeoPoints(pointsStore.getValue());

                if (dragPoint == 0 || dragPoint == 1) {
                    GeoPoint p1 = currentPoints.get(0);
                    GeoPoint p2 = currentPoints.get(currentPoints.size() - 1);

                    // After this swap, p1 is always the dragged end and p2 the end that stays
                    // fixed.
                    if (dragPoint != 0) {
                        GeoPoint tmp = p2;
                        p2 = p1;
                        p1 = tmp;
                    }

                    // Rotate around the "static point" so that the positioning of the dragged point
                    // (end or start, depending on dragPoint) "sticks" to the cursor. Note that this is
                    // not the same as rotating the segment around its midpoint (the calculations
                    // do get easier this way)

                    double dex = p1.getX() - p2.getX();
                    double dey = p1.getY() - p2.getY();
                    // A zero end-to-end vector would give singular matrices with no inverse, so
                    // this case only moves the dragged end.
                    if (dex == 0 && dey == 0) {
                        // With coincident ends there is no segment to rotate, so only the dragged
                        // end moves.
                        int idx = dragPoint == 0 ? 0 : currentPoints.size() - 1;
                        currentPoints.set(idx, adjustPoint(currentPoints.get(idx), dx, dy));
                    } else {
                        // Both matrices are built the same way from the end-to-end vector and
                        // anchor p2, so applying mat1's inverse and then mat2 carries the old
                        // vector onto the new one and moves every vertex by the same rotation and
                        // scale. Example: p2=(0,0), p1=(10,0) and a drag of (0,10) give the new
                        // vector (10,10), so p1 goes to (10,10) and a vertex at (5,0) goes to
                        // (5,5).
                        Matrix3d mat1 = Matrix3d.fromTransformation(dex, dey, -dey, dex, p2.getX(), p2.getY());
                        dex += dx;
                        dey += dy;
                        Matrix3d mat2 = Matrix3d.fromTransformation(dex, dey, -dey, dex, p2.getX(), p2.getY());
                        Matrix3d mat1i = mat1.inv();

                        for (int i = 0; i < currentPoints.size(); i++) {
                            GeoPoint xp = currentPoints.get(i);
                            Point2d xp2 = mat2.transform(mat1i.transform(xp));
                            currentPoints.set(i, new GeoPoint(xp2.getX(), xp2.getY()));
                        }
                    }

                } else {
                    // A grab on the line body rather than on an end translates all vertices by the
                    // pointer delta.
                    movePoints(dx, dy, currentPoints);
                }

                // The store holds lon/lat, so the moved map points are converted back before being
                // written.
                pointsStore.setValue(getLonLats(currentPoints), true);
                layerChanged();
                return;
            }

            Pixel mousePx = pixelTransformer.inverseTransform(location);

            double newShowPoint = findXsectDragPosition(mousePx);
            // The highlight store is written on every hover move, including -1;
            // findXsectCoordinate returns null for negative values, so no marker is drawn then.
            highlightPointStore.setValue(newShowPoint, true);

            // The grab style is toggled only when the hovered position changes, not on every move.
            if (showPoint != newShowPoint) {
                showPoint = newShowPoint;
                if (showPoint >= 0.0) {
                    mapContainer.addStyleName(CSS.grab());
                } else {
                    mapContainer.removeStyleName(CSS.grab());
                }
            }
        };
    }

    private MapPointerUpHandler createPointerUpHandler() {
        return (event, location) -> {
            dragPoint = -1.0;
            previousDragPoint = null;
            mapContainer.removeStyleName(CSS.grabbing());
        };
    }

    private MapPointerDownHandler createPointerDownHandler() {
        return (event, location) -> {
            dragPoint = showPoint;
            previousDragPoint = location;
            // Only a press on the section suppresses the event's default action and shows the
            // grabbing cursor.
            if (dragPoint >= 0.0) {
                event.preventDefault();
                mapContainer.addStyleName(CSS.grabbing());
            }
        };
    }

    private void movePoints(double dx, double dy, List<GeoPoint> currentPoints) {
        for (int i = 0; i < currentPoints.size(); i++) {
            GeoPoint pt = currentPoints.get(i);
            currentPoints.set(i, adjustPoint(pt, dx, dy));
        }
    }

    /**
     * Returns the drawable curve: two or fewer points are used as a straight line, and more are
     * passed through the smoothing utility.
     */
    private List<GeoPoint> getMapPointsCurve() {
        List<LonLat> currentPoints = pointsStore.getValue();
        // The drag handler always writes a new list to the store, so after each drag step this
        // comparison fails and the curve is rebuilt.
        if (!Objects.equals(currentPoints, mapPointsCurveFor)) {
            this.mapPointsCurveFor = currentPoints;
            List<GeoPoint> geoPoints = getNonWrappingGeoPoints(currentPoints);
            if (currentPoints.size() <= 2) {
                mapPointsCurve = geoPoints;
            } else {
                mapPointsCurve = CrossSectionUtils.convertToSmoothPolyline(geoPoints);
            }
        }
        return mapPointsCurve;
    }

    private List<GeoPoint> getNonWrappingGeoPoints(List<LonLat> lonLats) {
        return CrossSectionUtils.getNonWrappingGeoPoints(ct, srs, lonLats);
    }

    private List<LonLat> getLonLats(List<GeoPoint> geoPoints) {
        List<LonLat> result = new ArrayList<LonLat>();
        for (GeoPoint currentPoint : geoPoints) {
            result.add(mapToLonLat(currentPoint));
        }
        return result;

    }

    private GeoPoint adjustPoint(GeoPoint pt, double dx, double dy) {
        return new GeoPoint(pt.getX() + dx, pt.getY() + dy);
    }

    @Override
    public void destroy() {
        deactivate();
    }

    /**
     * Repeated calls are ignored, so handlers are never registered twice.
     */
    public void activate() {
        if (active) {
            return;
        }
        // Any leftover registrations are cleared before new ones are added.
        handlers.clear();
        active = true;

        handlers.add(map.addMapPointerMoveHandler(pointerMoveHandler));
        handlers.add(map.addMapPointerDownHandler(pointerDownHandler));
        handlers.add(map.addMapPointerUpHandler(pointerUpHandler));

        // Changes to either store from any source trigger a layer update.
        UpdateHandler updateHandler = new UpdateHandler() {
            @Override
            public void update() {
                layerChanged();
            }
        };
        handlers.add(StoreUtils.registerUpdateHandler(mapContainer, highlightPointStore, updateHandler));
        handlers.add(StoreUtils.registerUpdateHandler(mapContainer, pointsStore, updateHandler));

        repaintContext();
    }

    public void deactivate() {
        if (!active) {
            return;
        }
        // Resetting the hover and drag state and removing both cursor styles keeps a drag that was
        // cut off mid-way from leaving the map in a grabbing state.
        showPoint = -1.0;
        dragPoint = -1.0;
        mapContainer.removeStyleName(CSS.grab());
        mapContainer.removeStyleName(CSS.grabbing());

        active = false;
        handlers.clear();
    }

    @Override
    protected void repaintContext() {
        // Painting is skipped until the layer has a canvas context.
        if (layerContext == null) {
            return;
        }

        clearCanvas();

        List<GeoPoint> points = getMapPointsCurve();

        CanvasLayerUtils.renderPolyline(layerContext, pixelTransformer, points);

        // Strokes the path twice: a 2.5 px black pass under a 2 px white pass, which leaves a thin
        // dark edge on each side.
        crossSectionStroke(layerContext);

        Double highlightPoint = highlightPointStore.getValue();
        GeoPoint pt = (highlightPoint == null) ? null : findXsectCoordinate(highlightPoint.doubleValue());

        // Draw highlight point
        if (pt != null) {
            Pixel px = pixelTransformer.inverseTransform(pt);
            layerContext.drawImage(ImageElement.as(highlightPointImg.getElement()),
                px.getX() - highlightPointImg.getWidth() / 2, px.getY() - highlightPointImg.getHeight() / 2);
        }

        layerContext.setTextAlign(Context2d.TextAlign.CENTER);
        layerContext.setTextBaseline(Context2d.TextBaseline.MIDDLE);
        layerContext.setFont("10px Verdana");

        // Draw pointer A..
        if (points.size() > 0) {
            Pixel px = pixelTransformer.inverseTransform(points.get(0));
            // The pressed-look image is shown for the end currently under the cursor.
            Image img = showPoint == 0.0 ? pointerAdown : pointerAup;

            drawImageAtPixel(layerContext, px, img);
        }
        // Draw pointer B..
        if (points.size() > 1) {
            Pixel px = pixelTransformer.inverseTransform(points.get(points.size() - 1));
            Image img = showPoint == 1.0 ? pointerBdown : pointerBup;

            drawImageAtPixel(layerContext, px, img);
        }
    }

    /**
     * Strokes whatever path is current on the context, so a path must be built before calling it.
     */
    public static void crossSectionStroke(Context2d context2d) {
        context2d.setStrokeStyle("black");
        context2d.setLineWidth(2.5);
        context2d.stroke();
        context2d.setStrokeStyle("white");
        context2d.setLineWidth(2);
        context2d.stroke();
    }

    /**
     * Centers the image horizontally on the pixel and places its bottom edge 2 px below it, so the
     * pointer image sits above the point it marks.
     */
    public static void drawImageAtPixel(Context2d context2d, Pixel px, Image img) {
        context2d.drawImage(ImageElement.as(img.getElement()),
            px.getX() - img.getWidth() / 2, px.getY() - img.getHeight() + 2);
    }

    private LonLat mapToLonLat(GeoPoint point) {
        return ct.inverseTransform(point);
    }

    /**
     * Maps a fraction t in [0, 1] to a point on the cached curve; out-of-range values and curves
     * with fewer than two points give null.
     */
    public GeoPoint findXsectCoordinate(double t) {
        if (t < 0 || t > 1) {
            return null;
        }
        List<GeoPoint> points = getMapPointsCurve();
        if (points.size() < 2) {
            return null;
        }

        return new GeoPoint(CrossSectionUtils.getPointOnPolyLine(points, t));
    }

    /**
     * The start end is tested before the point count, so a single-point section can still be
     * grabbed at its start. The ends take precedence over the line, and the line uses a 20 px
     * tolerance in screen pixels.
     */
    public double findXsectDragPosition(Pixel screenPt) {
        List<GeoPoint> points = getMapPointsCurve();
        if (points.isEmpty()) {
            return -1.0;
        }

        if (isCloseToEndPoint(screenPt, points.get(0))) {
            return 0.0;
        }

        if (points.size() < 2) {
            return -1.0;
        }

        if (isCloseToEndPoint(screenPt, points.get(points.size() - 1))) {
            return 1.0;
        }

        List<Pixel> screenPoints = new ArrayList<Pixel>();
        for (GeoPoint point : points) {
            screenPoints.add(pixelTransformer.inverseTransform(point));
        }

        return CrossSectionUtils.findClosestPositionOnPolyLine(screenPoints, 20.0, screenPt);
    }

    /**
     * Counts a hit within 12 px of either the point itself or a spot 20 px above it, where the
     * pointer image is drawn. Example: for an end at pixel (100,100), a cursor at (100,82) is 2 px
     * from (100,80) and counts as a hit.
     */
    private boolean isCloseToEndPoint(Pixel screenPt, GeoPoint point) {
        Pixel px = pixelTransformer.inverseTransform(point);

        Pixel px2 = new Pixel(px.getX(), px.getY() - 20);

        return screenPt.distanceTo(px) < 12 || screenPt.distanceTo(px2) < 12;
    }

    public boolean isActive() {
        return active;
    }
}
