/* Stand-in for the GeoAPI (org.opengis) type of this name, with only the members this project calls. */
package org.opengis.referencing.operation;

public class NoninvertibleTransformException extends TransformException {
    private static final long serialVersionUID = 1L;

    public NoninvertibleTransformException(String message) {
        super(message);
    }
}
