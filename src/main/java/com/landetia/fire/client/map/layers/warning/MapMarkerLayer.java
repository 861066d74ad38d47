/*
 * Draws point-type protected areas as pins and, for markers that ask for it, range rings around
 * them. The constructor fetches the points once from the protected-area service and keeps the
 * reply in markers, then draws it. Every later map position update redraws the same list, so the
 * rings follow the current zoom. Each redraw clears the layer and rebuilds every feature. destroy
 * removes only the position handler.
 */
package com.landetia.fire.client.map.layers.warning;

import com.google.gwt.core.client.JavaScriptObject;
import com.google.web.bindery.event.shared.HandlerRegistration;
import com.landetia.fire.client.DuplicateAvoidingScriptInjector;
import com.landetia.fire.client.js.JavascriptResources;
import com.landetia.fire.client.lib.LibraryResources;
import com.landetia.fire.client.map.mapapi.MapApi;
import com.landetia.fire.client.map.mapapi.vector.VectorLayer;
import com.landetia.fire.client.map.mapapi.vector.VectorSource;
import com.landetia.fire.client.state.MapViewState;
import com.landetia.fire.shared.dto.protectedarea.PointMarker;
import com.landetia.fire.shared.dto.protectedarea.ProtectedArea;
import com.landetia.fire.shared.dto.protectedarea.ProtectedAreaType;
import com.landetia.fire.shared.rpc.ClientProtectedAreaService;
import com.landetia.fire.shared.rpc.ClientProtectedAreaServiceImpl;
import com.landetia.platform.core.shared.dto.Srs;
import com.landetia.platform.storemodel.client.StoreUtils;
import com.landetia.wx.webcomp.common.SimpleAsyncCallback;

import java.util.List;

public class MapMarkerLayer extends VectorLayer {

    private static final JavascriptResources JS_RES = JavascriptResources.INSTANCE;
    private static final LibraryResources LIB_RES = LibraryResources.INSTANCE;

    private final ClientProtectedAreaService protectedAreaService = new ClientProtectedAreaServiceImpl();
    private final MapApi map;
    private final HandlerRegistration handlerRegistration;
    private List<ProtectedArea> markers;

    static {
        DuplicateAvoidingScriptInjector.inject(JS_RES.rangeRings(), "rangeRingsModule");
        DuplicateAvoidingScriptInjector.inject(JS_RES.localization(), "localizationModule");
        DuplicateAvoidingScriptInjector.inject(LIB_RES.geographicLib(), "GeographicLib");
    }

    public MapMarkerLayer(Srs srs, MapApi map, MapViewState mapViewState) {
        super("ProtectedAreaLayer", srs);
        this.map = map;

        setSource(new VectorSource());
        readAllFeatures();

        // Until the service reply arrives, markers is null, so a position update just leaves the
        // layer cleared.
        handlerRegistration = StoreUtils.addUpdateHandler(mapViewState.getMapPositionStore(), () -> {
            redraw(markers);
        });
    }

    private void redraw(List<ProtectedArea> markers ) {
        clearLayer();
        if (markers == null || markers.isEmpty())return;

        for (ProtectedArea area : markers) {
            ProtectedAreaLayerUtil.addProtectedAreaLayer(area, getSource(), getSrs());

            // The cast relies on the service returning only PointMarker instances for the POINT
            // type; any other subtype throws ClassCastException here.
            PointMarker m = (PointMarker)area;
            if (m.showConcentricCircles()) {
                   // Rings are drawn into the same source object that holds the pins, using the
                   // map's zoom at the moment of this redraw.
                   JavaScriptObject vectorSource = getSource().getData();
                   addRangeRings(vectorSource,
                           m.getLocation().getLongitude(), m.getLocation().getLatitude(),
                           getSrs().getValue(), map.getZoom());
            }
        }
    }

    private void readAllFeatures() {
        protectedAreaService.getByType(ProtectedAreaType.POINT,
                new SimpleAsyncCallback<List<ProtectedArea>>() {

                    @Override
                    public void onSuccess(List<ProtectedArea> result) {
                        markers = result;
                        redraw(markers);
                    }
                });
    }

    /**
     * Returns with nothing drawn when the source is undefined. It needs the injected rangeRings
     * script on the window.
     */
    public static native void addRangeRings(JavaScriptObject source,
            double longitude, double latitude,
            String srs,
            int zoom)
    /*-{
        if (source === undefined) {
            return;
        }
        var center = { x : longitude, y : latitude };
        $wnd['rangeRings'].updateRangeCircles(center, source, srs, zoom);
    }-*/;

    @Override
    public void destroy() {
        // Drawn features stay in place, and a service reply that is still pending can still call
        // redraw; only later position updates stop triggering redraws.
        handlerRegistration.removeHandler();
    }
}
