/*
 * Adapts a GeoTools MapProjection to an AzimuthalEquidistantProjection, which works in degrees and
 * in unscaled projected units. GeoTools calls transformNormalized and inverseTransformNormalized
 * with radians, with the central meridian removed, and with scaled values. These methods convert
 * to and from the delegate's units on each call. The delegate is rebuilt from the semi-axes,
 * central meridian and latitude of origin both at construction and after deserialization. Provider
 * ties the class to the VAI_Azimuthal_Equidistant name that LandetiaCRSFactory requests.
 */
package com.landetia.platform.projections.geotools;

import java.awt.geom.Point2D;
import java.io.IOException;
import java.io.ObjectInputStream;

import org.geotools.metadata.iso.citation.Citations;
import org.geotools.referencing.NamedIdentifier;
import org.geotools.referencing.datum.DefaultEllipsoid;
import org.geotools.referencing.operation.projection.MapProjection;
import org.geotools.referencing.operation.projection.PointOutsideEnvelopeException;
import org.geotools.referencing.operation.projection.ProjectionException;
import org.opengis.parameter.ParameterDescriptor;
import org.opengis.parameter.ParameterDescriptorGroup;
import org.opengis.parameter.ParameterNotFoundException;
import org.opengis.parameter.ParameterValueGroup;
import org.opengis.referencing.operation.MathTransform;
import org.opengis.referencing.operation.Projection;

import si.uom.SI;

/**
 * Azimuthal Equidistant map projection for GeoTools, delegating the actual computations to
 * {@link AzimuthalEquidistantProjection}.
 */
public class AzimuthalEquidistant extends MapProjection
{
	/**
	 * Transient, so it is not serialized; readObject must rebuild it before any transform runs, or
	 * proj would be null.
	 */
	private transient AzimuthalEquidistantProjection proj;

	protected AzimuthalEquidistant(final ParameterValueGroup parameters)
			throws ParameterNotFoundException
	{
		super(parameters);
		assignProjFromParameters();
	}

	/**
	 * Rebuilds the transient transformer after deserialization.
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
	{
		in.defaultReadObject();
		// Must follow defaultReadObject, because the semi-axes and origin read here are restored
		// only by that call.
		assignProjFromParameters();
	}

	/**
	 * Sets a new transformer from a set of parameters.
	 */
	private synchronized void assignProjFromParameters()
	{
		final DefaultEllipsoid ellipsoid = DefaultEllipsoid.createEllipsoid("ellipsoid", semiMajor, semiMinor, SI.METRE);
		// MapProjection keeps the central meridian and latitude of origin in radians, while the
		// delegate takes degrees.
		proj = new AzimuthalEquidistantProjection(ellipsoid, Math.toDegrees(centralMeridian),
				Math.toDegrees(latitudeOfOrigin));
	}

	@Override
	protected synchronized Point2D transformNormalized(final double x, final double y,
			Point2D ptDst) throws ProjectionException
	{
		final Point2D out;
		try
		{
			// GeoTools passes x with the central meridian subtracted, so it is added back.
			// rollLongitude keeps the sum within one turn; for example, a sum of 3.5 radians wraps
			// to about -2.78.
			out = proj.transform(Math.toDegrees(rollLongitude(x + centralMeridian)), Math.toDegrees(y));
		}
		catch (RuntimeException exception)
		{
			/*
			 * Transform failed. Report it as a point outside the valid area, with the
			 * coordinates as contextual information.
			 */
			throw new PointOutsideEnvelopeException("Pt:" + x + "," + y);
		}
		if (ptDst == null)
		{
			ptDst = new Point2D.Double();
		}
		// MapProjection multiplies the normalized result by globalScale afterwards, so dividing
		// here makes the final output equal to the delegate's value.
		ptDst.setLocation(out.getX() / globalScale, out.getY() / globalScale);
		return ptDst;
	}

	@Override
	protected synchronized Point2D inverseTransformNormalized(final double x, final double y,
			Point2D ptDst) throws ProjectionException
	{
		// Undoes the globalScale division that GeoTools applied before this call, giving the
		// delegate values in the same units its transform produces.
		final double xs = x * globalScale;
		final double ys = y * globalScale;
		try
		{
			final Point2D out = proj.inverseTransform(xs, ys);
			if (ptDst == null)
			{
				ptDst = new Point2D.Double();
			}
			// Converts degrees back to radians and removes the central meridian again, because
			// MapProjection adds it back when denormalizing.
			ptDst.setLocation(Math.toRadians(out.getX()) - centralMeridian, Math.toRadians(out.getY()));
			return ptDst;
		}
		catch (RuntimeException exception)
		{
			/*
			 * Transform failed. Convert the exception to a rethrowable class and provides
			 * it some contextual informations.
			 */
			throw new PointOutsideEnvelopeException("Pt:" + x + "," + y);
		}
	}

	@Override
	public ParameterDescriptorGroup getParameterDescriptors()
	{
		return Provider.PARAMETERS;
	}

	/**
	 * Provides the math transform for the Azimuthal Equidistant projection.
	 */
	public static class Provider extends AbstractProvider
	{
		static final ParameterDescriptorGroup PARAMETERS = createDescriptorGroup(
				new NamedIdentifier[] {
					new NamedIdentifier(Citations.OGC, "VAI_Azimuthal_Equidistant"),
					new NamedIdentifier(Citations.EPSG, "VAI_Azimuthal Equidistant") },
				new ParameterDescriptor[] { SEMI_MAJOR, SEMI_MINOR, LATITUDE_OF_ORIGIN,
						CENTRAL_MERIDIAN, SCALE_FACTOR, FALSE_EASTING, FALSE_NORTHING });

		public Provider()
		{
			super(PARAMETERS);
		}

		@Override
		public Class<Projection> getOperationType()
		{
			return Projection.class;
		}

		@Override
		protected MathTransform createMathTransform(final ParameterValueGroup parameters)
				throws ParameterNotFoundException
		{
			return new AzimuthalEquidistant(parameters);
		}
	}
}
