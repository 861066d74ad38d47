/*
 * Adapts an embedded React component to the map layer API. The private constructor pairs the
 * component with an empty vector layer named NAME plus a suffix, so the wrapper can sit in the
 * layer list. Its content lives in the component: it is added to a LayoutPanel once, and draw
 * calls are forwarded to it.
 */
package com.landetia.fire.client.map.layers;

import com.google.gwt.user.client.ui.LayoutPanel;
import com.landetia.fire.client.map.Drawable;
import com.landetia.fire.client.map.EmbeddedReactComponent;
import com.landetia.fire.client.map.mapapi.WrappedLayer;
import com.landetia.fire.client.map.mapapi.vector.VectorLayerImpl;
import com.landetia.fire.client.nonmap.rti.LiveRtiComponent;
import com.landetia.platform.storemodel.client.StructRef;

/**
 * Wraps a layer container for embedded non-map React view components, so that
 * they can be handled like other map layers.
 */
public final class LiveNonmapLayer extends WrappedLayer implements Drawable {

    public static final String NAME = "LiveNonmapLayer";

    private final EmbeddedReactComponent component;

    private LayoutPanel mapContainer;

    public static LiveNonmapLayer createRtiLayer(String id) {
        return new LiveNonmapLayer(new LiveRtiComponent(id, "embedded-livenonmap-rti"), "rti");
    }

    private LiveNonmapLayer(EmbeddedReactComponent component, String name) {
        // For the RTI factory the name is "LiveNonmapLayer_rti"; the layer itself stays empty.
        layerObject = VectorLayerImpl.create(NAME + '_' + name);
        this.component = component;
    }

    public void createReactComponent(LayoutPanel mapContainer) {
        // An already parented component is not re-added, and the container is remembered only when
        // the add happens.
        if (component.getParent() == null) {
            this.mapContainer = mapContainer;
            mapContainer.add(component);
        }
    }

    @Override
    public void destroy() {
        clear();
        // Clears first, then detaches from the remembered panel and forgets it, so a repeated
        // destroy skips removal.
        if (mapContainer != null) {
            removeReactComponent(mapContainer);
            this.mapContainer = null;
        }
    }

    public void removeReactComponent(LayoutPanel mapContainer) {
        if (component.getParent() != null) {
            // Uses the panel passed in, which must be the one holding the component.
            mapContainer.remove(component);
        }
    }

    @Override
    public void draw(StructRef layer, int layerNumber) {
        component.draw(layer, layerNumber);
    }
}
