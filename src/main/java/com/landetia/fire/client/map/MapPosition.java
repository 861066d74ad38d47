package com.landetia.fire.client.map;

import com.landetia.platform.core.shared.dto.LonLat;

/**
 * Defines a map position.
 */
public final class MapPosition {
	private final LonLat center;
	private final int zoomLevel;


	/**
	 * Constructs the position.
	 *
	 * @param center The center of the map.
	 * @param zoomLevel The zoom level.
	 */
	public MapPosition(final LonLat center,
	                   final int zoomLevel) {
		// Null is rejected here so equals and hashCode can use center without null checks.
		if (center == null) {
			throw new IllegalArgumentException("Center must not be null");
		}

		this.center = center;
		this.zoomLevel = zoomLevel;
	}

	/**
	 * @return The center of the map.
	 */
	public LonLat getCenter() {
		return center;
	}

	/**
	 * @return The zoom level of the map.
	 */
	public int getZoomLevel() {
		return zoomLevel;
	}

	/**
	 * Equal only with the same zoom and a center that LonLat.equals accepts. No tolerance is
	 * applied to coordinates.
	 */
	@Override
	public boolean equals(final Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		final MapPosition that = (MapPosition) o;

		if (zoomLevel != that.zoomLevel)
			return false;
		if (!center.equals(that.center))
			return false;

		return true;
	}

	@Override
	public int hashCode() {
		int result = center.hashCode();
		// Usual 31 multiplier mixing the center hash with the zoom.
		result = 31 * result + zoomLevel;
		return result;
	}
}
