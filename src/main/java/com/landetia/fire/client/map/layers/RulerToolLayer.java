package com.landetia.fire.client.map.layers;

import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.core.client.JsArray;
import com.google.gwt.core.shared.GWT;
import com.google.gwt.dom.client.StyleInjector;
import com.google.gwt.event.shared.HandlerRegistration;
import com.landetia.fire.client.DuplicateAvoidingScriptInjector;
import com.landetia.fire.client.js.JavascriptResources;
import com.landetia.fire.client.map.mapapi.JsLayer;
import com.landetia.fire.client.map.mapapi.MapApi;
import com.landetia.fire.client.map.mapapi.WrappedLayer;
import com.landetia.fire.client.map.sites.SiteProductMetadata;
import com.landetia.fire.client.state.MapState;
import com.landetia.fire.shared.dto.RadarSite;
import com.landetia.fire.shared.dto.RadarSiteWithLocation;
import com.landetia.fire.shared.dto.SourceId;
import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.platform.core.shared.dto.Point2d;
import com.landetia.platform.core.shared.dto.Srs;
import com.landetia.wx.webcomp.common.ClientLog;

/**
 * Map layer for the ruler tool. Its state lives in MapState stores: the mode, the start point, the
 * end point and the drawing flag. The OpenLayers draw interaction is built from and writes back to
 * those stores.
 */
public class RulerToolLayer extends WrappedLayer {

    private static final RulerToolLayerResources RES =
            GWT.create(RulerToolLayerResources.class);
    private static final JavascriptResources JS_RES = JavascriptResources.INSTANCE;

    static {
        DuplicateAvoidingScriptInjector.inject(JS_RES.localization(),
                "localizationModule");
        StyleInjector.inject(RES.rulerToolLayerCss().getText());
    }

    private enum DRAWING_POINT {
        START, END
    }

    private MapApi map;
    private Srs srs;
    private MapState mapState;
    private JavaScriptObject drawInteraction;
    private JavaScriptObject source;
    private JavaScriptObject measureTooltip;
    private JavaScriptObject measureTooltipElement;
    private HandlerRegistration rulerToolListener;
    private HandlerRegistration rulerToolStartPointListener;
    private HandlerRegistration rulerToolEndPointListener;

    public RulerToolLayer(MapApi map, Srs srs, MapState mapState) {
        this.map = map;
        this.srs = srs;
        this.mapState = mapState;

        source = createSource();
        layerObject = createLayerObject(source);

        // Every change of the mode store builds or tears down the draw interaction. destroy
        // removes this listener.
        rulerToolListener = mapState.getRulerToolModeStore()
                .addValueChangeHandler(event -> updateRulerToolModeFromState());

    }

    /**
     * Ignores null points. For a new start point it refreshes the overlay, detaches it from the
     * map and appends the point to the line being drawn.
     */
    private static native void rulerStartPointStoreChangeHandler(
            Object event,
            Object drawInteraction) /*-{
        var currentCoords = event.@com.google.gwt.event.logical.shared.ValueChangeEvent::getValue()();
        if (currentCoords != null) {
            drawInteraction.getOverlay().getSource().changed();
            drawInteraction.getOverlay().setMap(null);

            drawInteraction.getNewLineStringCoords()
                    .push(
                            [
                                currentCoords.@com.landetia.platform.core.shared.dto.Point2d::getX()(),
                                currentCoords.@com.landetia.platform.core.shared.dto.Point2d::getY()()]);
        }
    }-*/;

    /**
     * If the line already has a point, the end point replaces index 1, so [[s]] becomes [[s],[e]].
     * Otherwise the end point becomes the first point.
     */
    private static native void rulerEndPointStoreChangeHandler(
            Object event,
            Object drawInteraction) /*-{
        var currentCoords = event.@com.google.gwt.event.logical.shared.ValueChangeEvent::getValue()();
        if (currentCoords != null) {
            drawInteraction.getOverlay().getSource().changed();
            drawInteraction.getOverlay().setMap(null);
            var newCoords = drawInteraction.getNewLineStringCoords();
            if (newCoords.length > 0) {
                newCoords[1] =
                        [
                            currentCoords.@com.landetia.platform.core.shared.dto.Point2d::getX()(),
                            currentCoords.@com.landetia.platform.core.shared.dto.Point2d::getY()()
                        ];
            } else {
                newCoords.push(
                        [
                            currentCoords.@com.landetia.platform.core.shared.dto.Point2d::getX()(),
                            currentCoords.@com.landetia.platform.core.shared.dto.Point2d::getY()()
                        ]);
            }
        }
    }-*/;

    private static native void execute(JavaScriptObject script) /*-{
        var code = "(" + script + ")();";
        (1, eval) (code);
    }-*/;

    private static native JsArray jsArray() /*-{
        return [];
    }-*/;

    /**
     * startEnd must be exactly "START" or "END"; any other value makes valueOf throw
     * IllegalArgumentException.
     */
    private void updateCoordinatesState(
            final Double x,
            final Double y,
            final String startEnd) {

        switch (DRAWING_POINT.valueOf(startEnd)) {

            case START:
                mapState.getRulerStartPointStore().setValue(
                        new Point2d(x, y),
                        true);
                break;

            case END:
                mapState.getRulerEndPointStore().setValue(
                        new Point2d(x, y),
                        true);
                break;
        }
    }

    private void updateIsDrawingState(final boolean isDrawing) {
        mapState.getRulerIsDrawingStore().setValue(isDrawing, true);
    }

    private boolean isDrawingState() {
        // The stored value is unboxed, so a null in the drawing store throws a
        // NullPointerException.
        return mapState.getRulerIsDrawingStore().getValue();
    }

    private JsArray getCoordinatesFromState() {
        Point2d startPoint;
        // The chained assignment gives endPoint the start point as its default.
        Point2d endPoint =
                startPoint = mapState.getRulerStartPointStore().getValue();
        // With no start point the result is an empty array, whether or not an end point is set.
        if (startPoint == null) {
            return jsArray();
        }

        // Without an end point, the line ends where it starts.
        if (mapState.getRulerEndPointStore().getValue() != null) {
            endPoint = mapState.getRulerEndPointStore().getValue();
        }

        JsArray coordinates = jsArray();

        // The result has the shape [[startX, startY], [endX, endY]].
        coordinates.push(jsPointArray(startPoint));
        coordinates.push(jsPointArray(endPoint));

        return coordinates;
    }

    private JsArray jsPointArray(final Point2d point) {
        JsArray newArray = jsArray();
        newArray.push(toNumber(point.getX()));
        newArray.push(toNumber(point.getY()));

        return newArray;
    }

    /**
     * Hands the Double to JavaScript unchanged so it can be pushed into a JsArray.
     */
    private static native JavaScriptObject toNumber(
            final Double value) /*-{
        return value;
    }-*/;

    private JsArray getStartCoordinatesFromState() {
        return getStartOrEndCoordinatesFromState(DRAWING_POINT.START);
    }

    private JsArray getEndCoordinatesFromState() {
        return getStartOrEndCoordinatesFromState(DRAWING_POINT.END);
    }

    private JsArray getStartOrEndCoordinatesFromState(
            final DRAWING_POINT drawingPoint) {
        // Rebuilds the coordinates from state on every call. When there are none, a new empty
        // array is returned instead of a point.
        if (getCoordinatesFromState().length() == 0) {
            return getCoordinatesFromState();
        }

        int index = (drawingPoint == DRAWING_POINT.START) ? 0 : 1;

        return (JsArray) getCoordinatesFromState().get(index);
    }

    private void updateRulerToolModeFromState() {
        if (this.isActive()) {
            // The interaction is created only once per activation, so repeated mode changes while
            // active do not add a second one.
            if (drawInteraction == null) {
                LonLat lonLat = this.getLonLatFromCurrentSite();
                double centerX = 0.0;
                double centerY = 0.0;
                // A site without a location falls back to a center of 0,0, and a warning is
                // logged.
                if (lonLat == null) {
                    ClientLog.warn("Ruler tool cannot get radar site center for hotkey functionality.");
                }
                else {
                    centerX = lonLat.getX();
                    centerY = lonLat.getY();
                }

                measureTooltipElement = createMeasureTooltipElement();
                measureTooltip = createMeasureTooltip(map, measureTooltipElement);
                drawInteraction = addRulerInteraction(
                        this,
                        map,
                        layerObject,
                        source,
                        measureTooltipElement,
                        measureTooltip,
                        srs.getValue(),
                        centerX,
                        centerY);

                // The lambdas read the drawInteraction field when the event fires, so they must be
                // registered after the field is set.
                rulerToolStartPointListener =
                        mapState.getRulerStartPointStore().addValueChangeHandler(
                                event -> rulerStartPointStoreChangeHandler(
                                        event,
                                        drawInteraction));
                rulerToolEndPointListener =
                        mapState.getRulerEndPointStore().addValueChangeHandler(
                                event -> rulerEndPointStoreChangeHandler(
                                        event,
                                        drawInteraction));
            }
        } else {
            if (drawInteraction != null) {
                removeRulerInteraction(map, drawInteraction);
                drawInteraction = null;
                rulerToolStartPointListener.removeHandler();
                rulerToolStartPointListener = null;
                rulerToolEndPointListener.removeHandler();
                rulerToolEndPointListener = null;
            }
            // Safe to call before any tooltip exists, because removeMeasureTooltip skips missing
            // elements and overlays.
            removeMeasureTooltip(map, measureTooltipElement, measureTooltip);

            clearSource(source);
        }
    }


    @Override
    public void destroy() {
        if (drawInteraction != null) {
            removeRulerInteraction(map, drawInteraction);
            drawInteraction = null;
        }
        removeMeasureTooltip(map, measureTooltipElement, measureTooltip);
        clearSource(source);
        // After this the instance no longer reacts to mode changes.
        rulerToolListener.removeHandler();
        if (rulerToolStartPointListener != null) {
            rulerToolStartPointListener.removeHandler();
        }
        if (rulerToolEndPointListener != null) {
            rulerToolEndPointListener.removeHandler();
        }
        // reset the ruler tool state
        mapState.getRulerToolModeStore().setValue(false, true);
        // Clearing the points resets the ruler so a later activation starts from an empty line.
        mapState.getRulerStartPointStore().setValue(null, true);
        mapState.getRulerEndPointStore().setValue(null, true);
    }

    public void setActive(final boolean active) {
        if (!active) {
            // Deactivating through here removes the mode listener and clears the ruler state
            // before the mode store is updated.
            destroy();
        }
        mapState.getRulerToolModeStore().setValue(active);
    }

    public boolean isActive() {
        // The mode store must hold a non-null Boolean, or unboxing throws a NullPointerException.
        return mapState.getRulerToolModeStore().getValue();
    }

    private LonLat getLonLatFromCurrentSite() {
        SourceId currentProduct =
                mapState.getProductSourceStore().getValue();
        SiteProductMetadata siteProductMetadata =
                mapState.getSiteProductMetadata().getValue();

        // Returns null for sites that carry no location.
        RadarSite currentSite = siteProductMetadata.getSite(currentProduct);
        if (currentSite instanceof RadarSiteWithLocation) {
            return ((RadarSiteWithLocation)currentSite).getLocation();
        } else {
            return null;
        }
    }

    public static native JavaScriptObject createSource() /*-{
        return new $wnd.ol.source.Vector();
    }-*/;

    public static native void clearSource(
            JavaScriptObject source) /*-{
        source.clear(false);
    }-*/;

    /**
     * The vector layer that shows finished ruler lines. It draws a translucent white fill, a 2px
     * stroke and 5px vertex circles.
     */
    public static native JsLayer createLayerObject(
            JavaScriptObject source) /*-{
        return new $wnd.ol.layer.Vector({
            source: source,
            style: new $wnd.ol.style.Style({
                fill: new $wnd.ol.style.Fill({
                    color: 'rgba(255, 255, 255, 0.2)'
                }),
                stroke: new $wnd.ol.style.Stroke({
                    color: '#ffcc33',
                    width: 2
                }),
                image: new $wnd.ol.style.Circle({
                    radius: 5,
                    stroke: new $wnd.ol.style.Stroke({
                        color: '#ffcc33'
                    }),
                    fill: new $wnd.ol.style.Fill({
                        color: 'green'
                    })
                })
            })
        })
    }-*/;

    /**
     * The first line runs from (lon-1, lat-1) to (lon+1, lat+1) around the site center. It is
     * added before drawing starts so the hotkeys have a line to work with. On drawend the first
     * coordinate is stored as START, and pointer moves while drawing store END and show the radius
     * in meters. A line ends at its second click.
     */
    public static native JavaScriptObject addRulerInteraction(
            RulerToolLayer jsThis,
            JavaScriptObject map,
            JavaScriptObject layerObject,
            JavaScriptObject source,
            JavaScriptObject measureTooltipElement,
            JavaScriptObject measureTooltip,
            String srsValue,
            double longitude,
            double latitude) /*-{
        var continueLineMsg = 'Click to continue drawing the line';

        var startX = longitude - 1;
        var startY = latitude - 1;
        var endX = longitude + 1;
        var endY = latitude + 1;

        var drawInteraction = new $wnd.ol.interaction.Draw({
            type: "LineString",
            maxPoints: 2,
            source: layerObject.getSource(),
            style: new $wnd.ol.style.Style({
                fill: new $wnd.ol.style.Fill({
                    color: 'rgba(255, 255, 255, 0.2)'
                }),
                stroke: new $wnd.ol.style.Stroke({
                    color: '#ffcc33',
                    width: 2
                }),
                image: new $wnd.ol.style.Circle({
                    radius: 5,
                    stroke: new $wnd.ol.style.Stroke({
                        color: '#ffcc33'
                    }),
                    fill: new $wnd.ol.style.Fill({
                        color: 'green'
                    })
                })
            })
        });
        drawInteraction.setProperties({
            name: "rulerToolDrawInteraction"
        });
        drawInteraction.handleDownEvent_ = function(e) {
            return jsThis.@com.landetia.fire.client.map.layers.RulerToolLayer::isDrawingState()();
        };
        drawInteraction.appendCoordinates([
            [
                startX,
                startY],
            [
                endX,
                endY]]);
        layerObject.set("rulerLayer", true);
        map.addInteraction(drawInteraction);
        drawInteraction.appendCoordinates(drawInteraction.getNewLineStringCoords()); // set longitude/latitude for ruler hotkey functionality
        drawInteraction.on("drawstart", function(e) {
            // clear old features on new draw
            layerObject.getSource().clear(false);
            jsThis.@com.landetia.fire.client.map.layers.RulerToolLayer::updateIsDrawingState(Z)(true);
        });
        drawInteraction.on("drawend", function(e) {
            // stop drawing, save the start point
            jsThis.@com.landetia.fire.client.map.layers.RulerToolLayer::updateIsDrawingState(Z)(false);
            var coordX = e.feature.getGeometry().getFirstCoordinate()[0];
            var coordY = e.feature.getGeometry().getFirstCoordinate()[1];
            jsThis.@com.landetia.fire.client.map.layers.RulerToolLayer::updateCoordinatesState(Ljava/lang/Double;Ljava/lang/Double;Ljava/lang/String;)(
                    coordX,
                    coordY,
                    "START");
            drawInteraction.getOverlay()[0].setMap(map);
            drawInteraction.getNewLineStringCoords().length = 0; // clear newCoords array
        });
        var pointermoveHandler = function(e) {
            var helpMsg = 'Click to start drawing';
            if (drawInteraction.getSketchFeature()) {
                helpMsg = continueLineMsg;
            }
            if (drawInteraction.getSketchFeature()) {

                jsThis.@com.landetia.fire.client.map.layers.RulerToolLayer::updateCoordinatesState(Ljava/lang/Double;Ljava/lang/Double;Ljava/lang/String;)(
                        e.coordinate[0],
                        e.coordinate[1],
                        "END");
                // Redraw line
                var geom = (drawInteraction.getOverlay()[0].getGeometry(e.coordinate));
                drawInteraction.getSketchFeature().setGeometry(geom); // set feature geometry
                // Calculate circle radius
                var radius = $wnd.Math.round(geom.getCircularRadiusMetric());
                var output = "Radius " + radius + " m";
                // show measure tooltip
                drawInteraction.getOverlay().getSource().changed();
                drawInteraction.getOverlay().setMap(map);
                measureTooltipElement.innerHTML = output;
                measureTooltip.setPosition(geom.getLastCoordinate());
            }
            drawInteraction.getHelpTooltipElement().innerHTML = helpMsg;
            drawInteraction.getHelpTooltip().setPosition(e.coordinate);
        };
        map.on("pointermove", pointermoveHandler);
        drawInteraction.rulerPointermoveHandler = pointermoveHandler;
        return drawInteraction;
    }-*/;

    public static native void removeRulerInteraction(
            JavaScriptObject map,
            JavaScriptObject drawInteraction) /*-{
        map.removeInteraction(
                drawInteraction);
        map.un("pointermove", drawInteraction.rulerPointermoveHandler);
        map.removeOverlay(drawInteraction.getHelpTooltip());
    }-*/;

    public static native JavaScriptObject createMeasureTooltipElement() /*-{
        var element = $doc.createElement('div');
        element.className = 'ol-tooltip ol-tooltip-measure';

        return element;
    }-*/;

    /**
     * Placed 15px above its position and centered horizontally on it, and added to the map as soon
     * as it is created.
     */
    public static native JavaScriptObject createMeasureTooltip(
            JavaScriptObject map,
            JavaScriptObject measureTooltipElement) /*-{
        var tooltip = new $wnd.ol.Overlay({
            element: measureTooltipElement,
            offset: [
                0,
                -15],
            positioning: 'bottom-center'
        });
        map.addOverlay(tooltip);

        return tooltip;
    }-*/;

    /**
     * Accepts a missing element or tooltip. It removes the element from the DOM and the overlay
     * from the map separately.
     */
    public static native void removeMeasureTooltip(
            JavaScriptObject map,
            JavaScriptObject measureTooltipElement,
            JavaScriptObject measureTooltip) /*-{
        var element = measureTooltipElement;
        if (element && element.parentNode) {
            element.parentNode.removeChild(element);
        }
        if (measureTooltip && measureTooltip != null) {
            map.removeOverlay(measureTooltip);
        }
    }-*/;
}
