/* Stand-in for the GeoAPI (org.opengis) type of this name, with only the members this project calls. */
package org.opengis.referencing.crs;

import org.opengis.referencing.operation.Conversion;

public interface ProjectedCRS extends CoordinateReferenceSystem {
    GeographicCRS getBaseCRS();

    Conversion getConversionFromBase();
}
