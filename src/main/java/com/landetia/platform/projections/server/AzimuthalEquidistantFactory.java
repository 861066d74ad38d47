/*
 * Picks an azimuthal equidistant center for an Srs and wraps it in a transformer. The center comes
 * either from the centers registered through addProjection or, for the AZEQ authority, from
 * parsing the Srs data.
 */
package com.landetia.platform.projections.server;

import com.landetia.platform.core.shared.dto.GeoPoint;
import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.platform.core.shared.dto.Srs;
import com.landetia.platform.projections.shared.LonLatCoordinateTransformer;
import com.landetia.platform.projections.shared.LonLatCoordinateTransformerFactory;

import java.util.HashMap;
import java.util.Map;

public class AzimuthalEquidistantFactory implements LonLatCoordinateTransformerFactory
{
	public static final String AUTHORITY = "AZEQ";
	private final Map<Srs, LonLat> projections = new HashMap<Srs, LonLat>();

	public void addProjection(Srs srs, LonLat center)
	{
		projections.put(srs, center);
	}

	@Override
	public boolean canHandle(Srs srs)
	{
		return projections.containsKey(srs) || srs.getAuthority().equals(AUTHORITY);
	}

	@Override
	public LonLatCoordinateTransformer makeTransformer(Srs srs)
	{
		// AZEQ is checked first, so an AZEQ Srs that was also registered uses its data rather than
		// its registered center.
		if (srs.getAuthority().equals(AUTHORITY))
		{
			// Data holds the projection center as "lon,lat"
			String[] lonlat = srs.getData().split(",");

			// For data "24.9,60.2" the center is longitude 24.9, latitude 60.2; fewer than two
			// fields, or non-numeric text, throws here.
			double lon = Double.parseDouble(lonlat[0]);
			double lat = Double.parseDouble(lonlat[1]);

			GeoPoint center = new GeoPoint(lon, lat);

			return new AzimuthalEquidistantTransformer(center);
		}

		return new AzimuthalEquidistantTransformer(projections.get(srs));
	}
}
