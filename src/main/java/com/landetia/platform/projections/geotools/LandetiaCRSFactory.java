package com.landetia.platform.projections.geotools;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.geotools.factory.Hints;
import org.geotools.metadata.iso.IdentifierImpl;
import org.geotools.metadata.iso.citation.CitationImpl;
import org.geotools.referencing.crs.DefaultGeographicCRS;
import org.geotools.referencing.cs.DefaultCartesianCS;
import org.geotools.referencing.factory.DirectAuthorityFactory;
import org.geotools.referencing.operation.DefiningConversion;
import org.geotools.util.SimpleInternationalString;
import org.opengis.metadata.citation.Citation;
import org.opengis.parameter.ParameterValueGroup;
import org.opengis.referencing.FactoryException;
import org.opengis.referencing.IdentifiedObject;
import org.opengis.referencing.crs.CRSAuthorityFactory;
import org.opengis.util.InternationalString;

/**
 * This class implements the "VAI" (Landetia Projections) authority and "VAI:1" Coordinate Reference
 * System objects.
 *
 * The data part of the code consists of:
 *
 * <li>The sequence number, which is always 1.
 * <li>Unit code for meters (9001).
 * <li>X coordinate of the projection center in EPSG:4326 coordinates.
 * <li>Y coordinate of the projection center in EPSG:4326 coordinates.
 *
 * They must be separated by a comma. None are optional.
 */
public class LandetiaCRSFactory extends DirectAuthorityFactory implements CRSAuthorityFactory
{
	/**
	 * Frozen in the static block, so the shared citation cannot be modified later.
	 */
	private static final Citation AUTHORITY;

	static
	{
		final CitationImpl citation = new CitationImpl("Landetia Projections");
		citation.getIdentifiers().add(new IdentifierImpl("VAI"));
		citation.freeze();
		AUTHORITY = citation;
	}

	/**
	 * Builds a factory without hints.
	 */
	public LandetiaCRSFactory()
	{
		// No hints, with a priority of 50 among authority factories.
		super((Hints) null, 50);
	}

	@Override
	public Citation getAuthority()
	{
		return AUTHORITY;
	}

	@Override
	public Set<String> getAuthorityCodes(Class<? extends IdentifiedObject> type)
			throws FactoryException
	{
		HashSet<String> codes = new HashSet<>();
		// Only the sequence number is listed, because a usable code also carries its center data.
		codes.add("1");
		return codes;
	}

	@Override
	public InternationalString getDescriptionText(String code) throws FactoryException
	{
		return new SimpleInternationalString("Landetia Projections: " + code);
	}

	@Override
	public IdentifiedObject createObject(String code) throws FactoryException
	{
		// The code is expected as "VAI:1,9001,lon,lat". The limit of 2 keeps everything after the
		// first colon. For example, "VAI:1,9001,24.9,60.2" gives "1,9001,24.9,60.2". A code
		// without a colon is reported as an unknown code.
		final String[] parts = code.split(":", 2);
		if (parts.length != 2) throw noSuchAuthorityCode(IdentifiedObject.class, code);
		final String data = parts[1];
		final String[] values = data.split(",");
		// All four fields are required, and extra fields are rejected.
		if (values.length != 4) throw noSuchAuthorityCode(IdentifiedObject.class, code);

		// Non-numeric fields are reported as an unknown code.
		double lon;
		double lat;
		try
		{
			int num = Integer.parseInt(values[0]);
			if (num != 1) throw noSuchAuthorityCode(IdentifiedObject.class, code);
			int units = Integer.parseInt(values[1]);
			if (units != 9001) throw noSuchAuthorityCode(IdentifiedObject.class, code);

			// The X coordinate (longitude) comes before the Y coordinate (latitude).
			lon = Double.parseDouble(values[2]);
			lat = Double.parseDouble(values[3]);
		}
		catch (NumberFormatException e)
		{
			throw noSuchAuthorityCode(IdentifiedObject.class, code);
		}

		final String classification = "VAI_Azimuthal_Equidistant";
		final ParameterValueGroup parameters = factories.getMathTransformFactory()
				.getDefaultParameters(classification);
		parameters.parameter("latitude_of_origin").setValue(lat);
		parameters.parameter("longitude_of_origin").setValue(lon);
		// Zero offsets and a unit scale make projected coordinates metres measured from the
		// center.
		parameters.parameter("false_easting").setValue(0);
		parameters.parameter("false_northing").setValue(0);
		parameters.parameter("scale_factor").setValue(1.0);
		String name = "Landetia / Auto Azimuthal Equidistant";

		final DefiningConversion conversion = new DefiningConversion(name, parameters);

		// The result is a projected CRS built on a WGS84 geographic base, with a standard
		// projected axis layout.
		return factories.getCRSFactory().createProjectedCRS(
				Collections.singletonMap("name", name), DefaultGeographicCRS.WGS84, conversion,
				DefaultCartesianCS.PROJECTED);
	}
}
