/* Stand-in for the GeoAPI (org.opengis) type of this name, with only the members this project calls. */
package org.opengis.referencing.crs;

import java.util.Map;

import org.opengis.referencing.FactoryException;
import org.opengis.referencing.cs.CartesianCS;
import org.opengis.referencing.operation.Conversion;

public interface CRSFactory {
    ProjectedCRS createProjectedCRS(Map<String, ?> properties, GeographicCRS baseCRS,
            Conversion conversionFromBase, CartesianCS derivedCS) throws FactoryException;
}
