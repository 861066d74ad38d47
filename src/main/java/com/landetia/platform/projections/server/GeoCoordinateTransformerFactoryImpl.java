/*
 * Builds GeoCoordinateTransformers that run GeoTools between two Srs, routing any Srs that a
 * registered LonLatCoordinateTransformerFactory can handle through WGS84 instead.
 * simplifyProjection swaps such an Srs for WGS84 plus the handler's transformer.
 * getCoordinateTransformer then builds the GeoTools transform between the simplified codes. When
 * either side has a transformer, ComplexCoordinateTransformer chains it around that transform in
 * both directions.
 */
package com.landetia.platform.projections.server;

import com.landetia.platform.core.shared.dto.GeoPoint;
import com.landetia.platform.core.shared.dto.Srs;
import com.landetia.platform.projections.shared.GeoCoordinateTransformer;
import com.landetia.platform.projections.shared.GeoCoordinateTransformerFactory;
import com.landetia.platform.projections.shared.LonLatCoordinateTransformer;
import com.landetia.platform.projections.shared.LonLatCoordinateTransformerFactory;

import java.util.Collections;
import java.util.List;

/**
 * Builds coordinate transformers. Projections handled by one of the registered
 * {@link LonLatCoordinateTransformerFactory} instances are replaced by WGS84 for GeoTools, and
 * their own transformer is applied before or after the GeoTools transform.
 */
public class GeoCoordinateTransformerFactoryImpl implements GeoCoordinateTransformerFactory
{
	private final List<LonLatCoordinateTransformerFactory> simpleCoordinateTransfomerFactories;

	public GeoCoordinateTransformerFactoryImpl()
	{
		// With no handler factories nothing is simplified, so every transformer returned is a
		// plain GeoTools one.
		this(Collections.<LonLatCoordinateTransformerFactory> emptyList());
	}

	public GeoCoordinateTransformerFactoryImpl(
			List<LonLatCoordinateTransformerFactory> simpleCoordinateTransfomerFactories)
	{
		this.simpleCoordinateTransfomerFactories = simpleCoordinateTransfomerFactories;
	}

	/**
	 * Pairs the Srs given to GeoTools with a transformer from WGS84 lon/lat into the handled
	 * projection, or with null when the Srs needs none.
	 */
	private static final class Projection
	{
		public final Srs projectionCode;
		public final LonLatCoordinateTransformer transformer;

		public Projection(Srs projectionCode, LonLatCoordinateTransformer transformer)
		{
			this.projectionCode = projectionCode;
			this.transformer = transformer;
		}
	}

	@Override
	public GeoCoordinateTransformer getCoordinateTransformer(Srs sourceSrs, Srs targetSrs)
	{
		Projection preProjection = simplifyProjection(new Projection(sourceSrs, null));
		Projection postProjection = simplifyProjection(new Projection(targetSrs, null));

		GeoCoordinateTransformer ct = new GeoToolsCoordinateTransformer(preProjection.projectionCode,
				postProjection.projectionCode);

		// With neither transformer present the wrapper would only add calls, so the GeoTools
		// transformer is returned as it is.
		if (preProjection.transformer == null && postProjection.transformer == null)
			return ct;
		return new ComplexCoordinateTransformer(ct, preProjection, postProjection);
	}

	private static final class ComplexCoordinateTransformer implements GeoCoordinateTransformer
	{
		private final GeoCoordinateTransformer ct;
		private final Projection preProjection;
		private final Projection postProjection;

		public ComplexCoordinateTransformer(GeoCoordinateTransformer ct,
				Projection preProjection, Projection postProjection)
		{
			this.ct = ct;
			this.preProjection = preProjection;
			this.postProjection = postProjection;
		}

		@Override
		public GeoPoint transform(GeoPoint point)
		{
			// Source coordinates first go back to WGS84 through the inverse of the source
			// transformer, then through GeoTools (WGS84 to WGS84 if both sides were simplified),
			// then into the target projection.
			GeoPoint out = point;
			if (preProjection.transformer != null)
			{
				out = preProjection.transformer.inverseTransform(out);
			}

			out = ct.transform(out);

			if (postProjection.transformer != null)
			{
				out = postProjection.transformer.transform(out);
			}

			return out;
		}

		@Override
		public GeoPoint inverseTransform(GeoPoint point)
		{
			// Mirrors transform: the target transformer is undone first and the source transformer
			// is applied last.
			GeoPoint out = point;
			if (postProjection.transformer != null)
			{
				out = postProjection.transformer.inverseTransform(out);
			}

			out = ct.inverseTransform(out);

			if (preProjection.transformer != null)
			{
				out = preProjection.transformer.transform(out);
			}

			return out;
		}
	}

	protected Projection simplifyProjection(Projection projection)
	{
		Srs srs = projection.projectionCode;
		// The first handler whose canHandle returns true wins, so list order decides between
		// handlers that claim the same Srs.
		for (LonLatCoordinateTransformerFactory handler : simpleCoordinateTransfomerFactories)
		{
			if (handler.canHandle(srs))
				return new Projection(Srs.WGS84, handler.makeTransformer(srs));
		}

		// An unhandled Srs is returned unchanged with its null transformer.
		return projection;
	}
}
