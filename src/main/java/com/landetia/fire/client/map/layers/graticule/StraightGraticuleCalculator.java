/*
 * Builds graticule lines as straight two-point segments for projections where meridians are
 * vertical and parallels horizontal, reading visible longitudes and latitudes from the shared
 * FancyBounds corners. Meridians span the projected heights of the bottom-left and top-left
 * latitudes, and parallels span the declared extent from right to left.
 */
package com.landetia.fire.client.map.layers.graticule;

import com.landetia.platform.core.shared.dto.GeoPoint;
import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.platform.projections.shared.LonLatCoordinateTransformer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class StraightGraticuleCalculator {
    private final LonLatCoordinateTransformer ct;
    private final FancyBounds bounds;
    private final int zoom;

    public StraightGraticuleCalculator(LonLatCoordinateTransformer ct, FancyBounds fancyBounds, int zoom) {
        this.ct = ct;
        this.bounds = fancyBounds;
        this.zoom = zoom;
    }

    /**
     * Returns the longitude lines, each with its label and projected points.
     */
    public List<DegreeLine> longitudeLines() {
        double longitudeInterval = GraticuleUtils.longitudeInterval(zoom);
        List<Double> longitudes = GraticuleUtils.placeValues(bounds.bottomLeftDegrees.getX(),
                bounds.topRightDegrees.getX(), longitudeInterval);
        // Projected width of one interval, measured at the equator and reused as a fixed step for
        // every line.
        double xAdd = ct.transform(new LonLat(longitudeInterval, 0)).getX() - ct.transform(new LonLat(0, 0)).getX();
        double midX = (bounds.declaredMin.getX() + bounds.declaredMax.getX()) * 0.5;
        double midLongitude = ct.inverseTransform(new GeoPoint(midX, 0)).getLongitude();
        double yBottom = ct.transform(new LonLat(0, bounds.bottomLeftDegrees.getY())).getY();
        double yTop = ct.transform(new LonLat(0, bounds.topLeftDegrees.getY())).getY();
        if (midLongitude < 0) {
            // The layout is flipped. Reverse *all* the things!
            Collections.reverse(longitudes);
            xAdd = -xAdd;
        }
        // After the first line, x advances by xAdd instead of projecting each longitude. With
        // wrapped values 170, 180, -170, the -170 line is therefore placed one step right of 180
        // rather than at the far left.
        double x = ct.transform(new LonLat(longitudes.get(0), 0)).getX();

        double longitudeLabelY = GraticuleUtils.getLongitudeLabelY(bounds);

        List<DegreeLine> degreeLines = new ArrayList<>();
        for (double longitude : longitudes) {
            List<GeoPoint> points = new ArrayList<>();
            points.add(new GeoPoint(x, yBottom));
            points.add(new GeoPoint(x, yTop));
            // Longitude labels sit at the line's x on the bottom edge row.
            DegreeLineLabel label = new DegreeLineLabel(longitude, new GeoPoint(x, longitudeLabelY), true);
            degreeLines.add(new DegreeLine.Builder()
                .label(label)
                .addSegment(points)
                .build());

            x += xAdd;
        }
        return degreeLines;
    }

    /**
     * Returns the latitude lines, each with its label and projected points.
     */
    public List<DegreeLine> latitudeLines() {
        // Only the left corners set the latitude range, clamped to -90..90.
        double trueMinLat = Math.max(-90, bounds.bottomLeftDegrees.getY());
        double trueMaxLat = Math.min(90, bounds.topLeftDegrees.getY());

        double latitudeInterval = GraticuleUtils.latitudeInterval(zoom);

        List<Double> latitudes = GraticuleUtils.placeValues(trueMinLat, trueMaxLat, latitudeInterval);
        List<DegreeLine> degreeLines = new ArrayList<>();
        for (double latitude : latitudes) {
            // Values beyond 89 degrees north or south, including the poles, get no line.
            if (latitude < -89 || latitude > 89) {
                continue;
            }
            List<GeoPoint> points = new ArrayList<>();

            // Every parallel is projected at the bottom-left longitude, and its y is reused across
            // the full width of the view, with the label at the right end.
            double y = ct.transform(new LonLat(bounds.bottomLeftDegrees.getLongitude(), latitude)).getY();
            points.add(new GeoPoint(bounds.declaredMax.getX(), y));
            points.add(new GeoPoint(bounds.declaredMin.getX(), y));
            GeoPoint labelLocation = new GeoPoint(bounds.declaredMax.getX(), y);
            DegreeLineLabel label = new DegreeLineLabel(latitude, labelLocation, false);
            degreeLines.add(new DegreeLine.Builder()
                .label(label)
                .addSegment(points)
                .build());
        }
        return degreeLines;
    }
}
