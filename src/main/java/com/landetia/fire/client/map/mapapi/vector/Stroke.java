package com.landetia.fire.client.map.mapapi.vector;

import com.landetia.platform.core.shared.dto.Color;

/**
 * Interface for defining the stroke with an OpenLayers Stroke style.
 * 
 *
 */
public interface Stroke {

	Color getColor();

	/**
	 * Line width handed to the OpenLayers Stroke; StrokeImpl defaults it to 1.
	 */
	float getWidth();
    
}
