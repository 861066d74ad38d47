/* Stand-in for the GeoTools class of this name, with only the members this project calls. */
package org.geotools.referencing.operation;

import java.util.ServiceLoader;

import org.opengis.parameter.NoSuchIdentifierException;
import org.opengis.parameter.ParameterValueGroup;
import org.opengis.referencing.FactoryException;
import org.opengis.referencing.operation.MathTransform;
import org.opengis.referencing.operation.MathTransformFactory;

/**
 * Creates math transforms with the {@link MathTransformProvider}s registered in
 * {@code META-INF/services/org.geotools.referencing.operation.MathTransformProvider}.
 */
public class DefaultMathTransformFactory implements MathTransformFactory {

    private MathTransformProvider getProvider(String method) throws NoSuchIdentifierException {
        // Providers are looked up again through ServiceLoader on every call, and the first whose
        // parameter group answers to the name wins; GeoTools finds them through its factory
        // registry instead.
        for (MathTransformProvider provider : ServiceLoader.load(MathTransformProvider.class)) {
            if (provider.getParameters().isNamed(method)) {
                return provider;
            }
        }
        throw new NoSuchIdentifierException("No transform for classification \"" + method + "\".");
    }

    @Override
    public ParameterValueGroup getDefaultParameters(String method) throws NoSuchIdentifierException {
        return getProvider(method).getParameters().createValue();
    }

    @Override
    public MathTransform createParameterizedTransform(ParameterValueGroup parameters) throws FactoryException {
        return getProvider(parameters.getDescriptor().getName().getCode()).createMathTransform(parameters);
    }
}
