package com.landetia.platform.projections.server;

import com.landetia.platform.core.shared.dto.GeoPoint;
import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.platform.projections.geotools.AzimuthalEquidistantProjection;
import com.landetia.platform.projections.shared.LonLatCoordinateTransformer;

import org.geotools.referencing.datum.DefaultEllipsoid;

/**
 * Transforms WGS84 longitude/latitude to Azimuthal Equidistant coordinates (metres east and north
 * of the center) and back.
 */
public class AzimuthalEquidistantTransformer implements LonLatCoordinateTransformer
{
	private final AzimuthalEquidistantProjection projection;

	/**
	 * @param center the projection center, x = longitude and y = latitude in degrees
	 */
	public AzimuthalEquidistantTransformer(GeoPoint center)
	{
		projection = new AzimuthalEquidistantProjection(DefaultEllipsoid.WGS84, center.getX(), center.getY());
	}

	@Override
	public GeoPoint transform(GeoPoint point)
	{
		java.awt.geom.Point2D out = projection.transform(point.getX(), point.getY());
		return new GeoPoint(out.getX(), out.getY());
	}

	@Override
	public LonLat inverseTransform(GeoPoint point)
	{
		java.awt.geom.Point2D out = projection.inverseTransform(point.getX(), point.getY());
		return new LonLat(out.getX(), out.getY());
	}
}
