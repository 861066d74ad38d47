package com.landetia.fire.client.map.mapapi.vector;

import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.core.client.JsArrayNumber;
import com.google.gwt.core.client.JsArrayString;
import com.landetia.fire.client.DuplicateAvoidingScriptInjector;
import com.landetia.fire.client.alerts.AlertPageResources;
import com.landetia.fire.client.js.JavascriptResources;
import com.landetia.fire.client.lib.LibraryResources;
import com.landetia.fire.client.map.mapapi.JsLayer;

/**
 * A JSNI implementation for the Vector Layer. Contains methods for OpenLayers Vector Layer functions.
 * 
 * 
 */
public class VectorLayerImpl {

    /**
     * Kept on the Java side only; it is never pushed to a native layer.
     */
    private Style style;

    /**
     * The area features take the Alerts tab's styles (.aoi-feature*, parsed once here) and shapes
     * (js/map/shapes.js).
     */
    private static final JavaScriptObject AREA_CSS;

    static {
        DuplicateAvoidingScriptInjector.inject(AlertPageResources.INSTANCE.cssJs(), "cssjs");
        DuplicateAvoidingScriptInjector.inject(JavascriptResources.INSTANCE.cssParser(), "cssParserModule");
        DuplicateAvoidingScriptInjector.inject(LibraryResources.INSTANCE.geographicLib(), "GeographicLib");
        DuplicateAvoidingScriptInjector.inject(JavascriptResources.INSTANCE.map(), "mapModule");
        DuplicateAvoidingScriptInjector.inject(JavascriptResources.INSTANCE.shapes(), "shapeModule");
        AREA_CSS = parseCss(AlertPageResources.INSTANCE.areaOfInterestCss().getText());
    }

    private static native JavaScriptObject parseCss(String cssText) /*-{
		return $wnd.cssParserModule.parse(cssText);
		}-*/;

    public VectorLayerImpl() {
        // Nothing to do
    }

    /**
     * The name is set as a plain property on the native layer object, not through an OpenLayers
     * setter.
     */
    public static native JsLayer create(String name) /*-{
		var vectorSource = new $wnd.ol.source.Vector();
		var vectorLayer = new $wnd.ol.layer.Vector({
			source : vectorSource
		});
		vectorLayer.name = name;
		return vectorLayer;
		}-*/;

    /**
     * Same as create(String), but with a layer-wide style. A feature's own style takes precedence
     * over it.
     */
    public static native JsLayer create(String name, JavaScriptObject style) /*-{
		var vectorSource = new $wnd.ol.source.Vector();
		var vectorLayer = new $wnd.ol.layer.Vector({
			source : vectorSource,
			style : style 
		});
		vectorLayer.name = name;
		return vectorLayer; 
		}-*/;

    public Style getStyle() {
        return style;
    }

    public void setStyle(Style style) {
        this.style = style;
    }

    public static native void setSourceImpl(JavaScriptObject vectorLayer, JavaScriptObject source) /*-{
		vectorLayer.setSource(source);
		}-*/;

    /**
     * Draws an area from its map WKT (EPSG:4326, longitudes unwrapped) in the map's srs, with the
     * Alerts tab's area style: its name as label when showLabel, the selected style when isAlert.
     * The feature id is the area id, which hasFeature and removeFeature(Long) look up.
     */
    public static native void addFeature(JavaScriptObject vectorSource, Long id, String wkt, String srs,
            String name, boolean showLabel, boolean isAlert) /*-{
		var geometry = new $wnd.ol.format.WKT().readGeometry(wkt, {
					dataProjection : 'EPSG:4326',
					featureProjection : srs
				});
		@com.landetia.fire.client.map.mapapi.vector.VectorLayerImpl::addArea(*)(vectorSource, id, geometry, name, showLabel, isAlert);
		}-*/;

    /**
     * A pin: its point WKT drawn as addFeature draws it (the area style's point marker), never alerted.
     */
    public static void addPinFeature(JavaScriptObject vectorSource, Long id, String wkt, String srs, String name,
            boolean showLabel) {
        addFeature(vectorSource, id, wkt, srs, name, showLabel, false);
    }

    /**
     * A geodesic circle of radius metres around lon/lat, drawn as addFeature draws an area.
     */
    public static native void addCircleFeature(JavaScriptObject vectorSource, Long id, Double lon, Double lat,
            Double radius, String srs, String name, boolean showLabel, boolean isAlert) /*-{
		var geometry = $wnd.makeCircularPolygon(lon, lat, radius, srs);
		@com.landetia.fire.client.map.mapapi.vector.VectorLayerImpl::addArea(*)(vectorSource, id, geometry, name, showLabel, isAlert);
		}-*/;

    private static native void addArea(JavaScriptObject vectorSource, Long id, JavaScriptObject geometry, String name,
            boolean showLabel, boolean isAlert) /*-{
		var f = new $wnd.ol.Feature(geometry);
		f.setId(id.@java.lang.Object::toString()());
		f.setStyle($wnd.getProtectedAreaPolygonStyle(@com.landetia.fire.client.map.mapapi.vector.VectorLayerImpl::AREA_CSS,
				{ name : name, showLabel : showLabel }, isAlert));
		vectorSource.addFeature(f);
		}-*/;

    /**
     * Looks an area up by its feature id, as addFeature sets it.
     */
    public static native boolean hasFeature(JavaScriptObject vectorSource, Long featureId) /*-{
		return vectorSource.getFeatureById(featureId.@java.lang.Object::toString()()) != null;
		}-*/;

    public static native boolean hasFeature(JavaScriptObject vectorSource, String featureId) /*-{
		return vectorSource.forEachFeature(function(feature) {
				if (feature.get("EventId") == featureId) {
					return true;
				}
		    }
		);
		}-*/;

    public static native void removeFeature(JavaScriptObject vectorSource, JavaScriptObject feature) /*-{
		vectorSource.removeFeature(feature);
		}-*/;

    /**
     * Removes the area whose feature id, as addFeature sets it, is featureId.
     */
    public static native void removeFeature(JavaScriptObject vectorSource, Long featureId) /*-{
		vectorSource.removeFeature(vectorSource.getFeatureById(featureId.@java.lang.Object::toString()()));
		}-*/;

    public static native void removeFeature(JavaScriptObject vectorSource, String featureId) /*-{
		var feature = vectorSource.forEachFeature(function(feature) {
				if(feature.get("EventId") == featureId) {
					return feature;
				}
			}	
		);
		vectorSource.removeFeature(feature);
		}-*/;

    /**
     * Collects the EventId property of every feature in iteration order. An empty source gives an
     * empty array.
     */
    public static native JsArrayString getFeatureIds(JavaScriptObject vectorSource) /*-{
    		var results = [];
    		vectorSource.forEachFeature(function(feature) {
    		    results.push(feature.get("EventId"));
    		});
    		return results;
		}-*/;

    /**
     * Looks the feature up by id, unlike the EventId lookups, and returns its point, which
     * EventLayer places in the map's srs. Returns null when either the feature or the projection
     * for srs is unknown.
     */
    public static native JsArrayNumber getFeatureLocation(JavaScriptObject vectorSource, String featureId, String srs) /*-{
	    	var feature = vectorSource.getFeatureById(featureId);
	    
	    	if(feature) {
	    	    var projection = $wnd.ol.proj.get(srs);
	    	    
	        	if(projection) {
	              return feature.getGeometry().getCoordinates();
	          	}
	    	}
	    	
	    	return null;
		}-*/;

    /**
     * Removes every feature from the source (the callers hand the layer's source, as to the others).
     */
    public static native void clear(JavaScriptObject vectorSource) /*-{ 
		vectorSource.clear();
		}-*/;

    /**
     * Only features added after this call move the overlay; features already in the source do not.
     * Each added feature is stored under the 'feature' key and the overlay is placed on its
     * geometry. The offset shifts the element 93 pixels left and 186 pixels up from that point.
     */
    public static native void addNameOverlay(JavaScriptObject vectorLayer, JavaScriptObject domNode) /*-{
		var nameOverlay = new $wnd.ol.Overlay({
			element: domNode,
			position: (0, 0),
			positioning: 'bottom-left',
			offset: [-93,-186],
			stopEvents: true,
		});
		
		vectorLayer.getSource().on('addfeature', function(event) {
			nameOverlay.set('feature', event.feature);
			nameOverlay.setPosition(event.feature.getGeometry().getClosestPoint([0,0]));
		});
		
		console.log(nameOverlay);
		
		vectorLayer.name.addOverlay(nameOverlay);
		}-*/;

    private native void log(Object obj) /*-{
		console.log(obj);
		}-*/;

}
