/* Stand-in for the GeoAPI (org.opengis) type of this name, with only the members this project calls. */
package org.opengis.parameter;

import org.opengis.referencing.IdentifiedObject;

public interface GeneralParameterDescriptor extends IdentifiedObject {
    /**
     * @return true if the name or one of the aliases is the given name, ignoring case
     */
    boolean isNamed(String name);
}
