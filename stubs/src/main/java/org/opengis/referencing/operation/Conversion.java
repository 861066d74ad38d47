/* Stand-in for the GeoAPI (org.opengis) type of this name, with only the members this project calls. */
package org.opengis.referencing.operation;

import org.opengis.parameter.ParameterValueGroup;
import org.opengis.referencing.IdentifiedObject;

public interface Conversion extends IdentifiedObject {
    ParameterValueGroup getParameterValues();

    /**
     * @return the transform of the conversion, or null for a defining conversion
     */
    MathTransform getMathTransform();
}
