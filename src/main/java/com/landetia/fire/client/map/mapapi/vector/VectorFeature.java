package com.landetia.fire.client.map.mapapi.vector;

/**
 * Interface for the vector features to be displayed on the map. A vector feature could be for example a shape or an
 * image.
 * 
 */
public interface VectorFeature {

	Style getStyle();

	/**
	 * Replaces the style used to draw this feature.
	 */
	void setStyle(Style style);

	String getId();

	Geometry getGeometry();

	void changed();
}
