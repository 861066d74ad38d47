/*
 * Builds graticule lines for projections where meridians and parallels are curved. It steps along
 * each line in degrees, projects each step and keeps the valid points as one polyline. Longitude
 * lines walk south from just above the top edge, and latitude lines walk east from the leftmost
 * corner, wrapping past 180. The step size is the zoom interval from GraticuleUtils divided by
 * segments. Each line gets a label where its points come nearest the bottom or right edge of
 * FancyBounds.
 */
package com.landetia.fire.client.map.layers.graticule;

import com.landetia.fire.shared.util.InterpolationUtils;
import com.landetia.platform.core.shared.dto.GeoPoint;
import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.platform.core.shared.dto.Pair;
import com.landetia.platform.projections.shared.LonLatCoordinateTransformer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class CurvedGraticuleCalculator {
    /**
     * Caps the steps per line so every walk ends; at 0.25 degrees per step that covers 50 degrees.
     */
    private static final int MAX_ITERATIONS = 200;
    private final LonLatCoordinateTransformer ct;
    private final FancyBounds bounds;
    private final int zoom;
    /**
     * Steps per grid interval: a latitude interval of 1 with segments 4 gives 0.25-degree steps.
     */
    private final double segments;

    CurvedGraticuleCalculator(LonLatCoordinateTransformer ct, FancyBounds fancyBounds, int zoom, double segments) {
        this.ct = ct;
        this.bounds = fancyBounds;
        this.zoom = zoom;
        this.segments = segments;
    }

    /**
     * Returns the visible longitude lines, each with its label and projected points.
     */
    List<DegreeLine> longitudeLines() {
        double longitudeInterval = GraticuleUtils.longitudeInterval(zoom);
        double latitudeInterval = GraticuleUtils.latitudeInterval(zoom);
        List<Double> longitudes = GraticuleUtils.placeValues(-180, 180, longitudeInterval);
        // The double boxes to Double, so this calls remove(Object) and drops 180, which would
        // otherwise redraw the -180 meridian.
        longitudes.remove(180.0);
        List<Double> visibleLongitudes = selectVisibleLongitudes(longitudes, bounds);

        // Starts two degrees above the highest latitude on the top edge, capped at 90, so the walk
        // begins above the view.
        double startLatitude = Math.min(90, selectHighestLatitude() + 2);

        ArrayList<DegreeLine> degreeLines = new ArrayList<>(visibleLongitudes.size());

        for (double longitude : visibleLongitudes) {
            ArrayList<GeoPoint> points = new ArrayList<>();
            double currentLatitude = startLatitude;
            GeoPoint pointClosestToLabelY = null;
            double labelY = GraticuleUtils.getLongitudeLabelY(bounds);

            int iter = 0;
            // Stops at the south pole, at the iteration cap, or once the line is below the bottom
            // edge.
            while (currentLatitude > -90 && iter++ < MAX_ITERATIONS) {
                GeoPoint p = ct.transform(new LonLat(longitude, currentLatitude));
                if (p.isValid()) {
                    // Ties keep the earlier, more northern point.
                    if (pointClosestToLabelY == null
                            || Math.abs(p.getY() - labelY) < Math.abs(pointClosestToLabelY.getY() - labelY)) {
                        pointClosestToLabelY = p;
                    }
                    points.add(p);
                }
                currentLatitude -= latitudeInterval / segments;

                if (p.getY() <= bounds.declaredMin.getY()) {
                    // Below the visible area - no need to keep iterating
                    break;
                }
            }

            // Without a valid point the label stays null, yet the line is still added, possibly
            // with an empty segment.
            DegreeLineLabel label = null;
            if (pointClosestToLabelY != null) {
                GeoPoint labelPosition = new GeoPoint(pointClosestToLabelY.getX(), labelY);
                label = new DegreeLineLabel(longitude, labelPosition, true);
            }
            degreeLines.add(new DegreeLine.Builder().label(label).addSegment(points).build());
        }

        return degreeLines;
    }

    /**
     * Samples 21 x values evenly across the top edge, with both ends included as i / 20 runs from
     * 0 to 1. It returns the largest inverse-transformed y, taken as latitude, since on a curved
     * projection that peak need not be at a corner.
     */
    private double selectHighestLatitude() {
        int sampleCount = 21;
        double yTop = bounds.declaredMax.getY();
        double xMin = bounds.declaredMin.getX();
        double xMax = bounds.declaredMax.getX();

        List<Double> samples = new ArrayList<>();
        for (int i = 0; i < sampleCount; i++) {
            double x = InterpolationUtils.interpolateLinear((double) i / (sampleCount - 1), xMin, xMax);
            LonLat geoPoint = ct.inverseTransform(new GeoPoint(x, yTop));
            samples.add(geoPoint.getY());
        }
        return Collections.max(samples);
    }

    /**
     * Keeps the longitudes that lie inside the corner longitudes, using separate tests when the
     * left or right side has crossed 180. All tests are strict, so a line exactly on a bound is
     * left out.
     */
    private static List<Double> selectVisibleLongitudes(List<Double> longitudes, FancyBounds bounds) {
        GeoPoint topLeft = bounds.topLeftDegrees;
        GeoPoint bottomLeft = bounds.bottomLeftDegrees;
        GeoPoint bottomRight = bounds.bottomRightDegrees;
        GeoPoint topRight = bounds.topRightDegrees;

        double maxRight = Math.max(bottomRight.getX(), topRight.getX());
        double maxLeft = Math.max(bottomLeft.getX(), topLeft.getX());
        double minRight = Math.min(bottomRight.getX(), topRight.getX());
        double minLeft = Math.min(bottomLeft.getX(), topLeft.getX());
        // Example: left corners 170 and 172 and right corners -170 and -165 give maxLeft 172 above
        // maxRight -165, so the first branch keeps values below -165 or above 170.
        boolean leftOverDateLine = maxLeft > maxRight;
        boolean rightOverDateLine = minRight < minLeft;

        List<Double> visibleLongitudes = new ArrayList<>();
        if (leftOverDateLine) {
            for (double longitude : longitudes) {
                if (longitude < maxRight || longitude > minLeft) {
                    visibleLongitudes.add(longitude);
                }
            }
        } else if (rightOverDateLine) {
            for (double longitude : longitudes) {
                if (longitude < 180 && longitude > minLeft) {
                    visibleLongitudes.add(longitude);
                }
            }
        } else {
            double min = GraticuleUtils.min(topLeft.getX(), bottomLeft.getX(), topRight.getX(), bottomRight.getX());
            double max = GraticuleUtils.max(topLeft.getX(), bottomLeft.getX(), topRight.getX(), bottomRight.getX());
            for (double longitude : longitudes) {
                if (longitude > min && longitude < max) {
                    visibleLongitudes.add(longitude);
                }
            }
        }
        return visibleLongitudes;
    }

    /**
     * Returns the latitude lines, each with its label and projected points.
     */
    List<DegreeLine> latitudeLines() {
        double longitudeInterval = GraticuleUtils.longitudeInterval(zoom);
        double latitudeInterval = GraticuleUtils.latitudeInterval(zoom);
        // Spans from the lowest bottom latitude to the highest top one, edge midpoints included;
        // placeValues rounds the start down to the interval.
        List<Double> latitudes = GraticuleUtils.placeValues(
                GraticuleUtils.min(bounds.bottomLeftDegrees.getY(), bounds.bottomRightDegrees.getY(),
                        bounds.bottomCenterDegrees.getY()),
                GraticuleUtils.max(bounds.topLeftDegrees.getY(), bounds.topRightDegrees.getY(),
                        bounds.topCenterDegrees.getY()),
                latitudeInterval);

        double startLongitude = Math.min(bounds.topLeftDegrees.getX(), bounds.bottomLeftDegrees.getX());
        double stopLongitude = Math.max(bounds.topRightDegrees.getX(), bounds.bottomRightDegrees.getX());
        // A stop below the start means the view crosses 180, so the walk must wrap before it may
        // stop.
        boolean needsWrapping = stopLongitude < startLongitude;
        double labelX = bounds.declaredMax.getX();

        List<DegreeLine> degreeLines = new ArrayList<>();
        for (double latitude : latitudes) {
            Pair<List<GeoPoint>, GeoPoint> pair = getSegmentAndFindPointClosestToLabelX(latitude, startLongitude,
                    stopLongitude, longitudeInterval, labelX, needsWrapping);
            GeoPoint pointClosestToLabelX = pair.getRight();
            DegreeLineLabel label = null;
            if (pointClosestToLabelX != null) {
                GeoPoint labelPosition = new GeoPoint(labelX, pointClosestToLabelX.getY());
                label = new DegreeLineLabel(latitude, labelPosition, false);
            }
            degreeLines.add(new DegreeLine.Builder()
                .label(label)
                .addSegment(pair.getLeft())
                .build());
        }
        return degreeLines;
    }

    /**
     * Walks east along one latitude in steps of longitudeInterval / segments. It returns the valid
     * projected points and the one whose x is nearest labelX.
     */
    private Pair<List<GeoPoint>, GeoPoint> getSegmentAndFindPointClosestToLabelX(double latitude, double startLongitude,
            double stopLongitude, double longitudeInterval, double labelX, boolean needsWrapping) {
        List<GeoPoint> points = new ArrayList<>();
        boolean wrapped = false;
        double currentLongitude = startLongitude;
        int iter = 0;
        GeoPoint pointClosestToLabelX = null;
        while (iter++ < MAX_ITERATIONS) {
            GeoPoint p = ct.transform(new LonLat(currentLongitude, latitude));
            if (p.isValid()) {
                points.add(p);
                if (pointClosestToLabelX == null
                        || Math.abs(p.getX() - labelX) < Math.abs(pointClosestToLabelX.getX() - labelX)) {
                    pointClosestToLabelX = p;
                }
            }

            if (p.getX() > bounds.declaredMax.getX()) {
                // Past the right edge - no need to continue
                break;
            }

            // The stop test follows the add, so the last point lies one step past the stop: start
            // 170, stop -170 and step 5 with wrapping give 170, 175, 180, -175, -170, -165.
            if (currentLongitude > stopLongitude && (!needsWrapping || wrapped)) {
                break;
            } else {
                currentLongitude += longitudeInterval / segments;
                if (currentLongitude > 180) {
                    currentLongitude = currentLongitude - 360;
                    wrapped = true;
                }
            }
        }
        return new Pair<>(points, pointClosestToLabelX);
    }
}
