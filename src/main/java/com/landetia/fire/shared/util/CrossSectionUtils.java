/*
 * Provides geometry helpers for drawing a cross-section along a path. getRasterSize picks an image
 * size from a size index, and getNonWrappingGeoPoints projects a lon/lat path, switching to an
 * unwrapping transformer when the first point lies far from the map centre.
 * findClosestPositionOnPolyLine and getPointOnPolyLine convert in opposite directions between a
 * point and a fraction 0..1 of the polyline's total length. Both use getLengthsBetweenPoints and
 * getSum and require a positive total length. convertToSmoothPolyline turns a jagged polyline into
 * chained quadratic Bezier curves, sampled through quadraticBezierValue and
 * addQuadraticBezierPoints.
 */
package com.landetia.fire.shared.util;

import com.landetia.platform.core.shared.dto.GeoPoint;
import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.platform.core.shared.dto.Point2d;
import com.landetia.platform.core.shared.dto.RasterSize;
import com.landetia.platform.core.shared.dto.Srs;
import com.landetia.platform.core.shared.util.ValidatorUtils;
import com.landetia.platform.projections.shared.GeoCoordinateTransformer;
import com.landetia.platform.projections.shared.LonLatCoordinateTransformer;
import com.landetia.platform.projections.shared.UnwrappingCoordinateTransformer;
import com.landetia.platform.projections.shared.WrappingUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A class containing utility methods for cross-section.
 */
public final class CrossSectionUtils {

    private CrossSectionUtils() {
        throw new AssertionError("Utility class");
    }

    /**
     * Selects a suitable raster size for a given track.
     */
    public static RasterSize getRasterSize(int size) {
        // Indexes 0, 1 and 2 give growing sizes, each twice as wide as it is high; any other
        // value, including negatives, gives 800 by 400.
        if (size == 0) {
            return new RasterSize(400, 200);
        } else if (size == 1) {
            return new RasterSize(500, 250);
        } else if (size == 2) {
            return new RasterSize(600, 300);
        } else {
            return new RasterSize(800, 400);
        }
    }

    /**
     * Result holder for distanceToLine: the distance to the segment, and t, the position along it
     * as a fraction of its length (0 at p1, 1 at p2, outside that range beyond an end).
     */
    private static final class DistanceToLine {
        private final double distanceToSegment;
        private final double t;

        public DistanceToLine(double distanceToSegment, double t) {
            this.distanceToSegment = distanceToSegment;
            this.t = t;
        }
    }

    /**
     * Calculate smallest distance from point to line segment, and return also
     * where on the line segment the smallest distance is found.
     * @param p1 One end point of line segment.
     * @param p2 Other end point of line segment.
     * @param p Point we want to calculate distance for.
     * @return Distances to line segment
     */
    public static DistanceToLine distanceToLine(Point2d p1, Point2d p2, Point2d p) {
        // The direction is normalised to unit length; if p1 equals p2, nl is 0 and the division
        // makes the components NaN.
        double nx = p2.getX() - p1.getX();
        double ny = p2.getY() - p1.getY();
        double nl = Math.sqrt(nx * nx + ny * ny);
        nx = nx / nl;
        ny = ny / nl;

        double dx = p.getX() - p1.getX();
        double dy = p.getY() - p1.getY();
        // t is the projection of p - p1 onto the unit direction, and (px, py) is the remaining
        // perpendicular part, so d is the distance to the infinite line.
        double t = dx * nx + dy * ny;
        double px = dx - t * nx;
        double py = dy - t * ny;
        double d = Math.sqrt(px * px + py * py);

        double distanceToSegment = d;
        // Past an end, the result is the straight distance to the end point. With nl 10, t 13
        // and d 4 it gives 5.
        if (t > nl) {
            distanceToSegment = Math.hypot(t - nl, d);
        } else if (t < 0) {
            distanceToSegment = Math.hypot(-t, d);
        } else {
            distanceToSegment = d;
        }
        // The fraction is not clamped, so a point projecting 13 along a segment of length 10
        // returns t 1.3; callers clamp it when needed.
        return new DistanceToLine(distanceToSegment, t / nl);
    }


    /**
     * This method makes the poly line of the path so that it doesn't wrap. This
     * is used to make paths passing through the 180 deg longitude around 180
     * (or -180) deg longitude instead of around 0 deg longitude.
     *
     * @param oct Original transformer
     * @param originalPathPoints
     * @return line points
     */
    public static List<GeoPoint> getNonWrappingGeoPoints(LonLatCoordinateTransformer oct, Srs srs, List<LonLat> originalPathPoints) {
        // An empty path returns a new empty list without touching the transformer.
        if (originalPathPoints.isEmpty()) {
            return new ArrayList<>();
        }
        GeoCoordinateTransformer transformer = oct;
        double mapWidth = WrappingUtils.getMapWidth(srs);
        // A map width of 0 keeps the plain transformer.
        if (mapWidth != 0) {
            double sampleX = oct.transform(originalPathPoints.get(0)).getX();
            // Only the first point decides: with a width of 360, an x outside -108..108 sends the
            // whole path through an UnwrappingCoordinateTransformer built with that width.
            if (sampleX < -mapWidth * 0.3 || sampleX > mapWidth * 0.3) {
                transformer = new UnwrappingCoordinateTransformer(oct, mapWidth);
            }
        }
        List<GeoPoint> geoPoints = new ArrayList<>();
        for (LonLat ll : originalPathPoints) {
            geoPoints.add(transformer.transform(ll));
        }
        return geoPoints;
    }

    /**
     * Returns a fraction of total length for the nearest point on any segment strictly closer than
     * maxDistance, or -1 if none is. Example: for points (0,0), (10,0), (10,10) and point (5,1),
     * the first segment has distance 1 and t 0.5, giving (0 + 0.5 * 10) / 20 = 0.25. The second
     * segment has distance 5, so the result stays 0.25.
     */
    public static <T extends Point2d> double findClosestPositionOnPolyLine(List<T> points,
                                                                           double maxDistance,
                                                                           T point) {
        List<Double> lengths = getLengthsBetweenPoints(points);
        double totalLen = getSum(lengths);
        ValidatorUtils.validatePositiveDouble(totalLen, "Total length must be greater than zero");
        double closest = -1;
        double closestDist = maxDistance;
        double lens = 0;
        for (int i = 0; i < points.size() - 1; i++) {
            T p1 = points.get(i);
            T p2 = points.get(i + 1);
            DistanceToLine dist = distanceToLine(p1, p2, point);
            // The strict comparison keeps the earlier segment on ties, and t is clamped so a point
            // beyond an end maps to that end.
            if (dist.distanceToSegment < closestDist) {
                closestDist = dist.distanceToSegment;
                closest = (lens + Math.max(0, Math.min(1, dist.t)) * lengths.get(i)) / totalLen;
            }
            lens += lengths.get(i);
        }
        return closest;
    }

    private static double getSum(List<Double> lengths) {
        double totalLen = 0;
        for (double length : lengths) {
            totalLen += length;
        }
        return totalLen;
    }

    /**
     * Inverse of findClosestPositionOnPolyLine. For points (0,0), (10,0), (10,10) and t 0.75, the
     * first segment brings tl to 0.5; the second reaches 1 > 0.75, so mul = 0.25 / 10 * 20 = 0.5,
     * giving (10,5).
     */
    public static <T extends Point2d> Point2d getPointOnPolyLine(List<T> points, double t) {
        List<Double> lengths = getLengthsBetweenPoints(points);
        double totalLen = getSum(lengths);
        ValidatorUtils.validatePositiveDouble(totalLen, "Total length must be greater than zero");

        double tl = 0;
        for (int i = 0; i < points.size() - 1; i++) {
            double len = lengths.get(i);
            double currLen = len / totalLen;
            if (tl + currLen > t) {
                double mul = (t - tl) / len * totalLen;
                T curr = points.get(i);
                T next = points.get(i + 1);
                return new GeoPoint(
                        curr.getX() + (next.getX() - curr.getX()) * mul,
                        curr.getY() + (next.getY() - curr.getY()) * mul
                );
            }
            tl += currLen;
        }
        // Reached when t is 1 or more, and returns the list's own last element rather than a new
        // GeoPoint.
        return points.get(points.size() - 1);
    }

    /**
     * Gives one entry per consecutive pair, so 0 or 1 points give an empty list and a total of 0.
     */
    public static <T extends Point2d> List<Double> getLengthsBetweenPoints(List<T> points) {
        List<Double> lengths = new ArrayList<>();
        for (int i = 0; i < points.size() - 1; i++) {
            lengths.add(points.get(i).distanceTo(points.get(i + 1)));
        }
        return lengths;
    }

    /**
     * Evaluates one coordinate of a quadratic Bezier curve: t 0 gives p0, t 1 gives p2, and t 0.5
     * gives (p0 + 2 * p1 + p2) / 4.
     */
    public static double quadraticBezierValue(double t, double p0, double p1, double p2) {
        return
                (1 - t) * (1 - t) * p0 +
                        2 * (1 - t) * t * p1 +
                        t * t * p2;
    }

    /**
     * Adds steps points for t = 0, 1/steps, up to (steps - 1)/steps, leaving out the end point so
     * that chained curves do not repeat their shared point; steps 4 gives t 0, 0.25, 0.5 and 0.75,
     * and steps 0 adds nothing.
     */
    public static void addQuadraticBezierPoints(List<GeoPoint> list, int steps, double p0x, double p1x, double p2x, double p0y, double p1y, double p2y) {
        for (int i = 0; i < steps; i++) {
            double t = (double) i / (double) steps;
            list.add(new GeoPoint(
                    quadraticBezierValue(t, p0x, p1x, p2x),
                    quadraticBezierValue(t, p0y, p1y, p2y)
            ));
        }
    }

    /**
     * @param points
     * @return Points converted to a less jaggy path using Bezier curves
     */
    public static List<GeoPoint> convertToSmoothPolyline(List<GeoPoint> points) {
        return convertToSmoothPolyline(points, 8);
    }

    public static List<GeoPoint> convertToSmoothPolyline(List<GeoPoint> points, int steps) {
        // Two or fewer points return the same list instance, not a copy.
        if (points.size() <= 2) {
            return points;
        }
        List<GeoPoint> result = new ArrayList<>();
        int max = points.size();
        double p0x = points.get(0).getX(), p0y = points.get(0).getY(), p1x, p1y, p2x, p2y;
        // Each interior point is a control point, and the midpoints between neighbours join the
        // curves. For A, B, C, D: curve A-B-mid(B,C), then mid(B,C)-C-D. The output has (size - 2)
        // * steps + 1 points, which is 17 for 4 points with steps 8.
        for (int i = 1; i < max - 2; i++) {
            GeoPoint curr = points.get(i);
            GeoPoint next = points.get(i + 1);
            p1x = curr.getX();
            p1y = curr.getY();
            p2x = (curr.getX() + next.getX()) * 0.5;
            p2y = (curr.getY() + next.getY()) * 0.5;
            addQuadraticBezierPoints(result, steps, p0x, p1x, p2x, p0y, p1y, p2y);
            p0x = p2x;
            p0y = p2y;
        }
        p1x = points.get(max - 2).getX();
        p1y = points.get(max - 2).getY();
        p2x = points.get(max - 1).getX();
        p2y = points.get(max - 1).getY();
        addQuadraticBezierPoints(result, steps, p0x, p1x, p2x, p0y, p1y, p2y);
        // Added because addQuadraticBezierPoints stops before t reaches 1.
        result.add(new GeoPoint(p2x, p2y));
        return result;
    }
}
