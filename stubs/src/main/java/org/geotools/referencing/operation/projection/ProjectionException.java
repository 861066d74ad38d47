/* Stand-in for the GeoTools class of this name, with only the members this project calls. */
package org.geotools.referencing.operation.projection;

import org.opengis.referencing.operation.TransformException;

public class ProjectionException extends TransformException {
    private static final long serialVersionUID = 1L;

    public ProjectionException(String message) {
        super(message);
    }
}
