/*
 * Wraps a GeoTools MathTransform pair between two SRSs. The constructor decodes both codes once
 * and finds the forward transform and its inverse. Each call copies a point's x and y into an
 * array, transforms it in place and builds a new GeoPoint. Failures when looking up the transform
 * and failures for a single point both come out as IllegalArgumentException.
 */
package com.landetia.platform.projections.server;

import com.landetia.platform.core.shared.dto.GeoPoint;
import com.landetia.platform.core.shared.dto.Srs;
import com.landetia.platform.projections.shared.GeoCoordinateTransformer;

import org.geotools.referencing.CRS;
import org.opengis.referencing.FactoryException;
import org.opengis.referencing.operation.MathTransform;
import org.opengis.referencing.operation.TransformException;

/**
 * Transforms points between two SRSs known to GeoTools (for example EPSG codes), x being the
 * longitude or easting.
 */
public class GeoToolsCoordinateTransformer implements GeoCoordinateTransformer
{
	private final MathTransform transform;
	private final MathTransform inverse;

	public GeoToolsCoordinateTransformer(Srs sourceSrs, Srs targetSrs)
	{
		try
		{
			// The true flag makes CRS.decode put longitude first, so x is longitude or easting
			// even for codes whose declared axis order is latitude first.
			transform = CRS.findMathTransform(CRS.decode(sourceSrs.getValue(), true),
					CRS.decode(targetSrs.getValue(), true));
			// The inverse is computed here, so a transform that cannot be inverted fails at
			// construction and not on the first inverseTransform call.
			inverse = transform.inverse();
		}
		catch (FactoryException | TransformException e)
		{
			throw new IllegalArgumentException("No transformation from " + sourceSrs + " to " + targetSrs, e);
		}
	}

	@Override
	public GeoPoint transform(GeoPoint point)
	{
		return transform(transform, point);
	}

	@Override
	public GeoPoint inverseTransform(GeoPoint point)
	{
		return transform(inverse, point);
	}

	private static GeoPoint transform(MathTransform transform, GeoPoint point)
	{
		double[] coordinates = { point.getX(), point.getY() };
		try
		{
			// Transforms one point, reading from and writing to the same array at offset 0, so
			// coordinates holds the result afterwards.
			transform.transform(coordinates, 0, coordinates, 0, 1);
		}
		catch (TransformException e)
		{
			throw new IllegalArgumentException("Can not transform " + point, e);
		}
		return new GeoPoint(coordinates[0], coordinates[1]);
	}
}
