/* Stand-in for the GeoTools class of this name, with only the members this project calls. */
package org.geotools.parameter;

import org.opengis.parameter.ParameterDescriptor;
import org.opengis.parameter.ParameterValue;

/**
 * A numeric parameter value; it starts with the default of its descriptor.
 */
public class Parameter<T> implements ParameterValue<T> {
    private final DefaultParameterDescriptor<T> descriptor;
    private T value;

    public Parameter(DefaultParameterDescriptor<T> descriptor) {
        this.descriptor = descriptor;
        this.value = descriptor.getDefaultValue();
    }

    @Override
    public ParameterDescriptor<T> getDescriptor() {
        return descriptor;
    }

    @Override
    public T getValue() {
        return value;
    }

    @Override
    public double doubleValue() {
        if (value == null) {
            throw new IllegalStateException("No value for parameter " + descriptor);
        }
        return ((Number) value).doubleValue();
    }

    @Override
    public void setValue(double newValue) {
        value = descriptor.getValueClass().cast(Double.valueOf(newValue));
    }

    @Override
    public void setValue(int newValue) {
        setValue((double) newValue);
    }

    @Override
    public String toString() {
        return descriptor + "=" + value;
    }
}
