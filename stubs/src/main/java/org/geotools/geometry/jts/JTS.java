/* Stand-in for the GeoTools class of this name, with only the members this project calls. */
package org.geotools.geometry.jts;

import org.opengis.referencing.operation.MathTransform;
import org.opengis.referencing.operation.TransformException;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.CoordinateFilter;
import com.vividsolutions.jts.geom.Geometry;

public final class JTS {
    private JTS() {
    }

    /** A copy of the geometry with every coordinate put through the transform. */
    public static Geometry transform(Geometry geometry, MathTransform transform) throws TransformException {
        Geometry copy = (Geometry) geometry.clone();
        TransformException[] failure = new TransformException[1];
        copy.apply((CoordinateFilter) c -> {
            double[] xy = {c.x, c.y};
            try {
                transform.transform(xy, 0, xy, 0, 1);
            } catch (TransformException e) {
                failure[0] = e;
            }
            c.x = xy[0];
            c.y = xy[1];
        });
        if (failure[0] != null) {
            throw failure[0];
        }
        copy.geometryChanged();
        return copy;
    }
}
