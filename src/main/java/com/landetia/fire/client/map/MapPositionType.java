/*
 * Converts a MapPosition to and from a comma-separated string of zoom, x and y, for example zoom 7
 * at (12.345, 3.1) becomes "7,12.35,3.1".
 */
package com.landetia.fire.client.map;

import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.platform.storemodel.shared.TypeRepository;
import com.landetia.platform.storemodel.shared.ValueType;

public class MapPositionType implements ValueType<MapPosition> {
	@Override
	public Object serializeToObject(final MapPosition value) {
		// Coordinates are rounded to two decimal places.
		final String x =
		    Double.toString(Math.round(value.getCenter().getX() * 100.0) / 100.0);
		final String y =
		    Double.toString(Math.round(value.getCenter().getY() * 100.0) / 100.0);
		return value.getZoomLevel() + "," + x + "," + y;
	}

	@Override
	public MapPosition deserializeFromObject(final TypeRepository types, final Object value) {
		// Input that is not a String throws a ClassCastException; a part count other than three
		// gives null, while a non-numeric part throws NumberFormatException.
		final String[] split = ((String) value).split(",");
		if (split.length != 3) {
			return null;
		}
		final int zoomLevel = Integer.parseInt(split[0]);
		final double x = Double.parseDouble(split[1]);
		final double y = Double.parseDouble(split[2]);
		return new MapPosition(new LonLat(x, y), zoomLevel);
	}
}
