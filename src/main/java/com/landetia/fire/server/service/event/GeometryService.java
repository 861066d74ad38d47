package com.landetia.fire.server.service.event;

import com.landetia.fire.shared.dto.protectedarea.WellKnownTextType;
import com.landetia.platform.core.shared.dto.GeoPoint;
import com.landetia.platform.core.shared.dto.Point2d;
import com.vividsolutions.jts.geom.Coordinate;

import java.util.List;
import java.util.Set;

/**
 * Interface for point and polygon service.
 */
public interface GeometryService {

    /**
     * Check whether point is inside polygon.
     *
     * @param point point to check
     * @param polygon polygon to check
     * @return true if polygon contains point
     */
    boolean polygonContainsPoint(Point2d point, WellKnownTextType polygon);

    /**
     * Calculates distance between point and polygon. If the point is within the polygon
     * the distance is 0.
     *
     * @param point Point
     * @param polygon Polygon
     * @return distance in meters
     */
    double getDistanceBetween(Point2d point, WellKnownTextType polygon) throws GeometryException;

    /**
     * Calculates distance between two points.
     *
     * @param point1 Point 1
     * @param point2 Point 2
     * @return return distance in meters
     */
    double getDistanceBetween(Point2d point1, Point2d point2) throws GeometryException;

    /**
     * Intersect two polygons and return result.
     *
     * @param polygon1 polygon 1
     * @param polygon2 polygon 2
     * @return Polygon(s) that result from intersect between polygon 1 and 2
     */
    Set<WellKnownTextType> intersectPolygons(WellKnownTextType polygon1, WellKnownTextType polygon2)
            throws GeometryException;

    /**
     * Validate coordinates of geometry so that none of the coordinate values are null.
     *
     * @param geometry Geometry
     * @throws IllegalArgumentException if coordinates are invalid
     */
    void validateCoordinates(WellKnownTextType geometry);

    /**
     * Reports validity as a boolean, whereas validateCoordinates signals invalid coordinates with
     * IllegalArgumentException.
     */
    boolean isGeometryValid(WellKnownTextType geometry);

    /**
     * Creates new Point based on intersect shift values.
     *
     * @param point Point
     * @param shiftX Shift amount on X axis.
     * @param shiftY Shift amount on Y Axis.
     * @return new shifted point
     */
    Point2d shiftPoint(Point2d point, double shiftX, double shiftY);

    /**
     * Get polygon centroid
     *
     * @param polygon Polygon
     * @return Centroid of polygon
     */
    Point2d getPolygonCenter(WellKnownTextType polygon) throws GeometryException;

    /**
     * Returns polygon based on convex hull from given points.
     *
     * @param points Points
     * @return Polygon
     */
    WellKnownTextType getConvexHullPolygon(Set<GeoPoint> points);

    /**
     * Takes an ordered list of points, whereas getConvexHullPolygon takes a set and derives the
     * hull from it.
     */
    WellKnownTextType getPolygon(List<GeoPoint> points);

    /**
     * Check polygon areas and remove ones that are smaller than given area.
     *
     * @param polygons Polygons to filter
     * @param minAreaKm Minimum area in km^2 that is allowed
     * @return filtered polygons
     */
    Set<WellKnownTextType> filterPolygonsByMinArea(Set<WellKnownTextType> polygons, double minAreaKm);

    /**
     * Calculate polygon area in km^2
     *
     * @param polygon Polygon
     * @return Area in km^2
     */
    double getPolygonAreaKm(WellKnownTextType polygon) throws GeometryException;

    /**
     * Convert WKT polygon to JTS coordinate array
     *
     * @param wktPolygon polygon WKT
     * @return Coordinates
     */
    Coordinate[] getCoordinates(WellKnownTextType wktPolygon);

    /**
     * Creates map geometry for generating files. Polygon is simplified and extra points removed, to reduce file size.
     * @param polygon Polygon to translate
     * @return polygon wkt in MapGeometry format
     */
    WellKnownTextType createMapGeometry(WellKnownTextType polygon);

}
