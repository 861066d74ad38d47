package com.landetia.fire.client.map.mapapi.vector;

import com.landetia.platform.core.shared.dto.BoundingBox;
import com.landetia.platform.core.shared.dto.Point2d;

import java.util.List;

/**
 * Interface for defining a polygon with an OpenLayers Polygon geometry and providing some common methods for it.
 * 
 *
 */
public interface Polygon extends SimpleGeometry {

    boolean intersectsExtent(BoundingBox bbox);

    /**
     * Sets the outer boundary of the polygon as an ordered list of points.
     */
    void setOuterRing(List<Point2d> points);

    List<Point2d> getOuterRing(boolean sourceGeometry);
}
