/* Stand-in for the GeoAPI (org.opengis) type of this name, with only the members this project calls. */
package org.opengis.referencing.operation;

import org.opengis.parameter.NoSuchIdentifierException;
import org.opengis.parameter.ParameterValueGroup;
import org.opengis.referencing.FactoryException;

public interface MathTransformFactory {
    ParameterValueGroup getDefaultParameters(String method) throws NoSuchIdentifierException;

    MathTransform createParameterizedTransform(ParameterValueGroup parameters) throws FactoryException;
}
