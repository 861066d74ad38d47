package com.landetia.platform.projections.geotools;

import java.awt.geom.Point2D;

import org.geotools.referencing.datum.DefaultEllipsoid;
import org.locationtech.proj4j.CRSFactory;
import org.locationtech.proj4j.ProjCoordinate;
import org.locationtech.proj4j.proj.Projection;

/**
 * Azimuthal Equidistant projection centred on a point, on the given ellipsoid: geographic
 * coordinates in degrees to distances in metres east and north of the centre, and back. The
 * computations are done by proj4j ("aeqd").
 */
public class AzimuthalEquidistantProjection
{
	private static final CRSFactory CRS_FACTORY = new CRSFactory();

	private final Projection projection;

	/**
	 * @param ellipsoid the ellipsoid, axes in metres
	 * @param centerLon longitude of the centre in degrees
	 * @param centerLat latitude of the centre in degrees
	 */
	public AzimuthalEquidistantProjection(DefaultEllipsoid ellipsoid, double centerLon, double centerLat)
	{
		projection = CRS_FACTORY.createFromParameters(null,
				"+proj=aeqd +lat_0=" + centerLat + " +lon_0=" + centerLon
				+ " +a=" + ellipsoid.getSemiMajorAxis() + " +b=" + ellipsoid.getSemiMinorAxis()
				+ " +x_0=0 +y_0=0 +units=m +no_defs").getProjection();
	}

	/**
	 * @return x and y in metres from the centre
	 */
	public Point2D transform(double lon, double lat)
	{
		ProjCoordinate out = projection.project(new ProjCoordinate(lon, lat), new ProjCoordinate());
		return new Point2D.Double(out.x, out.y);
	}

	/**
	 * @return longitude and latitude in degrees
	 */
	public Point2D inverseTransform(double x, double y)
	{
		ProjCoordinate out = projection.inverseProject(new ProjCoordinate(x, y), new ProjCoordinate());
		return new Point2D.Double(out.x, out.y);
	}
}
