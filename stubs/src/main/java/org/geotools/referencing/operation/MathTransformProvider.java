/* Stand-in for the GeoTools class of this name, with only the members this project calls. */
package org.geotools.referencing.operation;

import org.opengis.parameter.ParameterDescriptorGroup;
import org.opengis.parameter.ParameterNotFoundException;
import org.opengis.parameter.ParameterValueGroup;
import org.opengis.referencing.FactoryException;
import org.opengis.referencing.operation.Conversion;
import org.opengis.referencing.operation.MathTransform;

/**
 * An operation method that builds math transforms from parameter values. Providers are found by
 * {@link DefaultMathTransformFactory} through {@code META-INF/services} files.
 */
public abstract class MathTransformProvider {
    private final ParameterDescriptorGroup parameters;

    public MathTransformProvider(ParameterDescriptorGroup parameters) {
        this.parameters = parameters;
    }

    public ParameterDescriptorGroup getParameters() {
        return parameters;
    }

    public Class<? extends Conversion> getOperationType() {
        return Conversion.class;
    }

    protected abstract MathTransform createMathTransform(ParameterValueGroup values)
            throws ParameterNotFoundException, FactoryException;
}
