/*
 * Kinds of point-of-interest shape, held in the shape's type field.
 */
package com.landetia.fire.server.dto.poi;

public enum ShapeType {
    Circle,
    Point,
    Polygon,
    LineString
}
