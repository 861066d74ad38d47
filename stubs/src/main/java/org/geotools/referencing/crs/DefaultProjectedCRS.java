/* Stand-in for the GeoTools class of this name, with only the members this project calls. */
package org.geotools.referencing.crs;

import org.geotools.referencing.NamedIdentifier;
import org.opengis.referencing.ReferenceIdentifier;
import org.opengis.referencing.crs.GeographicCRS;
import org.opengis.referencing.crs.ProjectedCRS;
import org.opengis.referencing.cs.CartesianCS;
import org.opengis.referencing.operation.Conversion;

public class DefaultProjectedCRS implements ProjectedCRS {
    private final ReferenceIdentifier name;
    private final GeographicCRS baseCRS;
    private final Conversion conversionFromBase;
    private final CartesianCS cs;

    public DefaultProjectedCRS(String name, GeographicCRS baseCRS, Conversion conversionFromBase, CartesianCS cs) {
        this.name = new NamedIdentifier(null, name);
        this.baseCRS = baseCRS;
        this.conversionFromBase = conversionFromBase;
        this.cs = cs;
    }

    @Override
    public ReferenceIdentifier getName() {
        return name;
    }

    @Override
    public GeographicCRS getBaseCRS() {
        return baseCRS;
    }

    @Override
    public Conversion getConversionFromBase() {
        return conversionFromBase;
    }

    public CartesianCS getCoordinateSystem() {
        return cs;
    }

    @Override
    public String toString() {
        // Gives only the name and the parameter values, not the full WKT text that GeoTools prints
        // for a projected CRS.
        return "PROJCS[\"" + name.getCode() + "\", " + conversionFromBase.getParameterValues() + "]";
    }
}
