/*
 * Produces a one-way coordinate transformer that shifts a point by one full map width so it lands
 * on the same copy of the world as the current view centre, for web mercator and WGS84 only; its
 * inverse always throws.
 */
package com.landetia.fire.client.map;

import com.landetia.fire.client.map.mapapi.MapApi;
import com.landetia.platform.core.shared.dto.BoundingBox;
import com.landetia.platform.core.shared.dto.GeoPoint;
import com.landetia.platform.core.shared.dto.Srs;
import com.landetia.platform.projections.shared.GeoCoordinateTransformer;
import com.landetia.platform.projections.shared.NoopCoordinateTransformer;

public final class Unwrapper {
	private final Srs srs;
	private final MapApi map;

	/** Simple transforming from wrapped coordinates to unwrapped when in
	 *  web mercator or wgs84 projections.
	 */
	public Unwrapper(final MapApi map, final Srs srs) {
		this.srs = srs;
		this.map = map;
	}

	public GeoCoordinateTransformer transformerForCurrentView() {
		// Other projections do not wrap, so points pass through unchanged.
		if (!srs.equals(Srs.WEB_MERCATOR) && !srs.equals(Srs.WGS84)) {
			return new NoopCoordinateTransformer();
		}

		final BoundingBox projectionExtent = map.getProjectionExtent();
		final GeoPoint center = map.getCenter();
		if (projectionExtent != null && center != null) {
			final double mapWidth = projectionExtent.getWidth();
			final double centerX = center.getX();
			// The threshold is 0.6 of the extent width; for example, with width 360 and centre
			// 170, mw is 216, so x -170 (distance 340) becomes 190, while x 100 stays.
			final double mw = mapWidth * 0.6;
			return new GeoCoordinateTransformer() {

				@Override
				public GeoPoint transform(final GeoPoint point) {
					final double x = point.getX();
					if (x > 0.0 && x - centerX > mw) {
						return new GeoPoint(x - mapWidth, point.getY());
					} else if (x < 0.0 && (centerX - x) > mw) {
						return new GeoPoint(x + mapWidth, point.getY());
					} else {
						return point;
					}
				}

				@Override
				public GeoPoint inverseTransform(final GeoPoint point) {
					throw new UnsupportedOperationException();
				}
			};

		} else {
			// Returns null rather than a no-op when the extent or centre is unknown, so callers
			// must check.
			return null;
		}
	}
}
