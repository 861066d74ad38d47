/* Stand-in for the GeoTools class of this name, with only the members this project calls. */
package org.geotools.parameter;

import java.util.Collections;
import java.util.List;

import org.opengis.parameter.ParameterDescriptorGroup;
import org.opengis.parameter.ParameterNotFoundException;
import org.opengis.parameter.ParameterValue;
import org.opengis.parameter.ParameterValueGroup;

public class ParameterGroup implements ParameterValueGroup {
    private final ParameterDescriptorGroup descriptor;
    private final List<ParameterValue<?>> values;

    public ParameterGroup(ParameterDescriptorGroup descriptor, List<ParameterValue<?>> values) {
        this.descriptor = descriptor;
        this.values = values;
    }

    @Override
    public ParameterDescriptorGroup getDescriptor() {
        return descriptor;
    }

    @Override
    public List<ParameterValue<?>> values() {
        return Collections.unmodifiableList(values);
    }

    /**
     * Finds a value by the name or an alias of its parameter, ignoring case.
     */
    @Override
    public ParameterValue<?> parameter(String name) throws ParameterNotFoundException {
        for (ParameterValue<?> value : values) {
            if (value.getDescriptor().isNamed(name)) {
                return value;
            }
        }
        throw new ParameterNotFoundException("No parameter '" + name + "' in " + descriptor);
    }

    @Override
    public String toString() {
        return descriptor + values.toString();
    }
}
