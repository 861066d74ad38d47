/*
 * Builds and paints radar range-ring geometry on a canvas. `updateFeatures` assembles a center
 * cross, range rings, four labels per ring and radial reticles in lon/lat, then projects them with
 * the given transformer and appends the results to caller-owned lists.
 * `repaintContextFromFeatures` paints those lists onto a 2D context. Ring distances come from one
 * of three step tables, chosen by the unit symbol of the shared "DISTANCE" formatter and then by
 * zoom level and range. Every point is found by `destination`, which offsets from an origin by
 * azimuth and distance. The output lists are only ever appended to, so clearing them between
 * updates falls to the caller.
 */
package com.landetia.fire.client.map.layers.radarrange;

import com.google.gwt.canvas.dom.client.Context2d;
import com.landetia.fire.client.map.CanvasLayerUtils;
import com.landetia.fire.client.map.mapapi.MapApi;
import com.landetia.fire.shared.projections.IrisCoordinateTransformer;
import com.landetia.platform.core.shared.dto.GeoPoint;
import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.platform.core.shared.dto.Pixel;
import com.landetia.platform.projections.shared.LonLatCoordinateTransformer;
import com.landetia.platform.projections.shared.PixelCoordinateTransformer;
import com.landetia.wx.localization.client.ClientLocalization;
import com.landetia.wx.localization.shared.datavalue.DataValueFormatter;
import com.landetia.wx.localization.shared.datavalue.GenericUnitConverter;
import com.landetia.wx.localization.shared.datavalue.UnitUtils;
import com.landetia.wx.localization.shared.dto.GenericUnit;
import com.landetia.wx.localization.shared.dto.KnownUnit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Utility methods for {@link RadarRangeLayer}.
 */
public final class RadarRangeLayerUtils
{

    /**
     * Point and text for label.
     */
    public static class LabelPoint
    {
        /**
         * Holds lon/lat while being built; `addTransformedPoints` makes a copy holding the
         * projected point.
         */
        final GeoPoint geoPoint;
        final String text;
        /**
         * Picks the text alignment and baseline when painting.
         */
        final LabelPosition labelPosition;

        LabelPoint(final GeoPoint geoPoint, final String text, final LabelPosition labelPosition)
        {
            this.geoPoint = geoPoint;
            this.text = text;
            this.labelPosition = labelPosition;
        }
    }

    /**
     * Label placement.
     */
    enum LabelPosition
    {
        /**
         * Compass side of the center on which the label's point lies.
         */
        EAST, WEST, NORTH, SOUTH;
    }
    
    /**
     * Used backwards through `convertLocalToStandard` to turn mile values into meters for
     * `IMPERIAL_STEPS`.
     */
    private static final GenericUnitConverter METERS_TO_MILES =
            new GenericUnitConverter(UnitUtils.UnitConversion.M_TO_MI.getGenericUnit());
    
    private static final double NMI_IN_M = 1852.0;
    /**
     * The factor 1/1852 expresses one meter in nautical miles; `nmilesToMeters` uses it backwards.
     */
    private static final GenericUnitConverter METERS_TO_NMILES =
            new GenericUnitConverter(new GenericUnit(1.0 / NMI_IN_M, 0, "unitNmi"));
    
    /**
     * Each table has five entries in meters. `getDistances` takes indices 0 to 3 as the ring step,
     * while index 4 only serves as a range threshold. Metric gives steps of 10, 25, 50 and 100 km
     * with a 300 km threshold.
     */
    private static final double[] METRIC_STEPS = new double[] {10000, 25000, 50000, 100000, 300000};
    private static final double[] IMPERIAL_STEPS = new double[] {milesToMeters(5), milesToMeters(15), milesToMeters(25),
            milesToMeters(50), milesToMeters(200)};
    private static final double[] AVIATION_STEPS = new double[] {nmilesToMeters(5), nmilesToMeters(15), nmilesToMeters(25),
            nmilesToMeters(50), nmilesToMeters(200)};
    
    /**
     * Full length of each arm of the center cross; each half, 10 km, reaches out from the center.
     */
    private static final double LINE_LENGTH = 20000.0;
    /**
     * Filled by the static block with 0, 30, …, 330, giving twelve radial reticles.
     */
    private static final List<Double> ANGLES = new ArrayList<>();
    private static final double RETICLE_STEP_DEGREES = 30.0;
    /**
     * Number of segments per reticle, giving eleven points per radial.
     */
    private static final int RETICLE_POINTS = 10;

    /**
     * Its unit symbol selects the step table, and it also formats the label text.
     */
    private static final DataValueFormatter distanceFormatter = ClientLocalization.getDataValueFormatter("DISTANCE");

    static
    {
        for (double current = 0; current < 360; current += RETICLE_STEP_DEGREES)
        {
            ANGLES.add(current);
        }
    }

    /**
     * Repaints the context of the given canvas layer using the given lines and the given projection.
     */
    public static void repaintContextFromFeatures(final LonLat center, final Context2d layerContext,
            final PixelCoordinateTransformer pixelTransformer, final ArrayList<List<GeoPoint>> lines, final MapApi map,
            final ArrayList<LabelPoint> labelPoints)
    {
        // A null center paints nothing, not even the lines passed in.
        if (center == null)
            return;
        
        layerContext.setFont("10px Verdana");
        layerContext.setLineWidth(0.3);
        CanvasLayerUtils.drawPolylines(layerContext, pixelTransformer, lines, false);
        
        // Lines are always drawn, but labels appear only above zoom 2.
        if (shouldShowLabels(map))
        {
            for (final LabelPoint labelPoint : labelPoints)
            {
                // East labels are left-aligned and west labels right-aligned, so the text extends
                // away from the ring; north and south labels are centered.
                if (labelPoint.labelPosition == LabelPosition.EAST)
                {
                    layerContext.setTextAlign(Context2d.TextAlign.LEFT);
                }
                else if (labelPoint.labelPosition == LabelPosition.WEST)
                {
                    layerContext.setTextAlign(Context2d.TextAlign.RIGHT);
                }
                else
                {
                    layerContext.setTextAlign(Context2d.TextAlign.CENTER);
                }
                
                // South labels hang below their point, while all others sit above it.
                if (labelPoint.labelPosition == LabelPosition.SOUTH)
                {
                    layerContext.setTextBaseline(Context2d.TextBaseline.TOP);
                }
                else
                {
                    layerContext.setTextBaseline(Context2d.TextBaseline.BOTTOM);
                }
                
                final GeoPoint pt = labelPoint.geoPoint;
                // Turns the projected point back into a canvas pixel for `fillText`.
                final Pixel px = pixelTransformer.inverseTransform(pt);
                layerContext.fillText(labelPoint.text, px.getX(), px.getY());
            }
        }
    }

    /**
     * Updates the lines and points to be drawn according to the given center and range. Uses the dynamic ring steps for {@code range}.
     */
    public static void updateFeatures(final LonLat center, final double range, final int zoomLevel, final ArrayList<List<GeoPoint>> lines,
            final ArrayList<LabelPoint> labelPoints, final LonLatCoordinateTransformer ct)
    {
        // Uses the zoom- and unit-dependent ring steps rather than a single ring.
        updateFeatures(center, range, zoomLevel, lines, labelPoints, ct, false);
    }
    
    /**
     * Updates the lines and points to be drawn according to the given center and range.
     *
     * @param singleRing
     *            Set to {@code true} if only the given {@code range} should be used. Otherwise dynamic ring steps for {@code range} are used.
     */
    public static void updateFeatures(final LonLat center, final double range, final int zoomLevel, final ArrayList<List<GeoPoint>> lines,
            final ArrayList<LabelPoint> labelPoints, final LonLatCoordinateTransformer ct, final boolean singleRing)
    {
        // Scratch lists in lon/lat; nothing reaches the caller's lists until the projection step
        // at the end.
        final ArrayList<List<LonLat>> geoLines = new ArrayList<>();
        final ArrayList<LabelPoint> geoLabelPoints = new ArrayList<>();
        
        addCenterMarker(geoLines, center);
        final List<Double> rings;
        if (singleRing)
        {
            rings = new ArrayList<>();
            rings.add(range);
        }
        else
        {
            rings = ringDistances(range, zoomLevel);
        }
        // With no rings, the method returns before projecting, so even the center cross added
        // above is dropped and the outputs stay unchanged. This happens when `getDistances` finds
        // the range below the step; for example, metric at zoom 6 has a 25 km step, so a 20 km
        // range yields nothing.
        if (rings.isEmpty())
        {
            return;
        }
        
        for (final Double d : rings)
        {
            final double distanceMeters = d;
            addRangeRings(geoLines, center, distanceMeters);
            // The distances are strictly increasing, so only the outermost ring matches and gets
            // its label with the unit.
            final boolean lastRing = (distanceMeters == rings.get(rings.size() - 1));
            addLabelPoints(geoLabelPoints, center, distanceMeters, lastRing);
        }
        // Radials run from the innermost to the outermost ring, so a single ring gets none.
        if (rings.size() > 1)
        {
            addReticles(geoLines, center, rings.get(0), rings.get(rings.size() - 1));
        }
        
        addTransformedLines(geoLines, lines, ct);
        addTransformedPoints(geoLabelPoints, labelPoints, ct);
    }

    /**
     * Returns ring distances using the metric steps.
     */
    static List<Double> getDistancesMetric(final double range, final int zoomLevel)
    {
        return getDistances(METRIC_STEPS, range, zoomLevel);
    }

    /**
     * Cross at position of the radar.
     */
    static void addCenterMarker(final ArrayList<List<LonLat>> geoLines, final LonLat center)
    {
        
        // The north–south and west–east arms each run 10 km from the center, so the cross is 20 km
        // wide.
        final LonLat top = destination(center, 0.0, LINE_LENGTH / 2);
        final LonLat bottom = destination(center, 180, LINE_LENGTH / 2);
        
        geoLines.add(Arrays.asList(top, bottom));
        
        final LonLat left = destination(center, 270, LINE_LENGTH / 2);
        final LonLat right = destination(center, 90, LINE_LENGTH / 2);
        
        geoLines.add(Arrays.asList(left, right));
    }

    /**
     * Adds a ring at the given distance around the center.
     */
    static void addRangeRings(final ArrayList<List<LonLat>> geoLines, final LonLat center, final double distanceFromCenter)
    {
        final ArrayList<LonLat> result = new ArrayList<>();
        
        // Azimuths 0 to 360 inclusive give 181 points, and the last one repeats the first, which
        // closes the ring.
        final int step = 2;
        for (int azimuth = 0; azimuth <= 360; azimuth += step)
        {
            result.add(destination(center, azimuth, distanceFromCenter));
        }
        geoLines.add(result);
    }

    /**
     * Returns range ring distances. The steps follow the unit of the distance formatter.
     */
    static List<Double> ringDistances(final double range, final int zoomLevel)
    {
        // The formatter symbol is compared with the language keys; any unit other than kilometer
        // or mile falls through to the nautical-mile steps.
        if (distanceFormatter.getSymbolForUnit().equals(KnownUnit.KILOMETER.getLangKey()))
        {
            return getDistancesMetric(range, zoomLevel);
        }
        else if (distanceFormatter.getSymbolForUnit().equals(KnownUnit.MILE.getLangKey()))
        {
            return getDistancesImperial(range, zoomLevel);
        }
        else
        { // Nautical miles
            return getDistancesAviation(range, zoomLevel);
        }
    }

    /**
     * Transforms label points and adds them to toLabelPoints.
     */
    static void addTransformedPoints(final ArrayList<LabelPoint> geoLabelPoints, final ArrayList<LabelPoint> toLabelPoints,
            final LonLatCoordinateTransformer ct)
    {
        for (final LabelPoint gp : geoLabelPoints)
        {
            // Only the point is projected; the text and position are carried over unchanged.
            final GeoPoint transformed = ct.transform(gp.geoPoint);
            toLabelPoints.add(new LabelPoint(transformed, gp.text, gp.labelPosition));
        }
    }

    /**
     * Transforms lines and adds them to toLines.
     */
    static void addTransformedLines(final ArrayList<List<LonLat>> geoLines, final ArrayList<List<GeoPoint>> toLines,
            final LonLatCoordinateTransformer ct)
    {
        for (final List<LonLat> geoLine : geoLines)
        {
            final List<GeoPoint> line = new ArrayList<>();
            for (final LonLat gp : geoLine)
            {
                line.add(ct.transform(gp));
            }
            toLines.add(line);
        }
    }

    /**
     * Adds points used to draw labels on all 4 directions.
     */
    static void addLabelPoints(final ArrayList<LabelPoint> labelPoints, final LonLat center, final double distanceMeters,
            final boolean lastRing)
    {
        
        final String distanceString;
        // Only the outermost ring shows the unit, while inner rings show the bare number.
        if (lastRing)
        {
            distanceString = distanceFormatter.formatWithUnit(distanceMeters);
        }
        else
        {
            distanceString = distanceFormatter.format(distanceMeters);
        }
        labelPoints.add(new LabelPoint(destination(center, 0, distanceMeters), distanceString, LabelPosition.NORTH));
        labelPoints.add(new LabelPoint(destination(center, 90, distanceMeters), distanceString, LabelPosition.EAST));
        labelPoints.add(new LabelPoint(destination(center, 180, distanceMeters), distanceString, LabelPosition.SOUTH));
        labelPoints.add(new LabelPoint(destination(center, 270, distanceMeters), distanceString, LabelPosition.WEST));
    }

    /**
     * Add reticle lines.
     */
    static void addReticles(final ArrayList<List<LonLat>> geoLines, final LonLat center, final double nearest, final double farthest)
    {
        for (final Double d : ANGLES)
        {
            final double angle = d;
            addReticle(geoLines, center, nearest, farthest, angle);
        }
    }
    
    // Uses an azimuthal projection centered on the start point; the projection works in kilometers.
    private static LonLat destinationIris(final LonLat from, final double azimuthDegrees, final double distanceMeters)
    {
        
        // A new projection is built for each call, centered on `from` in radians.
        final IrisCoordinateTransformer ict =
                new IrisCoordinateTransformer("MAPROJ_AZIMUTHAL", Math.toRadians(from.getLongitude()), Math.toRadians(from.getLatitude()));
        final double az = Math.toRadians(azimuthDegrees);
        // The planar offset puts sin(azimuth) to the east and cos(azimuth) to the north, so
        // azimuth runs clockwise from north. For example, 90° and 10000 m give (10, 0): ten km due
        // east.
        return new LonLat(ict.inverseTransform(new GeoPoint(Math.sin(az) * distanceMeters / 1000, Math.cos(az) * distanceMeters / 1000)));
    }

    /**
     * Returns list of distances for ring steps depending on the display range at certain zoom levels.
     */
    private static List<Double> getDistances(final double[] steps, final double range, final int zoomLevel)
    {
        final List<Double> result = new ArrayList<>();
        final double step;
        
        // Zooms above 7 use the finest step, 6 and 7 the second, and 5 the third. At zoom 4 and
        // below, the step depends on range. For example, metric at zoom 4 with a 400 km range
        // exceeds 300 km, so the step is 100 km. This yields 100, 200 and 300; 300 is 100 away
        // from 400, which is not under 50, so it stays, and 400 is appended.
        if (zoomLevel > 7)
        {
            step = steps[0];
        }
        else if (zoomLevel > 5)
        {
            step = steps[1];
        }
        else if (zoomLevel == 5)
        {
            step = steps[2];
        }
        else if (range > steps[4])
        {
            step = steps[3];
        }
        else if (range > steps[3])
        {
            step = steps[2];
        }
        else
        {
            step = steps[1];
        }
        // A range below the step gives no rings. A range equal to the step skips the loop and
        // returns just the range.
        if (range < step)
            return result;
        
        for (double d = step; d < range; d += step)
        {
            result.add(d);
        }
        
        // Remove very close to current range end
        if (!result.isEmpty() && (Math.abs(result.get(result.size() - 1) - range) < (step / 2)))
        {
            result.remove(result.size() - 1);
        }
        
        // Add range to the end if not there
        if (!result.contains(range))
        {
            result.add(range);
        }
        return result;
    }

    private static void addReticle(final ArrayList<List<LonLat>> geoLines, final LonLat center, final double nearest, final double farthest,
            final double angle)
    {
        // Eleven points run from nearest to farthest inclusive. For example, 25 km to 110 km gives
        // a step of 8.5 km.
        final double step = (farthest - nearest) / RETICLE_POINTS;
        final List<LonLat> geoPoints = new ArrayList<>(RETICLE_POINTS);
        for (int i = 0; i <= RETICLE_POINTS; i++)
        {
            geoPoints.add(destination(center, angle, nearest + i * step));
        }
        geoLines.add(geoPoints);
    }

    private static boolean shouldShowLabels(final MapApi map)
    {
        // Zoom levels 0 to 2 are treated as too far out for readable labels.
        return map.getZoom() > 2;
    }

    /**
     * Returns list of distances for imperial value ring steps depending on the display range at certain zoom levels.
     */
    private static List<Double> getDistancesImperial(final double range, final int zoomLevel)
    {
        return getDistances(IMPERIAL_STEPS, range, zoomLevel);
    }

    private static List<Double> getDistancesAviation(final double range, final int zoomLevel)
    {
        return getDistances(AVIATION_STEPS, range, zoomLevel);
    }
    
    private static double milesToMeters(final double value)
    {
        // Turns a mile count into meters for the imperial step table, which is built once when the
        // class loads.
        return METERS_TO_MILES.convertLocalToStandard(value);
    }
    
    private static double nmilesToMeters(final double value)
    {
        return METERS_TO_NMILES.convertLocalToStandard(value);
    }
    
    private RadarRangeLayerUtils()
    {
        // Throws so the class is never instantiated, even through reflection.
        throw new AssertionError("Utility class");
    }
    
    private static LonLat destination(final LonLat from, final double azimuthDegrees, final double distanceMeters)
    {
        // The single entry point for every computed point in this class, so switching the geodesic
        // method happens here alone.
        return destinationIris(from, azimuthDegrees, distanceMeters);
    }
}
