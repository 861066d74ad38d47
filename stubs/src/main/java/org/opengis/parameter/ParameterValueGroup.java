/* Stand-in for the GeoAPI (org.opengis) type of this name, with only the members this project calls. */
package org.opengis.parameter;

import java.util.List;

public interface ParameterValueGroup {
    ParameterDescriptorGroup getDescriptor();

    List<ParameterValue<?>> values();

    ParameterValue<?> parameter(String name) throws ParameterNotFoundException;
}
