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

public final class CrossSectionUtils {

    private CrossSectionUtils() {
        throw new AssertionError("Utility class");
    }

    /**
     * Codes 0, 1 and 2 give increasing sizes. Any other value, negatives included, gives 800x400.
     */
    public static RasterSize getRasterSize(int size) {
        if (size == 0) {
            return new RasterSize(400, 200);
        }
        if (size == 1) {
            return new RasterSize(500, 250);
        }
        if (size == 2) {
            return new RasterSize(600, 300);
        }
        return new RasterSize(800, 400);
    }

    public static final class DistanceToLine {
        public double distance; // Minimum distance to the line, possibly outside the segment
        public double distanceToSegment; // Minimum Distance to the segment between the two points
        public double t; // Multiplier for the closest point on the line, 0 and 1 at the two points

        public DistanceToLine(double distance, double distanceToSegment, double t) {
            this.distance = distance;
            this.distanceToSegment = distanceToSegment;
            this.t = t;
        }
    }

    // Distance from a 2D point to a line of two points
    public static DistanceToLine distanceToLine(Point2d p1, Point2d p2, Point2d p) {
        double nx = p2.getX() - p1.getX();
        double ny = p2.getY() - p1.getY();
        double nl = Math.sqrt(nx * nx + ny * ny);
        // If p1 equals p2, nl is zero and every returned field becomes NaN.
        nx /= nl;
        ny /= nl;
        double dx = p.getX() - p1.getX();
        double dy = p.getY() - p1.getY();

        // The multiplier
        double t = dx * nx + dy * ny;

        // The projection
        double px = dx - t * nx;
        double py = dy - t * ny;
        double d = Math.sqrt(px * px + py * py);
        // Past an end, distanceToSegment is the distance to the endpoint, from the overshoot and
        // the perpendicular distance. For p1=(0,0), p2=(10,0), p=(13,4) this gives 5.
        return new DistanceToLine(d, t > nl ? Math.hypot(t - nl, d) : t < 0 ? Math.hypot(-t, d) : d, t / nl);
    }

    public static List<GeoPoint> getNonWrappingGeoPoints(LonLatCoordinateTransformer oct, Srs srs, List<LonLat> lonLats)
    {
        if (lonLats.isEmpty()) {
            return new ArrayList<>();
        }
        double mapWidth = WrappingUtils.getMapWidth(srs);
        GeoCoordinateTransformer transformer = oct;
        // A map width of zero means the SRS does not wrap, so points are transformed directly.
        if (mapWidth != 0) {
            GeoPoint point = transformer.transform(lonLats.get(0));
            double x = point.getX();
            // Only the first point decides. If its x lies more than 30% of the map width from
            // zero, every point goes through the unwrapping transformer.
            if (x < -mapWidth * 0.30 || x > mapWidth * 0.30) {
                transformer = new UnwrappingCoordinateTransformer(transformer, mapWidth);
            }
        }

        List<GeoPoint> geoPoints = new ArrayList<>();
        for (LonLat lonLat : lonLats) {
            geoPoints.add(transformer.transform(lonLat));
        }
        return geoPoints;
    }

    /**
     * Find the closest parameter value from a normalized 2D line
     *
     * @param points A list of points representing a 2D line. Length must be > 0
     * @param maxDistance A maximum search distance
     * @param point The coordinates for the search
     * @return A normalized parameter nearest the search-coordinates or -1 if none found within the search distance
     */
    public static <T extends Point2d> double findClosestPositionOnPolyLine(List<T> points,
                                                                           double maxDistance,
                                                                           T point) {

        List<Double> lengths = getLengthsBetweenPoints(points);
        double totalLen = getSum(lengths);
        // A single point, or points that all coincide, give zero total length.
        ValidatorUtils.validatePositiveDouble(totalLen, "Total length must be greater than zero");
        double closest = -1.0;
        // Only segments strictly closer than maxDistance count; otherwise -1 is returned.
        double closestDist = maxDistance;
        double lens = 0;
        for (int i = 0; i < points.size() - 1; i++) {
            T p1 = points.get(i);
            T p2 = points.get(i + 1);
            DistanceToLine dist = distanceToLine(p1, p2, point);
            // Strict comparison lets the earlier segment win a tie.
            if (dist.distanceToSegment < closestDist) {
                if (totalLen != 0) {
                    closestDist = dist.distanceToSegment; // Find out the minimum distance
                    // t is clamped to the segment, so the result stays within [0,1]. For segment
                    // lengths 3 and 5 with a hit at t=0.5 on the second, the result is (3+2.5)/8 =
                    // 0.6875.
                    closest = (lens + Math.max(0.0, Math.min(1.0, dist.t)) * lengths.get(i)) / totalLen; // The position of the point
                }
            }
            lens += lengths.get(i);
        }
        return closest;
    }

    private static double getSum(List<Double> lengths) {
        double totalLen = 0;
        for (double d : lengths) {
            totalLen += d;
        }
        return totalLen;
    }

    /**
     * Find a point on a polyline specified as a normalized parameter.
     * Normalized parameter of quantity 0 to 1 is given along with a polyline and the position
     * of the point on the line from 0 (start) to 1 (end) is returned.
     *
     * @param points A list of points on the polyline. Length must be > 0
     * @param t A normalized parameter in the range [0-1]
     * @return The parameter converted to interpolated geographical space
     */
    public static <T extends Point2d> Point2d getPointOnPolyLine(List<T> points, double t) {
        List<Double> lengths = getLengthsBetweenPoints(points);
        double totalLen = getSum(lengths);
        ValidatorUtils.validatePositiveDouble(totalLen, "Total length must be greater than zero");
        double tl = 0;
        for (int i = 0; i < points.size() - 1; i++) {
            double len = lengths.get(i);
            double currLen = 0;
            if (totalLen != 0) {
                currLen = len / totalLen;
            }
            // Only segments whose cumulative fraction passes t are picked, so a zero-length
            // segment is never used and len is never zero here. A t of 1 or more returns the last
            // point, and a negative t extrapolates before the first point.
            if (tl + currLen > t) {
                // This is the fraction within the segment. For lengths 3 and 5 and t=0.5:
                // (0.5-0.375)/5*8 = 0.2.
                double mul = (t - tl) / len * totalLen;
                T curr = points.get(i);
                T next = points.get(i + 1);
                // The result is always a new GeoPoint, whatever T is.
                return new GeoPoint(curr.getX() + (next.getX() - curr.getX()) * mul,
                                    curr.getY() + (next.getY() - curr.getY()) * mul);
            }
            tl += currLen;
        }
        return points.get(points.size() - 1);
    }

    public static <T extends Point2d> List<Double> getLengthsBetweenPoints(List<T> points) {
        List<Double> lengths = new ArrayList<>();
        // n points give n-1 lengths, and an empty or one-point list gives none.
        for (int i = 0; i < points.size() - 1; i++) {
            lengths.add(points.get(i).distanceTo(points.get(i + 1)));
        }
        return lengths;
    }

    public static double quadraticBezierValue(double t, double p0, double p1, double p2) {
        return (1 - t) * (1 - t) * p0 + 2 * (1 - t) * t * p1 + t * t * p2;
    }

    public static void addQuadraticBezierPoints(List<GeoPoint> list,
                                                int steps,
                                                double p0x,
                                                double p1x,
                                                double p2x,
                                                double p0y,
                                                double p1y,
                                                double p2y) {
        for (int i = 0; i < steps; i++) {
            // t runs from 0 to (steps-1)/steps, leaving out t=1 so that joined curves do not
            // repeat their shared point.
            double t = ((double) i) / steps;
            list.add(new GeoPoint(quadraticBezierValue(t, p0x, p1x, p2x),
                                  quadraticBezierValue(t, p0y, p1y, p2y)));
        }
    }

    public static List<GeoPoint> convertToSmoothPolyline(List<GeoPoint> points) {
        return convertToSmoothPolyline(points, 8);
    }

    public static List<GeoPoint> convertToSmoothPolyline(List<GeoPoint> points, int steps) {
        // Lists of two or fewer points are returned as the same list object.
        if (points.size() <= 2) {
            return points;
        }
        List<GeoPoint> result = new ArrayList<>();
        int max = points.size();
        double p0x = points.get(0).getX();
        double p0y = points.get(0).getY();
        // Each interior point is a control point, and the curves join at midpoints between
        // neighbours. The line passes through the first and last points only. The output has
        // (n-2)*steps+1 points, for example 17 for 4 points with 8 steps.
        for (int i = 1; i < max - 2; i++) {
            GeoPoint curr = points.get(i);
            GeoPoint next = points.get(i + 1);
            double p1x = curr.getX();
            double p1y = curr.getY();
            double p2x = (curr.getX() + next.getX()) * 0.5;
            double p2y = (curr.getY() + next.getY()) * 0.5;
            addQuadraticBezierPoints(result, steps, p0x, p1x, p2x, p0y, p1y, p2y);
            p0x = p2x;
            p0y = p2y;
        }

        double p1x = points.get(max - 2).getX();
        double p1y = points.get(max - 2).getY();
        double p2x = points.get(max - 1).getX();
        double p2y = points.get(max - 1).getY();
        addQuadraticBezierPoints(result, steps, p0x, p1x, p2x, p0y, p1y, p2y);
        // Adds the final endpoint, which addQuadraticBezierPoints never emits.
        result.add(new GeoPoint(p2x, p2y));
        return result;
    }
}
