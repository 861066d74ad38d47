/*
 * Wraps an OpenLayers vector layer built by VectorLayerImpl and keeps its Java-side VectorSource
 * and spatial reference beside it. Style changes pass straight to the native layer. Clearing goes
 * through the stored VectorSource, so setSource has to come before clearLayer.
 */
package com.landetia.fire.client.map.mapapi.vector;

import com.google.gwt.core.client.JavaScriptObject;
import com.landetia.fire.client.map.mapapi.JsLayer;
import com.landetia.fire.client.map.mapapi.WrappedLayer;
import com.landetia.platform.core.shared.dto.Srs;

/**
 * This class extends the functionality of the base Layer. It represents a layer containing some vector features.
 * 
 */
public class VectorLayer extends WrappedLayer {

    /**
     * Set only by setSource and null until then.
     */
    private VectorSource source;

    private Srs srs;

    /**
     * With no style given, OpenLayers draws the features with its default vector style.
     */
    public VectorLayer(String name, Srs srs) {
        super();
        this.layerObject = VectorLayerImpl.create(name);
        this.srs = srs;
    }

    public VectorLayer(String name, Srs srs, Style style) {
        super();
        this.srs = srs;
        this.layerObject = VectorLayerImpl.create(name, style.getStyle());
    }

    public VectorSource getSource() {
        return source;
    }

    public void setSource(VectorSource source) {
        this.source = source;
        // Replaces the empty native source made by VectorLayerImpl.create, so features added to
        // source.getData() appear on this layer.
        VectorLayerImpl.setSourceImpl(layerObject, source.getData());
    }

    public void clearLayer() {
        source.clear();
    }

    public void setStyle(Style style) {
        setStyle(layerObject, style.getStyle());
    }

    private native void setStyle(JsLayer layerObject, JavaScriptObject style) /*-{
		layerObject.setStyle(style);
		}-*/;

    /**
     * Kept only for callers to read; the native layer itself is never told about it.
     */
    public Srs getSrs() {
        return srs;
    }

    public void setSrs(Srs srs) {
        this.srs = srs;
    }
}
