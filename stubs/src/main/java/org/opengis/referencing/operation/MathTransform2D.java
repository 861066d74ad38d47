/* Stand-in for the GeoAPI (org.opengis) type of this name, with only the members this project calls. */
package org.opengis.referencing.operation;

import java.awt.geom.Point2D;

public interface MathTransform2D extends MathTransform {
    Point2D transform(Point2D ptSrc, Point2D ptDst) throws TransformException;
}
