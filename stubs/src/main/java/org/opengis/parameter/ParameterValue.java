/* Stand-in for the GeoAPI (org.opengis) type of this name, with only the members this project calls. */
package org.opengis.parameter;

public interface ParameterValue<T> {
    ParameterDescriptor<T> getDescriptor();

    T getValue();

    double doubleValue();

    void setValue(double value);

    void setValue(int value);
}
