package com.landetia.fire.client.map.mapapi;

import com.google.common.base.Enums;
import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.core.client.JsArrayNumber;
import com.google.gwt.core.client.JsArrayString;
import com.google.gwt.dom.client.Element;
import com.google.gwt.event.shared.HandlerRegistration;
import com.landetia.fire.client.lightning.LightningAttributes;
import com.landetia.fire.client.lightning.NetworkHealthAttributes;
import com.landetia.fire.shared.dto.EventType;
import com.landetia.platform.core.shared.dto.BoundingBox;
import com.landetia.platform.core.shared.dto.GeoPoint;
import com.landetia.platform.core.shared.dto.Pixel;
import com.landetia.platform.core.shared.dto.RasterSize;

/**
 * An interface and JS object that binds to the OpenLayers map object and methods. It is used to isolate Java code as
 * much as possible from any JavaScript code or objects.
 * 
 * This is for real JavaScript type ol.Map.
 */
public abstract class MapApi extends JavaScriptObject {

    /**
     * Overlay constructor; instances come only from OpenLayersApi.createMap.
     */
    protected MapApi() {
    }

    public final native void addLayer(JsLayer layer) /*-{
        this.addLayer(layer);
    }-*/;

    public final native void removeLayer(JsLayer layer) /*-{
        this.removeLayer(layer);
    }-*/;

    /** The zoom level of the map's view (ol.Map itself has no getZoom). */
    public final native int getZoom() /*-{
        return this.getView().getZoom();
    }-*/;
    
    /**
     * Returns null when the native call returns no pixel.
     */
    public final Pixel getPixelForGeoPoint(GeoPoint p) {
        return toPixel(getPixelFromCoordinateImpl(p.getX(), p.getY()));
    }
    
    public final GeoPoint getGeoPointForPixel(Pixel p) {
        return toGeoPoint(getCoordinateFromPixelImpl(p.getX(), p.getY()));
    }
    
    private native JsArrayNumber getPixelFromCoordinateImpl(double x, double y) /*-{
        var geo = [x, y ];
        return this.getPixelFromCoordinate(geo);
    }-*/;

    private native JsArrayNumber getCoordinateFromPixelImpl(double x, double y) /*-{
        var pixel = [ x, y ];
        return this.getCoordinateFromPixel(pixel);
    }-*/;
    
    public final RasterSize getSize() {
        return toRasterSize(getSizeImpl());
    }
    
    static RasterSize toRasterSize(JsArrayNumber size) {
        // Width and height are truncated to int.
        return size == null ? null : new RasterSize((int) size.get(0), (int) size.get(1));
    }

    private native JsArrayNumber getSizeImpl() /*-{
        return this.getSize();
    }-*/;

    public final BoundingBox getViewExtent() {
        return toBoundingBox(getViewExtentImpl());
    }
    
    /**
     * Input order is [minX, minY, maxX, maxY], the OpenLayers extent layout. A null input gives
     * null.
     */
    static BoundingBox toBoundingBox(JsArrayNumber extent) {
        return extent == null ? null 
                : new BoundingBox(
                        extent.get(0), extent.get(1),
                        extent.get(2), extent.get(3));
    }

    public final native void setElementOnTarget(Element div) /*-{
        this.setTarget(div);
    }-*/;

    /**
     * True once the map has rendered a frame. The OpenLayers build does not export isRendered;
     * getPixelFromCoordinate answers null exactly until the first frame.
     */
    public final native boolean isValid() /*-{
        return this.getPixelFromCoordinate([0, 0]) !== null;
    }-*/;

    /**
     * The extent is computed from the view for the current map size, so it follows resizes and
     * zooms.
     */
    private native JsArrayNumber getViewExtentImpl() /*-{
        var size = this.getSize();
        var view = this.getView();

        var extent = view.calculateExtent(size);
        return extent;
    }-*/;
    
    public final BoundingBox getProjectionExtent() {
        return toBoundingBox(getProjectionExtentImpl());
    }
    
    /**
     * The map's projection is made without an extent except for azimuthal ones
     * (OpenLayersApi.createMap); the others take the extent OpenLayers knows for their code
     * (EPSG:3857, EPSG:4326).
     */
    private native JsArrayNumber getProjectionExtentImpl() /*-{
        var projection = this.getView().getProjection();
        var known = $wnd.ol.proj.get(projection.getCode());
        return projection.getExtent() || (known ? known.getExtent() : null);
    }-*/;

    public final GeoPoint getCenter() {
        JsArrayNumber center = getCenterImpl();
        // Null when the view has no center set yet.
        return center == null ? null : new GeoPoint(center.get(0), center.get(1));
    }

    private native JsArrayNumber getCenterImpl() /*-{
        var view = this.getView();
        return view.getCenter();
    }-*/;
    
    public final void setCenter(GeoPoint center, int newZoom) {
        setCenterImpl(center.getX(),center.getY(), newZoom);
    }

    /**
     * parseInt guarantees an integer zoom. The move animates over 1000 ms, so the view reaches the
     * target only after the animation.
     */
    private native void setCenterImpl(double x, double y, int newZoom) /*-{
        var view = this.getView();
        newZoom = parseInt(newZoom);
        var c = [x, y];
        view.animate({center: c, zoom: newZoom, duration: 1000});
     }-*/;

    public final HandlerRegistration addMapMoveEndHandler(final MapMoveEndHandler handler) {
        JavaScriptObject func = addMapMoveEndHandlerImpl(handler);
        // The event name is kept only with the registration; removal uses the listener key alone.
        return makeHandlerRegistration("moveend", func);
    }

    /**
     * func is the key returned by on(), and removeHandler passes it to unByKey.
     */
    private HandlerRegistration makeHandlerRegistration(final String handler, final JavaScriptObject func) {
        return new HandlerRegistration() {
            @Override
            public void removeHandler() {
                removeHandlerImpl(handler, func);
            }
        };
    }

    private native void removeHandlerImpl(String eventName, JavaScriptObject func) /*-{
        $wnd.ol.Observable.unByKey(func);
    }-*/;

    private native JavaScriptObject addMapMoveEndHandlerImpl(MapMoveEndHandler handler) /*-{
        return this.on('moveend', $entry(function() {
            handler.@com.landetia.fire.client.map.mapapi.MapMoveEndHandler::onMapMoveEnd()();
        }));
    }-*/;

    public final HandlerRegistration addMapClickHandler(final MapClickHandler handler) {
        JavaScriptObject func = addMapClickHandlerImpl(handler);
        return makeHandlerRegistration("click", func);
    }

    /**
     * Inside the listener, this is the map. The coordinate is taken from the event pixel, and both
     * browser-event methods are replaced so that either one calls preventDefault on the OpenLayers
     * event.
     */
    private native JavaScriptObject addMapClickHandlerImpl(MapClickHandler handler) /*-{
        return this.on('click', $entry(function(e) {
            var localCoordinate = this.getCoordinateFromPixel(e.pixel);
            var geo = @com.landetia.platform.core.shared.dto.GeoPoint::new(DD)(localCoordinate[0],
                localCoordinate[1]);

            var event = e.originalEvent;
            var browserPreventDefault = event.preventDefault;
            event['stopPropagation'] = function() {
                event.preventDefault = browserPreventDefault;
                e.preventDefault();
            };
            event['preventDefault'] = event['stopPropagation'];

            handler.@com.landetia.fire.client.map.mapapi.MapClickHandler::onClick(Lcom/landetia/platform/core/shared/dto/GeoPoint;)(geo);
        }));
    }-*/;
    
    static GeoPoint toGeoPoint(JsArrayNumber coordinate) {
        return coordinate == null ? null : new GeoPoint(coordinate.get(0), coordinate.get(1));
    }

    static Pixel toPixel(JsArrayNumber coordinate) {
        return coordinate == null ? null : new Pixel(coordinate.get(0), coordinate.get(1));
        
    }

    public final HandlerRegistration addMapPointerMoveHandler(final MapPointerMoveHandler handler) {
        JavaScriptObject func = addMapPointerMoveHandlerImpl(handler);
        return makeHandlerRegistration("pointermove", func);
    }

    /**
     * The raw browser event is handed over as a MapBrowserEvent. Its preventDefault and
     * stopPropagation are replaced first, so MapBrowserEventImpl calls reach the OpenLayers
     * event's preventDefault; that calls the browser event's own preventDefault, which is put
     * back first (else the two would call each other without end).
     */
    private native JavaScriptObject addMapPointerMoveHandlerImpl(MapPointerMoveHandler handler) /*-{
        return this.on('pointermove', $entry(function(e) {
            var localCoordinate = this.getCoordinateFromPixel(e.pixel);
            var geo = @com.landetia.platform.core.shared.dto.GeoPoint::new(DD)(localCoordinate[0],
                localCoordinate[1]);

            var event = e.originalEvent;
            var browserPreventDefault = event.preventDefault;
            event.preventDefault = function() {
                event.preventDefault = browserPreventDefault;
                e.preventDefault();
            };
            event.stopPropagation = event.preventDefault;

            handler.@com.landetia.fire.client.map.mapapi.MapPointerMoveHandler::onMove(Lcom/landetia/fire/client/map/mapapi/MapBrowserEvent;Lcom/landetia/platform/core/shared/dto/GeoPoint;)(event, geo);
        }));
    }-*/;

    public final HandlerRegistration addMapPointerDownHandler(final MapPointerDownHandler handler) {
        JavaScriptObject func = addMapPointerDownHandlerImpl(handler);
        return makeHandlerRegistration("pointerdown", func);
    }

    /**
     * Same event rewiring as pointermove, so handlers can stop map interaction on press.
     */
    private native JavaScriptObject addMapPointerDownHandlerImpl(MapPointerDownHandler handler) /*-{
        return this.on('pointerdown', $entry(function(e) {
            var localCoordinate = this.getCoordinateFromPixel(e.pixel);
            var geo = @com.landetia.platform.core.shared.dto.GeoPoint::new(DD)(localCoordinate[0],
                localCoordinate[1]);

            var event = e.originalEvent;
            var browserPreventDefault = event.preventDefault;
            event['stopPropagation'] = function() {
                event.preventDefault = browserPreventDefault;
                e.preventDefault();
            };
            event['preventDefault'] = event.stopPropagation;
            handler.@com.landetia.fire.client.map.mapapi.MapPointerDownHandler::onPointerDown(Lcom/landetia/fire/client/map/mapapi/MapBrowserEvent;Lcom/landetia/platform/core/shared/dto/GeoPoint;)(event, geo);
        }));
    }-*/;

    public final HandlerRegistration addMapPointerUpHandler(final MapPointerUpHandler handler) {
        JavaScriptObject func = addMapPointerUpHandlerImpl(handler);
        return makeHandlerRegistration("pointerup", func);
    }

    /**
     * Same event rewiring as pointermove, applied to the pointer release.
     */
    private native JavaScriptObject addMapPointerUpHandlerImpl(MapPointerUpHandler handler) /*-{
        return this.on('pointerup', $entry(function(e) {
            var localCoordinate = this.getCoordinateFromPixel(e.pixel);
            var geo = @com.landetia.platform.core.shared.dto.GeoPoint::new(DD)(localCoordinate[0],
                localCoordinate[1]);

            var event = e.originalEvent;
            var browserPreventDefault = event.preventDefault;
            event['stopPropagation'] = function() {
                event.preventDefault = browserPreventDefault;
                e.preventDefault();
            };
            event['preventDefault'] = event['stopPropagation'];

            handler.@com.landetia.fire.client.map.mapapi.MapPointerUpHandler::onPointerUp(Lcom/landetia/fire/client/map/mapapi/MapBrowserEvent;Lcom/landetia/platform/core/shared/dto/GeoPoint;)(event, geo);
        }));
    }-*/;

    /**
     * Identity conversion: the overlay already implements MapBrowserEvent.
     */
    static MapBrowserEvent toBrowserEvent(MapBrowserEventImpl e) {
        return e;
    }

    /**
     * Clearing the target detaches the map from its element.
     */
    public final native void destroy() /*-{
        this.setTarget(null);
    }-*/;

    /**
     * Call after the container element changes size, so the map recalculates its size and
     * re-renders.
     */
    public final native void onResize() /*-{
        this.updateSize();
    }-*/;

    /**
     * Overlay on the browser event after its methods were replaced in the pointer listeners.
     */
    public static abstract class MapBrowserEventImpl extends JavaScriptObject implements MapBrowserEvent {

        protected MapBrowserEventImpl() {
        }

        @Override
        public final native void preventDefault() /*-{
            this.preventDefault();
        }-*/;

        @Override
        public final native void stopPropagation() /*-{
            this.stopPropagation();
        }-*/;
    }

    /**
     * Expected array layout is [type, condition, id, name]. Null from the native lookup gives
     * null.
     */
    public final EventAttributes getEventAttributes(double x, double y, String layerId) {
        JsArrayNumber coordinates = JavaScriptObject.createArray().cast();
        coordinates.push(x);
        coordinates.push(y);
        JsArrayString attributes = getEventAttributes(coordinates, layerId);
        if (attributes != null) {
            EventType eventType = Enums.getIfPresent(EventType.class, attributes.get(0)).or(EventType.UNKNOWN);
            String condition = attributes.get(1);
            String id = attributes.get(2);
            String eventName = attributes.get(3);
            return new EventAttributes(id, eventType, condition, eventName);
        }
        return null;
    }

    /**
     * The attributes of the event drawn at pixel [x, y] on the layer named layerId (EventLayer's
     * feature: its eventType, conditions, id and area), or null.
     */
    public final native JsArrayString getEventAttributes(JsArrayNumber coordinates, String layerId) /*-{
        var f = this.@com.landetia.fire.client.map.mapapi.MapApi::getFeatureAtPixel(*)(coordinates, layerId);
        return f ? [String(f.get('eventType')), String(f.get('conditions')), String(f.getId()), String(f.get('area'))] : null;
    }-*/;

    /** The first feature drawn at pixel coordinates on the layer whose name is layerId, or null. */
    private native JavaScriptObject getFeatureAtPixel(JsArrayNumber coordinates, String layerId) /*-{
        var feature = this.forEachFeatureAtPixel(coordinates, function (f) { return f; },
            { layerFilter: function (layer) { return layer.name === layerId; } });
        return feature || null;
    }-*/;

    /**
     * Index 6 selects CG when it reads "true", ignoring case, and IC otherwise. Indices 3 to 5
     * form the ErrorEllipse; 1, 7 and 8 are parsed as doubles and 2 as an int. A malformed number
     * throws NumberFormatException. Null from the native lookup gives null.
     */
    public final LightningAttributes getLightningAttributes(double x, double y, String layerId) {
        JsArrayNumber coordinates = JavaScriptObject.createArray().cast();
        coordinates.push(x);
        coordinates.push(y);
        JsArrayString attributes = getLightningAttributes(coordinates, layerId);
        if (attributes != null) {
            boolean isGround = Boolean.valueOf(attributes.get(6));
            LightningAttributes.Type lightningType = isGround ? LightningAttributes.Type.CG : LightningAttributes.Type.IC;
            LightningAttributes.ErrorEllipse errorEllipse =
                new LightningAttributes.ErrorEllipse(Double.parseDouble(attributes.get(3)),
                    Double.parseDouble(attributes.get(4)),
                    Double.parseDouble(attributes.get(5)));
            return new LightningAttributes(attributes.get(0), Double.parseDouble(attributes.get(1)),
                lightningType, errorEllipse, Integer.parseInt(attributes.get(2)),
                Double.parseDouble(attributes.get(7)), Double.parseDouble(attributes.get(8)));
        }
        return null;
    }

    /**
     * Index 0 stays a string, indices 1 to 4 are parsed as doubles and 5 as a boolean. A malformed
     * number throws NumberFormatException. Null from the native lookup gives null.
     */
    public final NetworkHealthAttributes getNetworkHealthAttributes(double x, double y, String layerId) {
        JsArrayNumber coordinates = JavaScriptObject.createArray().cast();
        coordinates.push(x);
        coordinates.push(y);
        JsArrayString attributes = getNetworkHealthAttributes(coordinates, layerId);
        if (attributes != null) {
            return new NetworkHealthAttributes(attributes.get(0),
                                               Double.parseDouble(attributes.get(1)),
                                               Double.parseDouble(attributes.get(2)),
                                               Double.parseDouble(attributes.get(3)),
                                               Double.parseDouble(attributes.get(4)),
                                               Boolean.parseBoolean(attributes.get(5)));
        }
        return null;
    }

    /** The attributes of the strike at pixel [x, y] (LightningTimeSpanLayerEvent's feature), or null. */
    public final native JsArrayString getLightningAttributes(JsArrayNumber coordinates, String layerId) /*-{
        var f = this.@com.landetia.fire.client.map.mapapi.MapApi::getFeatureAtPixel(*)(coordinates, layerId);
        return f ? [String(f.get('ID')), String(f.get('AMPLITUDE')), String(f.get('DOF')),
            String(f.get('ERROR_SEMI_MINOR')), String(f.get('ERROR_SEMI_MAJOR')), String(f.get('ERROR_ANGLE')),
            String(f.get('GROUND')), String(f.get('LONGITUDE')), String(f.get('LATITUDE'))] : null;
    }-*/;
    
    /** The attributes of the network health cell at pixel [x, y] (LightningNetworkHealthLayer's feature), or null. */
    public final native JsArrayString getNetworkHealthAttributes(JsArrayNumber coordinates, String layerId) /*-{
        var f = this.@com.landetia.fire.client.map.mapapi.MapApi::getFeatureAtPixel(*)(coordinates, layerId);
        return f ? [String(f.getId()), String(f.get('CELL_EFFICIENCY')), String(f.get('CELL_DOF')),
            String(f.get('MIN_EFFICIENCY')), String(f.get('MIN_DOF')), String(f.get('HEALTHY'))] : null;
    }-*/;
}
