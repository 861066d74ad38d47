/*
 * Longitude/latitude pair that keeps LonLat's fields but is written and read through the
 * LtzJsonTools serializer and deserializer instead of default bean mapping.
 */
package com.landetia.fire.server.dto.ltz;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.platform.core.shared.dto.Point2d;

@JsonSerialize(using = LtzJsonTools.LtzLonLatSerializer.class)
@JsonDeserialize(using = LtzJsonTools.LtzLonLatDeserializer.class)
public class LtzLonLat extends LonLat {
	protected LtzLonLat() {}

	public LtzLonLat(double lon, double lat) {
		super(lon, lat);
	}

	public LtzLonLat(Point2d loc) {
		// The Point2d x value becomes the longitude and the y value becomes the latitude.
		this(loc.getX(), loc.getY());
	}
}
