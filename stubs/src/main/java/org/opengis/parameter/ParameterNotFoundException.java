/* Stand-in for the GeoAPI (org.opengis) type of this name, with only the members this project calls. */
package org.opengis.parameter;

public class ParameterNotFoundException extends IllegalArgumentException {
    private static final long serialVersionUID = 1L;

    public ParameterNotFoundException(String message) {
        super(message);
    }
}
