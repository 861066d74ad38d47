/* Stand-in for the GeoTools class of this name, with only the members this project calls. */
package org.geotools.referencing.cs;

import org.geotools.referencing.NamedIdentifier;
import org.opengis.referencing.ReferenceIdentifier;
import org.opengis.referencing.cs.CartesianCS;

/**
 * A two-dimensional cartesian coordinate system (easting, northing in metres).
 */
public class DefaultCartesianCS implements CartesianCS {
    public static final DefaultCartesianCS PROJECTED = new DefaultCartesianCS("Projected");

    private final ReferenceIdentifier name;

    public DefaultCartesianCS(String name) {
        this.name = new NamedIdentifier(null, name);
    }

    @Override
    public ReferenceIdentifier getName() {
        return name;
    }
}
