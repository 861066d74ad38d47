/*
 * Turns a list of 2D points into Well-Known Text polygon form. Each point is written as "x y",
 * with commas between points. If the list does not already end on its first point, that point is
 * appended again to close the ring.
 */
package com.landetia.fire.util;

import com.landetia.fire.shared.dto.protectedarea.WellKnownTextType;
import com.landetia.platform.core.shared.dto.Point2d;

import java.util.List;

public final class WellKnownTextUtils {

  private WellKnownTextUtils() {
    // Never called
  }

  public static WellKnownTextType toWellKnownPolygon(final List<? extends Point2d> polygon) {
    final StringBuilder sb = new StringBuilder("POLYGON ((");
    boolean addedFirst = false;
    final int n = polygon.size();
    // An empty list fails here with an index exception before the vertex check runs.
    final Point2d firstPoint = polygon.get(0);
    final boolean isclosed = firstPoint.equals(polygon.get(n - 1));
    // A closed list [A,B,C,A] counts 3 vertices, and an open [A,B,C] also counts 3 and gets A
    // appended after the loop.
    final int vertices = isclosed ? n - 1 : n;
    if (vertices< 3) {
      throw new IllegalArgumentException("Polygon with only "+vertices+", needs at least 3");
    }
    for (final Point2d point : polygon) {
      if (addedFirst) {
        sb.append(", ");
      } else {
        addedFirst = true;
      }
      sb.append(point.getX());
      sb.append(' ');
      sb.append(point.getY());
    }
    if (!isclosed) {
      sb.append(", ");
      sb.append(firstPoint.getX());
      sb.append(' ');
      sb.append(firstPoint.getY());
    }
    sb.append("))");
    return new WellKnownTextType(sb.toString());
  }
}
