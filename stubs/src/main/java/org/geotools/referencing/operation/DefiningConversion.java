/* Stand-in for the GeoTools class of this name, with only the members this project calls. */
package org.geotools.referencing.operation;

import org.geotools.referencing.NamedIdentifier;
import org.opengis.parameter.ParameterValueGroup;
import org.opengis.referencing.ReferenceIdentifier;
import org.opengis.referencing.operation.Conversion;
import org.opengis.referencing.operation.MathTransform;

/**
 * A conversion given by its parameters only; the transform is made when a CRS is built from it.
 */
public class DefiningConversion implements Conversion {
    private final ReferenceIdentifier name;
    private final ParameterValueGroup parameters;

    public DefiningConversion(String name, ParameterValueGroup parameters) {
        this.name = new NamedIdentifier(null, name);
        this.parameters = parameters;
    }

    @Override
    public ReferenceIdentifier getName() {
        return name;
    }

    @Override
    public ParameterValueGroup getParameterValues() {
        return parameters;
    }

    @Override
    public MathTransform getMathTransform() {
        return null;
    }
}
