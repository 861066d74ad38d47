package com.landetia.fire.client.map.mapapi.vector;

import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.core.client.JsArrayNumber;
import com.google.gwt.core.client.JsArrayString;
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
     * coord is wrapped in one more array, so it forms the single outer ring of a Polygon, or the
     * single line of a MultiLineString when dashed. name is used both as the feature id and as its
     * name property, and the lookups below match on that property. Stroke width is always 1, and
     * fillColor is ignored unless fill is set.
     */
    public static native void addFeature(JavaScriptObject vectorLayer, Long coord, String strokeColor, String fillColor,
            String name, boolean dashed, boolean fill) /*-{
		var coord = [coord]; 
        var geom 

        if (dashed) {
            geom = new $wnd.ol.geom.MultiLineString(coord);
        } else {
            geom = new $wnd.ol.geom.Polygon(coord);
        }

    		
		var f = new $wnd.ol.Feature({
					geometry : geom,
					name : name
				});
		f.setId(name);
		var style;

        if (fill) {
            style = new $wnd.ol.style.Style({
                    fill: new $wnd.ol.style.Fill({
                          color: fillColor
                        }),
                        stroke : new $wnd.ol.style.Stroke({
                                color : strokeColor,
                                width : 1
                            })
                 });
        } else {
            style = new $wnd.ol.style.Style({
                 stroke : new $wnd.ol.style.Stroke({
                         color : strokeColor,
                         width : 1
                     })
          });
        }
		f.setStyle(style);
		vectorLayer.getSource().addFeature(f);
		}-*/;

    /**
     * pinName becomes the feature id and pinTitle the name property, so getFeatureLocation finds
     * pins by pinName. The icon anchor is [0, 256] when hideOffsetUi is set and [15, 50]
     * otherwise.
     */
    public static native void addPinFeature(JavaScriptObject vectorLayer, Long coord, String iconUrl, String pinName,
            String pinTitle, boolean hideOffsetUi) /*-{
		var pinXy = [ coord ];
		var pinPosition = new $wnd.ol.geom.Point(pinXy[0]);
		var pinIconFeature = new $wnd.ol.Feature({
		    geometry: pinPosition,
		    name: pinTitle
		});
		pinIconFeature.setId(pinName);
		
	  	var pinIconAnchor = hideOffsetUi ? [0, 256] : [15, 50];
   
	  	var pinIconStyle = new $wnd.ol.style.Style({
	   	 image: new $wnd.ol.style.Icon(({
	    		anchor: pinIconAnchor,
	       		anchorXUnits: 'pixels',
	       		anchorYUnitsL: 'pixels',
	       		src: iconUrl
	     	}))
	   });
	  
	   pinIconFeature.setStyle(pinIconStyle);
	   vectorLayer.getSource().addFeature(pinIconFeature);
		}-*/;

    /**
     * x, y and radius are in the units of the map projection. The dash pattern [5] gives equal
     * dashes and gaps; undefined draws a solid line. Only the id is set, not a name property, so
     * lookups that match on name do not see circles.
     */
    public static native void addCircleFeature(JavaScriptObject vectorLayer, Long featureId, Double x, Double y,
            Double radius, String strokeColor, String fillColor, boolean dashed, boolean fill) /*-{
		var circle = new $wnd.ol.geom.Circle([ x, y ], radius);
		var f = new $wnd.ol.Feature( circle );
		f.setId(featureId);
		var stroke = new $wnd.ol.style.Stroke({
                color : strokeColor,
                lineDash : dashed ? [ 5 ] : undefined,
                width : 1
            });
		var style;
        if (fill) {
            style = new $wnd.ol.style.Style({
                fill: new $wnd.ol.style.Fill({
                      color: fillColor
                    }),
                stroke : stroke
             });
        } else {
            style = new $wnd.ol.style.Style({
                stroke : stroke
             });
        }

		f.setStyle(style);
		vectorLayer.getSource().addFeature(f);
		}-*/;

    /**
     * Matches on the name property, not the feature id. forEachFeature stops at the first callback
     * that returns a truthy value and returns that value.
     */
    public static native boolean hasFeature(JavaScriptObject vectorLayer, Long featureId) /*-{
		return vectorLayer.getSource().forEachFeature(function(feature) {
				if (feature.get("name") == featureId) {
					return true;
				}
		    }
		);
		}-*/;

    public static native boolean hasFeature(JavaScriptObject vectorLayer, String featureId) /*-{
		return vectorLayer.getSource().forEachFeature(function(feature) {
				if (feature.get("name") == featureId) {
					return true;
				}
		    }
		);
		}-*/;

    public static native void removeFeature(JavaScriptObject vectorLayer, JavaScriptObject feature) /*-{
		vectorLayer.getSource().removeFeature(feature);
		}-*/;

    /**
     * Removes the first feature whose name property equals featureId.
     */
    public static native void removeFeature(JavaScriptObject vectorLayer, Long featureId) /*-{
		var feature = vectorLayer.getSource().forEachFeature(function(feature) {
				if(feature.get("name") == featureId) {
					return feature;
				}
			}	
		);
		vectorLayer.getSource().removeFeature(feature);
		}-*/;

    public static native void removeFeature(JavaScriptObject vectorLayer, String featureId) /*-{
		var feature = vectorLayer.getSource().forEachFeature(function(feature) {
				if(feature.get("name") == featureId) {
					return feature;
				}
			}	
		);
		vectorLayer.getSource().removeFeature(feature);
		}-*/;

    /**
     * Collects the name property of every feature in iteration order. An empty source gives an
     * empty array.
     */
    public static native JsArrayString getFeatureIds(JavaScriptObject vectorLayer) /*-{
    		var results = [];
    		vectorLayer.getSource().forEachFeature(function(feature) {
    		    results.push(feature.get("name"));
    		});
    		return results;
		}-*/;

    /**
     * Looks the feature up by id, unlike the name-based lookups. Returns null when either the
     * feature or the projection for srs is unknown.
     */
    public static native JsArrayNumber getFeatureLocation(JavaScriptObject vectorLayer, String featureId, String srs) /*-{
	    	var feature = vectorLayer.getSource().getFeatureById(featureId);
	    
	    	if(feature) {
	    	    var projection = $wnd.ol.proj.get(srs);
	    	    
	        	if(projection) {
	              return feature.getGeometry().getClosestPoint(projection.getFromLonLat());
	          	}
	    	}
	    	
	    	return null;
		}-*/;

    /**
     * Removes every feature from the layer's current source, including one attached through
     * setSourceImpl.
     */
    public static native void clear(JavaScriptObject vectorLayer) /*-{ 
		vectorLayer.getSource().clear();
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
		
		this.@com.landetia.fire.client.map.mapapi.vector.VectorLayerImpl::log(Ljava/lang/Object;)(nameOverlay);
		
		vectorLayer.name.addOverlay(nameOverlay);
		}-*/;

    private native void log(Object obj) /*-{
		console.log(obj);
		}-*/;

}
