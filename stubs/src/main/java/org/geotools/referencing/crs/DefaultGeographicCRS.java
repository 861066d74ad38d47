/* Stand-in for the GeoTools class of this name, with only the members this project calls. */
package org.geotools.referencing.crs;

import org.geotools.metadata.iso.citation.Citations;
import org.geotools.referencing.NamedIdentifier;
import org.opengis.referencing.ReferenceIdentifier;
import org.opengis.referencing.crs.GeographicCRS;

/**
 * Geographic CRS on the WGS84 ellipsoid, longitude first, in degrees.
 */
public class DefaultGeographicCRS implements GeographicCRS {
    public static final DefaultGeographicCRS WGS84 = new DefaultGeographicCRS("WGS84(DD)");

    private final ReferenceIdentifier name;

    public DefaultGeographicCRS(String name) {
        this.name = new NamedIdentifier(Citations.EPSG, name);
    }

    @Override
    public ReferenceIdentifier getName() {
        return name;
    }

    @Override
    public String toString() {
        return "GEOGCS[\"" + name.getCode() + "\"]";
    }
}
