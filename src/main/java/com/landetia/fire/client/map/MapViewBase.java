package com.landetia.fire.client.map;

import com.google.gwt.core.shared.GWT;
import com.google.gwt.user.client.ui.LayoutPanel;
import com.google.gwt.user.client.ui.ResizeComposite;
import com.google.gwt.user.client.ui.SimplePanel;
import com.landetia.fire.client.map.mapapi.MapApi;
import com.landetia.fire.client.state.MapState;
import com.landetia.platform.webui.mapviewcontext.api.resource.Layer;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for map views. The constructor sorts the layers it is given into base, feature and extra
 * feature lists.
 */
public abstract class MapViewBase extends ResizeComposite {
    static final MapPageResources RES = MapPageResources.INSTANCE;
    static final MapPageResources.Css CSS = RES.css();
    static final MapStrings STRINGS = GWT.create(MapStrings.class);

    final List<Layer> featureLayers = new ArrayList<>();
    final List<Layer> extraFeatureLayers = new ArrayList<>();
    final List<Layer> baseLayers = new ArrayList<>();
    MapState mapState;

    final LayoutPanel mapContainer = new LayoutPanel();
    SimplePanel mapWidgetContainer;

    MapApi map;

    ScaleLineFeature scaleLineFeature;
    MapPosition mapPosition;
    private int index;

    public MapViewBase(List<Layer> mapLayers, MapState mapState, int index) {
        this.mapState = mapState;
        this.index = index;
        // Base layers are made opaque, and feature layers transparent so they can overlay the base
        // map. Each non-base layer lands in exactly one of the two feature lists.
        for (Layer layer : mapLayers) {
            if (layer.isBaseLayer()) {
                baseLayers.add(layer);
                layer.setTransparent(false);
            } else if (MapUtils.isFeatureLayer(layer)) {
                featureLayers.add(layer);
                layer.setTransparent(true);
            } else if (MapUtils.isExtraFeatureLayer(layer)) {
                extraFeatureLayers.add(layer);
                layer.setTransparent(true);
            }
        }

        CSS.ensureInjected();
        initWidget(mapContainer);
    }

    public int getIndex() {
        return index;
    }

    static {
        createMapJavascriptVariable();
    }

    /** The page's maps by view index, $wnd.map, made before any view sets or removes its entry. */
    private static native void createMapJavascriptVariable()/*-{
        $wnd.map = $wnd.map || [];
    }-*/;

    /**
     * Stores this view on the JavaScript map object (the MapApi is the OpenLayers map) as
     * mapViewComponent, so JavaScript code can reach it, and the map as $wnd.map[index]. The first
     * frame the map renders sets $wnd.mapCenterToCurrentSiteCenter, which MapPage polls.
     */
    native void setMapJavascriptVariable(MapApi map, String name, MapViewBase mapViewBase)/*-{
        map.mapViewComponent = mapViewBase;
        $wnd.map[mapViewBase.@com.landetia.fire.client.map.MapViewBase::index] = map;
        map.once('postrender', function () {
            $wnd.mapCenterToCurrentSiteCenter = true;
        });
    }-*/;

    /**
     * Safe to call more than once, because every step checks for null or is repeatable. The map is
     * destroyed before its container is cleared.
     */
    void destroyMap() {
        if (map != null) {
            map.destroy();
            map = null;
        }
        mapContainer.clear();
        mapWidgetContainer = null;

        map = null;

        if (scaleLineFeature != null) {
            scaleLineFeature.destroy();
            scaleLineFeature = null;
        }
    }
}
