/*
 * Holds the OpenLayers vector source that a VectorLayer displays. The source is created with the
 * object, and getData exposes it to the native calls in VectorLayerImpl. clear empties that same
 * native source in place.
 */
package com.landetia.fire.client.map.mapapi.vector;

import com.google.gwt.core.client.JavaScriptObject;
import com.landetia.platform.core.shared.dto.BoundingBox;
import com.landetia.platform.core.shared.dto.Point2d;
import com.landetia.platform.core.shared.dto.Srs;

import java.util.List;

/**
 * This class is used to present the data for vector layer.
 * 
 */
public class VectorSource {

	/**
	 * Set per instance, so each VectorSource owns its own native source, and getData returns that
	 * object every time.
	 */
	private JavaScriptObject data = makeSource();

	private native JavaScriptObject makeSource() /*-{
		return new $wnd.ol.source.Vector();
		}-*/;

	void addFeature(VectorFeature feature) {
		// Not implemented
	}

	void addFeatures(List<VectorFeature> features) {
		// Not implemented
	}

	List<VectorFeature> getFeatures() {
		return null;
	}

	VectorFeature getFeatureById(String string) {
		return null;
	}

	VectorFeature getFeaturesAtCoordinate(Point2d point) {
		return null;
	}

	BoundingBox getExtent() {
		return null;
	}

	VectorFeature getClosestFeatureToCoordinate(Point2d point) {
		return null;
	}

	List<VectorFeature> getFeaturesInExtent() {
		return null;
	}

	Srs getProjection() {
		return null;
	}

	/**
	 * Package-private; VectorLayer.clearLayer reaches it through the layer's stored source.
	 */
	void clear() {
		clear(data);
	}

	private native void clear(JavaScriptObject data) /*-{
		data.clear();
		}-*/;

	public JavaScriptObject getData() {
		return data;
	}
}
