package com.landetia.fire.client.map.mapapi.vector;

import com.landetia.platform.core.shared.dto.BoundingBox;
import com.landetia.platform.core.shared.dto.Point2d;

/**
 * Abstract geometry base class. Basis for all vector rendering API's.
 * 
 *
 */
public interface Geometry extends SimpleGeometry {

    /**
     * Returns the point on this geometry that is nearest to the given point.
     */
    Point2d getClosestPoint(Point2d point);

    Geometry simplify(int tolerance);

    BoundingBox getExtent();
}
