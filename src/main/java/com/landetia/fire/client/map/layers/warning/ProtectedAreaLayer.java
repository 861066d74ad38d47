/*
 * Draws every protected area except point markers, and adds range rings around circular areas that
 * request them. The constructor loads the areas once from the protected-area service and keeps
 * them in areas. That reply and each later map position update call redraw, which clears the layer
 * and rebuilds all features from the kept list, so the rings match the current zoom. Features here
 * are added as non-alert. destroy removes only the position handler.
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
import com.landetia.fire.shared.dto.protectedarea.CircularProtectedArea;
import com.landetia.fire.shared.dto.protectedarea.ProtectedArea;
import com.landetia.fire.shared.dto.protectedarea.ProtectedAreaType;
import com.landetia.fire.shared.rpc.ClientProtectedAreaService;
import com.landetia.fire.shared.rpc.ClientProtectedAreaServiceImpl;
import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.platform.core.shared.dto.Srs;
import com.landetia.platform.storemodel.client.StoreUtils;
import com.landetia.wx.webcomp.common.SimpleAsyncCallback;

import java.util.List;

public class ProtectedAreaLayer extends VectorLayer {

    private static final JavascriptResources JS_RES = JavascriptResources.INSTANCE;
    private static final LibraryResources LIB_RES = LibraryResources.INSTANCE;

    private final ClientProtectedAreaService protectedAreaService = new ClientProtectedAreaServiceImpl();
    private final HandlerRegistration handlerRegistration;
    /**
     * May be null; redraw then still draws each area's feature but adds no range rings.
     */
    private MapApi map;
    private List<ProtectedArea> areas;

    static {
        DuplicateAvoidingScriptInjector.inject(JS_RES.rangeRings(), "rangeRingsModule");
        DuplicateAvoidingScriptInjector.inject(JS_RES.localization(), "localizationModule");
        DuplicateAvoidingScriptInjector.inject(LIB_RES.geographicLib(), "GeographicLib");
    }

    public ProtectedAreaLayer(Srs srs, MapApi map, MapViewState mapViewState) {
        super("ProtectedAreaLayer", srs);
        this.map = map;
        setSource(new VectorSource());
        readAllFeatures();
        // Before the service answers, areas is null, so a position update only clears the layer.
        handlerRegistration = StoreUtils.addUpdateHandler(mapViewState.getMapPositionStore(), () -> {
            redraw(areas);
        });
    }

    private void readAllFeatures() {
        protectedAreaService.getAllExcludeType(ProtectedAreaType.POINT, new SimpleAsyncCallback<List<ProtectedArea>>() {

            @Override
            public void onSuccess(List<ProtectedArea> result) {
                areas = result;
                redraw(areas);
            }
        });
    }

    private void redraw(List<ProtectedArea> areas) {
        clearLayer();
        if (areas == null || areas.isEmpty()) return;

        for (ProtectedArea area : areas) {
            ProtectedAreaLayerUtil.addProtectedAreaLayer(area, getSource(), getSrs());
            JavaScriptObject vectorSource =  getSource().getData();
            // Only circular areas can get rings; other shapes just get the feature added by
            // ProtectedAreaLayerUtil.
            if (map != null && area instanceof CircularProtectedArea) {
                CircularProtectedArea a  = (CircularProtectedArea) area;
                if (a.showConcentricCircles()) {
                    LonLat center = (a).getCenter();
                    // Longitude and latitude become the x and y of the center object built in the
                    // native code, and the zoom is read fresh on each redraw.
                    addRangeRings(vectorSource, center.getLongitude(), center.getLatitude(), a.getRadius(),
                            getSrs().getValue(), map.getZoom());
                }
            }
        }
    }

    /**
     * Returns with nothing drawn when the source is undefined. It needs the injected rangeRings
     * script.
     */
    public static native void addRangeRings(JavaScriptObject source,
            double longitude, double latitude,
            double radius,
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
        handlerRegistration.removeHandler();
    }
}
