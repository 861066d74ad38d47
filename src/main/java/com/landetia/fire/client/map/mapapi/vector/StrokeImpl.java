package com.landetia.fire.client.map.mapapi.vector;

import com.landetia.platform.core.shared.dto.Color;

/**
 * Implementation of an OpenLayers Stroke style. i.e. the line drawn when the geometry
 * can't be filled. For example the outline of the Geometry.
 * 
 *
 */
public class StrokeImpl implements Stroke {

    private Color color;

	private float width;

    /**
     * Width defaults to 1, the same width VectorLayerImpl uses for all of its feature strokes.
     */
    public StrokeImpl(Color color) {
        this.color = color;
		this.width = 1;
    }

	public StrokeImpl(Color color, float width) {
		this.color = color;
		this.width = width;
	}

	@Override
    public Color getColor() {
        return color;
    }

	@Override
	public float getWidth() {
		return this.width;
	}

}
