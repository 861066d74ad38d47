/* Stand-in for the GeoTools class of this name, with only the members this project calls. */
package org.geotools.referencing.operation.projection;

public class PointOutsideEnvelopeException extends ProjectionException {
    private static final long serialVersionUID = 1L;

    public PointOutsideEnvelopeException(String message) {
        super(message);
    }
}
