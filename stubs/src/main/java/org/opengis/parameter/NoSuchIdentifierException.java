/* Stand-in for the GeoAPI (org.opengis) type of this name, with only the members this project calls. */
package org.opengis.parameter;

import org.opengis.referencing.FactoryException;

public class NoSuchIdentifierException extends FactoryException {
    private static final long serialVersionUID = 1L;

    public NoSuchIdentifierException(String message) {
        super(message);
    }
}
