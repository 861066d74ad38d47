/*
 * Geometry helpers for cross sections along a polyline. They project lon/lat paths, convert
 * between a point and its position along a polyline as a fraction of total length, and smooth a
 * polyline with chained quadratic Bezier curves. findClosestPositionOnPolyLine and
 * getPointOnPolyLine measure segments the same way, through getLengthsBetweenPoints and getSum, so
 * a fraction from one maps back to a point through the other.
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

public final class CrossSectionUtils
{
    private CrossSectionUtils()
    {
        throw new AssertionError("Utility class");
    }

    /**
     * Sizes 0, 1 and 2 give 400x200, 500x250 and 600x300; any other value, negative included,
     * gives 800x400.
     */
    public static RasterSize getRasterSize(int size)
    {
        if (size == 0)
            return new RasterSize(400, 200);
        if (size == 1)
            return new RasterSize(500, 250);
        if (size == 2)
            return new RasterSize(600, 300);
        return new RasterSize(800, 400);
    }

    /**
     * distance is measured to the infinite line and distanceToSegment to the closed segment; t is
     * the projection as a fraction of segment length, 0 at p1 and 1 at p2.
     */
    public static final class DistanceToLine
    {
        public DistanceToLine(double distance, double distanceToSegment, double t)
        {
            super();
            this.distance = distance;
            this.distanceToSegment = distanceToSegment;
            this.t = t;
        }

        public double distance;
        public double distanceToSegment;
        public double t;
    }

    public static DistanceToLine distanceToLine(Point2d p1, Point2d p2, Point2d p)
    {
        // When p1 equals p2, nl is 0 and every result is NaN.
        double nx = p2.getX() - p1.getX();
        double ny = p2.getY() - p1.getY();
        double nl = Math.sqrt(nx * nx + ny * ny);
        nx /= nl;
        ny /= nl;

        double dx = p.getX() - p1.getX();
        double dy = p.getY() - p1.getY();

        double t = dx * nx + dy * ny; // 0..nl

        double px = dx - t * nx;
        double py = dy - t * ny;
        double d = Math.sqrt(px * px + py * py);
        // Past an end, distanceToSegment is the distance to the end point, from the overshoot and
        // the perpendicular distance. Example: p1 (0,0), p2 (4,0), p (7,4) gives t 7, nl 4, d 4
        // and overshoot 3, so 5, and a returned t of 1.75.
        return new DistanceToLine(d, t > nl ? Math.hypot(t - nl, d) : t < 0 ? Math.hypot(-t, d) : d, t / nl);
    }

    public static List<GeoPoint> getNonWrappingGeoPoints(LonLatCoordinateTransformer oct, Srs srs,
            List<LonLat> lonLats)
    {
        if (lonLats.isEmpty())
            return new ArrayList<>();
        // Only the first point is sampled. If its projected x lies more than 30% of the map width
        // from zero, for example 40 on a width of 100, every point goes through
        // UnwrappingCoordinateTransformer; a width of 0 skips the check.
        double mapWidth = WrappingUtils.getMapWidth(srs);
        GeoCoordinateTransformer ct = oct;
        if (mapWidth != 0.0)
        {
            double sampleX = ct.transform(lonLats.get(0)).getX();
            if (sampleX < -mapWidth * 0.3 || sampleX > mapWidth * 0.3)
            {
                ct = new UnwrappingCoordinateTransformer(ct, mapWidth);
            }
        }
        List<GeoPoint> geoPoints = new ArrayList<>();
        for (LonLat lonLat : lonLats)
        {
            geoPoints.add(ct.transform(lonLat));
        }
        return geoPoints;
    }

    /**
     * Returns a fraction from 0 to 1 of total length, or -1 if no segment is strictly closer than
     * maxDistance. t is clamped, so points past an end map to that end, and ties keep the earlier
     * segment. Example: (0,0),(4,0),(4,3) is 7 long; p (4,1) is 0 from the second segment at t
     * 1/3, giving (4 + 1) / 7 = 5/7.
     */
    public static <T extends Point2d> double findClosestPositionOnPolyLine(List<T> points, double maxDistance, T p)
    {
        List<Double> lengths = getLengthsBetweenPoints(points);
        double totalLen = getSum(lengths);
        ValidatorUtils.validatePositiveDouble(totalLen, "Total length must be greater than zero");
        double closest = -1;
        double closestDist = maxDistance;
        double lens = 0;
        for (int i = 0; i < points.size() - 1; ++i)
        {
            T p1 = points.get(i);
            T p2 = points.get(i + 1);
            DistanceToLine dist = distanceToLine(p1, p2, p);
            if (dist.distanceToSegment < closestDist && totalLen != 0.0)
            {
                closestDist = dist.distanceToSegment;
                closest = (lens + Math.max(0.0, Math.min(1.0, dist.t)) * lengths.get(i)) / totalLen;
            }
            lens += lengths.get(i);
        }
        return closest;
    }

    private static double getSum(List<Double> lengths)
    {
        double totalLen = 0.0;
        for (double length : lengths)
        {
            totalLen += length;
        }
        return totalLen;
    }

    /**
     * Walks the cumulative fractions tl to the segment covering t, then mul rescales the remainder
     * to that segment. For the polyline above and t 5/7, the first segment ends at 4/7, so mul is
     * (1/7) / 3 * 7 = 1/3, giving (4,1). A t of 1 or more returns the last input point itself.
     */
    public static <T extends Point2d> Point2d getPointOnPolyLine(List<T> points, double t)
    {
        List<Double> lengths = getLengthsBetweenPoints(points);
        double totalLen = getSum(lengths);
        ValidatorUtils.validatePositiveDouble(totalLen, "Total length must be greater than zero");
        double tl = 0;
        for (int i = 0; i < points.size() - 1; ++i)
        {
            double len = lengths.get(i);
            double currLen = 0.0;
            if (totalLen != 0.0)
            {
                currLen = len / totalLen;
            }
            if ((tl + currLen) > t)
            {
                double mul = (t - tl) / len * totalLen;
                T curr = points.get(i);
                T next = points.get(i + 1);
                return new GeoPoint(curr.getX() + (next.getX() - curr.getX()) * mul,
                        curr.getY() + (next.getY() - curr.getY()) * mul);
            }
            tl += currLen;
        }
        return points.get(points.size() - 1);
    }

    /**
     * n points yield n-1 lengths; fewer than two points yield an empty list.
     */
    public static <T extends Point2d> List<Double> getLengthsBetweenPoints(List<T> points)
    {
        List<Double> lengths = new ArrayList<>();
        for (int i = 0; i < points.size() - 1; ++i)
        {
            lengths.add(points.get(i).distanceTo(points.get(i + 1)));
        }
        return lengths;
    }

    /**
     * t 0 gives p0, t 1 gives p2, and t 0.5 gives 0.25*p0 + 0.5*p1 + 0.25*p2.
     */
    public static double quadraticBezierValue(double t, double p0, double p1, double p2)
    {
        return (1 - t) * (1 - t) * p0 + 2 * (1 - t) * t * p1 + t * t * p2;
    }

    public static void addQuadraticBezierPoints(List<GeoPoint> list, int steps, double p0x, double p1x, double p2x,
            double p0y, double p1y, double p2y)
    {
        // Samples t from 0 up to (steps-1)/steps and leaves out t 1, so the next curve's start is
        // not repeated; steps of 0 or less adds nothing.
        for (int i = 0; i < steps; ++i)
        {
            double t = i / (double) steps;
            list.add(new GeoPoint(quadraticBezierValue(t, p0x, p1x, p2x), quadraticBezierValue(t, p0y, p1y, p2y)));
        }
    }

    public static List<GeoPoint> convertToSmoothPolyline(List<GeoPoint> points)
    {
        return convertToSmoothPolyline(points, 8);
    }

    /**
     * Two points or fewer return the same list. Otherwise each interior vertex is the control
     * point of a curve between the midpoints of its adjacent edges. The first curve starts at the
     * first point and the last ends at the last point, which is appended once because sampling
     * stops before t 1. n points give (n-2)*steps + 1 points, so 3 points with steps 8 give 9.
     */
    public static List<GeoPoint> convertToSmoothPolyline(List<GeoPoint> points, int steps)
    {
        if (points.size() <= 2)
            return points;
        List<GeoPoint> result = new ArrayList<>();
        int max = points.size();
        double p0x = points.get(0).getX();
        double p0y = points.get(0).getY();
        for (int i = 1; i < max - 2; ++i)
        {
            GeoPoint curr = points.get(i);
            GeoPoint next = points.get(i + 1);
            double p1x, p1y, p2x, p2y;
            p1x = curr.getX();
            p1y = curr.getY();
            p2x = (curr.getX() + next.getX()) * 0.5;
            p2y = (curr.getY() + next.getY()) * 0.5;
            addQuadraticBezierPoints(result, steps, p0x, p1x, p2x, p0y, p1y, p2y);
            p0x = p2x;
            p0y = p2y;
        }
        double p1x = points.get(max - 2).getX();
        double p1y = points.get(max - 2).getY();
        double p2x = points.get(max - 1).getX();
        double p2y = points.get(max - 1).getY();
        addQuadraticBezierPoints(result, steps, p0x, p1x, p2x, p0y, p1y, p2y);
        result.add(new GeoPoint(p2x, p2y));
        return result;
    }
}
