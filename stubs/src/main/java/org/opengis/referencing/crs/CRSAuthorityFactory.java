/* Stand-in for the GeoAPI (org.opengis) type of this name, with only the members this project calls. */
package org.opengis.referencing.crs;

import org.opengis.referencing.AuthorityFactory;
import org.opengis.referencing.FactoryException;

public interface CRSAuthorityFactory extends AuthorityFactory {
    CoordinateReferenceSystem createCoordinateReferenceSystem(String code) throws FactoryException;
}
