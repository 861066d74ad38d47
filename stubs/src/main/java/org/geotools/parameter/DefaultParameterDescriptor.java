/* Stand-in for the GeoTools class of this name, with only the members this project calls. */
package org.geotools.parameter;

import java.util.Arrays;
import java.util.List;

import org.geotools.referencing.NamedIdentifier;
import org.opengis.parameter.ParameterDescriptor;
import org.opengis.parameter.ParameterValue;
import org.opengis.referencing.ReferenceIdentifier;

/**
 * A numeric parameter, known by its name and its aliases (compared ignoring case).
 */
public class DefaultParameterDescriptor<T> implements ParameterDescriptor<T> {
    private final ReferenceIdentifier name;
    private final List<String> aliases;
    private final Class<T> valueClass;
    private final T defaultValue;

    /**
     * Takes no valid range, valid values or unit, so assigned values are never checked against
     * bounds as GeoTools parameters can be.
     */
    public DefaultParameterDescriptor(String name, Class<T> valueClass, T defaultValue, String... aliases) {
        this.name = new NamedIdentifier(null, name);
        this.valueClass = valueClass;
        this.defaultValue = defaultValue;
        this.aliases = Arrays.asList(aliases);
    }

    @Override
    public ReferenceIdentifier getName() {
        return name;
    }

    @Override
    public boolean isNamed(String other) {
        return name.getCode().equalsIgnoreCase(other)
                || aliases.stream().anyMatch(alias -> alias.equalsIgnoreCase(other));
    }

    public Class<T> getValueClass() {
        return valueClass;
    }

    @Override
    public T getDefaultValue() {
        return defaultValue;
    }

    @Override
    public ParameterValue<T> createValue() {
        return new Parameter<>(this);
    }

    @Override
    public String toString() {
        return name.getCode();
    }
}
