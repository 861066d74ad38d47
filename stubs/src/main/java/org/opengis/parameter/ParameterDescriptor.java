/* Stand-in for the GeoAPI (org.opengis) type of this name, with only the members this project calls. */
package org.opengis.parameter;

public interface ParameterDescriptor<T> extends GeneralParameterDescriptor {
    T getDefaultValue();

    ParameterValue<T> createValue();
}
