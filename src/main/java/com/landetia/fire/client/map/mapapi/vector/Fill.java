package com.landetia.fire.client.map.mapapi.vector;

import com.landetia.platform.core.shared.dto.Color;

/**
 * Interface for defining the filled area with an OpenLayers Fill style.
 * 
 *
 */
public interface Fill {

    /**
     * Colour used to fill the inside of a shape.
     */
    Color getColor();
}
