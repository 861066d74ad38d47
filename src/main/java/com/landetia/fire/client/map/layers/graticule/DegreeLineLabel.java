package com.landetia.fire.client.map.layers.graticule;

import com.landetia.platform.core.shared.dto.GeoPoint;

/**
 * Information about a given degree label, including the degree value, the position and if it is for a longitude or
 * latitude line.
 *
 */
class DegreeLineLabel {
    /**
     * Value in degrees. longitude selects the formatting and the text placement.
     */
    final double value;
    final GeoPoint position;
    final boolean longitude;

    public DegreeLineLabel(double value, GeoPoint position, boolean longitude) {
        this.value = value;
        this.position = position;
        this.longitude = longitude;
    }
}
