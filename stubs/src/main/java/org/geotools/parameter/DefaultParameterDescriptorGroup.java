/* Stand-in for the GeoTools class of this name, with only the members this project calls. */
package org.geotools.parameter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.opengis.parameter.GeneralParameterDescriptor;
import org.opengis.parameter.ParameterDescriptor;
import org.opengis.parameter.ParameterDescriptorGroup;
import org.opengis.parameter.ParameterValue;
import org.opengis.parameter.ParameterValueGroup;
import org.opengis.referencing.ReferenceIdentifier;

public class DefaultParameterDescriptorGroup implements ParameterDescriptorGroup {
    private final ReferenceIdentifier[] identifiers;
    private final List<GeneralParameterDescriptor> descriptors;

    public DefaultParameterDescriptorGroup(ReferenceIdentifier[] identifiers, GeneralParameterDescriptor[] descriptors) {
        this.identifiers = identifiers.clone();
        this.descriptors = Arrays.asList(descriptors.clone());
    }

    @Override
    public ReferenceIdentifier getName() {
        return identifiers[0];
    }

    @Override
    public boolean isNamed(String name) {
        return Arrays.stream(identifiers).anyMatch(id -> id.getCode().equalsIgnoreCase(name));
    }

    @Override
    public List<GeneralParameterDescriptor> descriptors() {
        return descriptors;
    }

    @Override
    public ParameterValueGroup createValue() {
        List<ParameterValue<?>> values = new ArrayList<>();
        for (GeneralParameterDescriptor descriptor : descriptors) {
            // Every descriptor is cast to a single parameter, so a nested descriptor group throws
            // ClassCastException here, while GeoTools builds nested value groups.
            values.add(((ParameterDescriptor<?>) descriptor).createValue());
        }
        return new ParameterGroup(this, values);
    }

    @Override
    public String toString() {
        return getName().getCode();
    }
}
