/*
 * Draws range rings around a radar position into this layer's own vector source, handing the
 * actual drawing to the injected JavaScript module `rangeRingsModule`. The `center` and `range`
 * fields hold the current radar and are shared by `setRadar`, `setVisible` and the map-position
 * listener set up in the constructor. Each of these redraws only while the layer is visible and a
 * center is set, and each passes the map's current zoom. The listener stays attached until
 * `destroy` is called.
 */
package com.landetia.fire.client.map.layers.radarrange;

import com.google.gwt.core.client.JavaScriptObject;
import com.google.web.bindery.event.shared.HandlerRegistration;
import com.landetia.fire.client.DuplicateAvoidingScriptInjector;
import com.landetia.fire.client.js.JavascriptResources;
import com.landetia.fire.client.lib.LibraryResources;
import com.landetia.fire.client.map.mapapi.MapApi;
import com.landetia.fire.client.map.mapapi.vector.VectorLayer;
import com.landetia.fire.client.map.mapapi.vector.VectorSource;
import com.landetia.fire.client.state.MapViewState;
import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.platform.core.shared.dto.Srs;
import com.landetia.platform.storemodel.client.StoreUtils;

import java.util.Objects;

/**
 * Draws spiderweb rings and radials measuring area around a radar.
 */
public final class RadarRangeLayer extends VectorLayer
{
    private static final JavascriptResources JS_RES = JavascriptResources.INSTANCE;
    private static final LibraryResources LIB_RES = LibraryResources.INSTANCE;
    
    /**
     * Runs once, when the class loads, so the scripts exist before any `draw` call; `draw` looks
     * the module up on the window under the name given here.
     */
    static
    {
        DuplicateAvoidingScriptInjector.inject(JS_RES.localization(), "localizationModule");
        DuplicateAvoidingScriptInjector.inject(JS_RES.map(), "mapModule");
        DuplicateAvoidingScriptInjector.inject(JS_RES.rangeRings(), "rangeRingsModule");
        DuplicateAvoidingScriptInjector.inject(LIB_RES.geographicLib(), "GeographicLib");
        
    }
    
    
    /**
     * Null means no radar is set, and every redraw path then skips `draw`.
     */
    private LonLat center;
    private double range;
    
    private final MapApi map;
    /**
     * Kept so that `destroy` can detach the map-position listener, which would otherwise keep
     * redrawing after the layer is gone.
     */
    private final HandlerRegistration handlerRegistration;
    
    
    public RadarRangeLayer(final MapApi map, final Srs srs, final MapViewState mapViewState)
    {
        super("RangeRingsLayer", srs);
        this.map = map;
        this.setSource(new VectorSource());
        
        // We need to update the disc on view port change
        this.handlerRegistration = StoreUtils.addUpdateHandler(mapViewState.getMapPositionStore(), () ->
        {
            // Fires on every map position change, so the rings are redrawn with the latest zoom; a
            // hidden layer or a missing center skips the work.
            if (this.getLayerObject().isVisible() && this.center != null)
            {
                final JavaScriptObject vectorSource = this.getSource().getData();
                draw(vectorSource, this.center.getLongitude(), this.center.getLatitude(), this.range,
                        this.getSrs().getValue(), map.getZoom());
            }
        });
    }
    
    
    
    /**
     * Sets the radar center and range and redraws if the layer is visible and the values changed.
     */
    public void setRadar(final LonLat center, final double range)
    {
        
        // `Objects.equals` treats two null centers as equal, so calling `clearRadar` twice does
        // nothing the second time. A NaN range never compares equal, so it always goes on to
        // redraw.
        if (Objects.equals(this.center, center) && (this.range == range))
            return;
        
        this.center = center;
        this.range = range;
        
        // A null center removes the drawn rings. draw is not called for it.
        if (center == null)
            clearFeatures(this.getSource().getData());
        
        // While the layer is hidden, the new values are only stored; `setVisible(true)` draws them
        // later.
        if (this.getLayerObject().isVisible() && (center != null))
        {
            final JavaScriptObject vectorSource = this.getSource().getData();
            draw(vectorSource, this.center.getLongitude(), this.center.getLatitude(), this.range, this.getSrs().getValue(),
                    this.map.getZoom());
        }
    }
    
    
    
    /**
     * Clears the radar center and range.
     */
    public void clearRadar()
    {
        this.setRadar(null, 0.0);
    }
    
    
    /**
     * Hiding the layer leaves the features in the source. Showing it redraws from the stored
     * center and range, so changes made while hidden appear.
     */
    @Override
    public void setVisible(final boolean isVisible)
    {
        this.getLayerObject().setVisible(isVisible);
        
        if (isVisible && (this.center != null))
        {
            final JavaScriptObject vectorSource = this.getSource().getData();
            draw(vectorSource, this.center.getLongitude(), this.center.getLatitude(), this.range, this.getSrs().getValue(),
                    this.map.getZoom());
        }
    }
    
    
    /**
     * Draws the range rings (geodesic circles for disc drawing and lines for radiating lines).
     */
    public static native void draw(final JavaScriptObject vectorSource, final double longitude, final double latitude, final double range,
            final String srsValue, final int zoom) /*-{
        
        $wnd['rangeRingsModule'].draw(vectorSource, longitude, latitude, range, srsValue, zoom);
    }-*/;
    
    
    /**
     * Removes every feature from the source; `setRadar` uses it when the center becomes null.
     */
    private static native void clearFeatures(final JavaScriptObject vectorSource) /*-{
        vectorSource.clear();
    }-*/;

    
    /**
     * Only detaches the map-position listener; the layer and its source are left as they are.
     */
    @Override
    public void destroy()
    {
        this.handlerRegistration.removeHandler();
    }
    
}
