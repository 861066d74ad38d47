package com.landetia.fire.client.map.mapapi;

import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.dom.client.StyleInjector;
import com.landetia.platform.core.shared.dto.BoundingBox;
import com.landetia.platform.core.shared.dto.GeoPoint;
import com.landetia.platform.projections.shared.SrsDefinition;
import com.landetia.wx.webcomp.common.LibraryInjector;

public final class OpenLayersApi {
    
    private static final OpenLayersResources RES = OpenLayersResources.INSTANCE;
    
    /**
     * Guards against injecting the library twice. The static block below injects it as soon as the
     * class loads.
     */
    private static boolean initialized = false;

    static {
        initialize();
    }
    
    public static void initialize() {
        if (!initialized) {
            // Set before injecting, so a nested call cannot inject a second time.
            initialized = true;
            LibraryInjector.inject(RES.olJs());
            StyleInjector.inject(RES.olCss().getText());
        }
    }
    
    public static MapApi createMap(SrsDefinition srsDef, int minZoom, int maxZoom, BoundingBox extent,
            boolean omitDefaultInteractions) {
        return createMapImpl(srsDef.getMaxResolution(), 
                srsDef.getSrs().getValue(),
                srsDef.getUnits(),
                minZoom, 
                maxZoom,
                extent != null ? makeBounds(extent) : null,
                omitDefaultInteractions);
    }
    
    /**
     * Resolutions has maxZoom entries, halving from maxResolution: 1000 with maxZoom 3 gives
     * [1000, 500, 250]. A null extent leaves the view unbounded. Double-click zoom, pinch rotate
     * and pinch zoom are turned off, and the control list is empty, so no default controls appear.
     */
    private static native MapApi createMapImpl(double maxResolution, 
            String srsId,
            String projectionUnit, 
            int minZoom, 
            int maxZoom, 
            JavaScriptObject extent,
            boolean omitDefaultInteractions) /*-{
        var bounds = extent ? extent : undefined;
        var projection = new $wnd['ol'].proj.Projection(
            {
                code: srsId,
                units:  projectionUnit,
                extent: extent,
                globalExtent: extent});
        var resolutions = new Array(maxZoom);
        var size = maxResolution;
        for (var z = 0; z < resolutions.length; ++z) {
            resolutions[z] = size;
            size = size / 2.0;
        }

        var interactions = $wnd['ol'].interaction.defaults({ 
            doubleClickZoom : false, 
            pinchRotate: false, 
            pinchZoom: false
            });
        
        var invisibleControls = [];

        return new $wnd['ol'].Map(
            {
                view : new $wnd['ol'].View(
                    {
                        extent : bounds,
                        minZoom : minZoom,
                        maxZoom : maxZoom,
                        projection : projection,
                        resolutions : resolutions
                    }),
                interactions : interactions,
                controls : invisibleControls
            });
    }-*/;

    /**
     * tiled selects TileWMS with anonymous crossOrigin; otherwise a single ImageWMS image is
     * requested without crossOrigin. WARPMETHOD goes to the server as an extra WMS parameter.
     */
    public static native JsLayer makeWmsLayer(String url, String layers, boolean tiled, boolean transparent, String format, JavaScriptObject extent, String baseLayerName, String mapServerVersion) /*-{
        var params = {
                'LAYERS': layers,
                'FORMAT': format,
                'TRANSPARENT' : transparent,
                'VERSION' : mapServerVersion,
                'WARPMETHOD' : 'CUBIC LANCZOS4'
        };

        return tiled ? new $wnd['ol'].layer.Tile( {
                name : baseLayerName, 
                source : new $wnd['ol'].source.TileWMS( {
                    url : url,
                    params : params,
                    serverType : 'geoserver',
                    crossOrigin : 'anonymous'
                })
            })
           
        : new $wnd['ol'].layer.Image(
            {
                name : baseLayerName, 
                source : new $wnd['ol'].source.ImageWMS(
                    {
                        url : url,
                        params : params,
                        serverType : 'geoserver'
                    })
            }
        );
    }-*/;

    public static JavaScriptObject makeBounds(BoundingBox bb) {
        GeoPoint ll = bb.getLowerLeft();
        GeoPoint ur = bb.getUpperRight();
        return makeBounds(ll.getX(), ll.getY(), ur.getX(), ur.getY());
    }
    
    /**
     * Order is [loX, loY, hiX, hiY], the layout OpenLayers expects for an extent.
     */
    public static native JavaScriptObject makeBounds(double loX, double loY, double hiX, double hiY) /*-{
        return [ loX, loY, hiX, hiY ];
    }-*/;
}
