/*
 * Draws a fire tracking overlay on a map canvas. Map clicks made while the tracking tool is on add
 * a point at the current display time, up to two points, and store them in the map state's
 * tracking points store. The layer redraws from that store and the display time store whenever
 * either changes. From the first two points it extends the track along the same bearing and speed
 * for six hours, drawing a prediction line with hourly tick marks, an arrow head and a label, plus
 * a marker at the predicted position for the current display time. LonLat values go through the
 * coordinate transformer to map points, then through the base pixelTransformer to canvas pixels.
 */
package com.landetia.fire.client.map.tools.tracking;

import com.google.gwt.canvas.dom.client.Context2d;
import com.google.gwt.event.logical.shared.HasAttachHandlers;
import com.landetia.fire.client.map.CanvasLayerUtils;
import com.landetia.fire.client.map.mapapi.CanvasLayer;
import com.landetia.fire.client.map.mapapi.MapApi;
import com.landetia.fire.client.map.mapapi.MapClickHandler;
import com.landetia.fire.client.projections.FireClientGeodeticCalculator;
import com.landetia.fire.client.state.MapState;
import com.landetia.fire.client.state.TrackingPointState;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.jx.core.time.JxDateTime;
import com.landetia.jx.core.time.JxDateTimeBuilder;
import com.landetia.platform.core.shared.dto.GeoPoint;
import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.platform.core.shared.dto.Pixel;
import com.landetia.platform.core.shared.dto.Srs;
import com.landetia.platform.projections.shared.LonLatCoordinateTransformer;
import com.landetia.platform.storemodel.client.StoreUtils;
import com.landetia.platform.storemodel.client.UpdateHandler;
import com.landetia.platform.storemodel.shared.ListModel;
import com.landetia.platform.storemodel.shared.StructModelBuilder;
import com.landetia.wx.common.shared.JxDateTimeExtra;
import com.landetia.wx.localization.client.ClientLocalization;
import com.landetia.wx.localization.client.time.ClientTimeFormatter;
import com.landetia.wx.webcomp.common.HandlerRegistrationHolder;
import com.landetia.wx.webcomp.common.HandlerRegistrationListHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TrackingToolLayer extends CanvasLayer {

    private static final ClientTimeFormatter FORMATTER = ClientLocalization.getTimeFormatter();
    private static final TrackingToolResources RES = TrackingToolResources.INSTANCE;
    private static final TrackingToolResources.Css CSS = RES.css();

    /**
     * Once the store holds this many points, canAddTrackingPoints returns false and further map
     * clicks are ignored.
     */
    private static final int MAX_TRACKING_POINTS = 2;
    /**
     * Upper bound, in meters, on the spacing drawLine uses between intermediate points. It also
     * caps the larger spacing requested for the tracking line.
     */
    public static final int MAX_LINE_SEGMENT_LENGTH = 50000; // 50km as meters
    /**
     * Prediction horizon counted from the second tracking point. It sets the end time of the
     * prediction line, its arrow head and the hourly tick marks.
     */
    public static final int PREDICT_HOURS = 6;

    /**
     * Horizontal padding in pixels added on each side of a label's background box.
     */
    private static final int PAD_LEFT = 5;

    /*
     *
     * Map objects
     *
     */
    private final MapApi map;
    private final MapState mapState;
    /**
     * Converts geographic LonLat to map GeoPoint and back. It is used by geoPointToMap and
     * mapToGeoPoint.
     */
    private final LonLatCoordinateTransformer ct;
    private final MapClickHandler clickHandler;
    /**
     * Holds the single map click registration. It is set when the layer is shown and cleared when
     * it is hidden or destroyed.
     */
    private final HandlerRegistrationHolder clickHandlerRegistration = new HandlerRegistrationHolder();

    /*
     *
     * Handlers and event storage.
     *
     */
    private final HasAttachHandlers mapContainer; // Not the actual map.

    /**
     * Collects the store update registrations so they can all be removed together with clear().
     */
    private final HandlerRegistrationListHolder handlers = new HandlerRegistrationListHolder();

    /**
     * mapContainer is passed to StoreUtils with each store, so the update registrations are tied
     * to it rather than to the map itself.
     */
    public TrackingToolLayer(final HasAttachHandlers mapContainer, MapApi map, final MapState mapState, Srs srs,
            final LonLatCoordinateTransformer ct) {
        super(map, srs);

        this.mapContainer = mapContainer;
        this.map = map;
        this.mapState = mapState;
        this.ct = ct;

        // Checks the tool store again on every click, because the handler can stay registered
        // after the tool store value changes.
        clickHandler = new MapClickHandler() {
            @Override
            public void onClick(GeoPoint location) {
                final boolean trackingToolEnabled = mapState.getTrackingToolStore().getValue();
                if (trackingToolEnabled && canAddTrackingPoints()) {
                    addTrackingPoint(location);
                }
            }
        };

        // Handlers are registered and the first draw happens only when the tool is already on.
        // Otherwise the layer stays idle until setVisible(true).
        if (mapState.getTrackingToolStore().getValue()) {
            clickHandlerRegistration.set(map.addMapClickHandler(clickHandler));
            registerDisplayTimeUpdateHandler();
            registerTrackingPointsUpdateHandler();
            drawFromState();
        }

    }

    /**
     * Redraws when the tracking points store changes version, for example after updateState
     * replaces its list.
     */
    private void registerTrackingPointsUpdateHandler() {
        handlers.add(StoreUtils.registerVersionUpdateHandler(mapContainer, mapState.getTrackingPointsStore(),
                new UpdateHandler() {

                    @Override
                    public void update() {
                        drawFromState();
                        layerChanged();
                    }
                }));
    }

    /**
     * Redraws when the display time changes, because the current-time prediction marker and the
     * weekday in labels depend on it.
     */
    private void registerDisplayTimeUpdateHandler() {
        handlers.add(StoreUtils.registerUpdateHandler(mapContainer, mapState.getDisplayTimeStore(),
                new UpdateHandler() {

                    @Override
                    public void update() {
                        drawFromState();
                        layerChanged();
                    }
                }));
    }

    public void setVisible(boolean visible) {
        // Besides skipping a needless redraw, this early return keeps a repeated setVisible(true)
        // from adding a second set of store handlers to the list.
        if (getLayerObject().isVisible() == visible) {
            return; // avoid re-rendering when possible
        }
        getLayerObject().setVisible(visible);

        if (visible) {
            clickHandlerRegistration.set(map.addMapClickHandler(clickHandler));
            registerDisplayTimeUpdateHandler();
            registerTrackingPointsUpdateHandler();
        } else {
            clickHandlerRegistration.clear();
            handlers.clear();
        }
    }

    private void drawFromState() {
        final List<TrackingPoint> trackingPoints = TrackingToolUtils.getTrackingPointsFromState(mapState.getTrackingPointsStore());
        final DateTime displayTime = mapState.getDisplayTimeStore().getValue();
        // Without a display time nothing is redrawn, and the canvas keeps whatever it showed
        // before.
        if (displayTime == null) {
            return;
        }

        draw(trackingPoints);
    }

    /**
     * Add a tracking point. This is to be used only for processing updates to the map. Not programmatically.
     *
     * @param location
     */
    private void addTrackingPoint(GeoPoint location) {
        // The new point is stamped with the current display time rather than the click time. The
        // list read from the store is extended and then written back through updateState.
        final List<TrackingPoint> trackingPoints = TrackingToolUtils.getTrackingPointsFromState(mapState.getTrackingPointsStore());
        final DateTime displayTime = mapState.getDisplayTimeStore().getValue();
        // Ignore points closer than two minutes in time to an existing point.
        for (TrackingPoint trackingPoint : trackingPoints) {
            // Math.abs makes the check independent of argument order. Example: an existing point
            // at 10:00 and a display time of 10:01 differ by 60000 ms, which is under 120000, so
            // the click is dropped.
            if (Math.abs(JxDateTimeExtra.getDifference(JxDateTimeBuilder.fromMillis(trackingPoint.getTime().getMillis()),
                    JxDateTimeBuilder.fromMillis(displayTime.getMillis()))) < 2 * 60 * 1000) {
                return;
            }
        }
        // The click position arrives in map coordinates and is converted back to LonLat before it
        // is stored.
        trackingPoints.add(new TrackingPoint(displayTime, mapToGeoPoint(location)));

        updateState(trackingPoints);
    }

    /**
     * Redraws the layer.
     */
    private void draw(List<TrackingPoint> trackingPoints) {
        // Nothing is drawn until the base layer has a canvas context.
        if (layerContext != null) {
            clearCanvas();

            // The prediction is built from the first two points only, so any later points would
            // not affect it.
            TrackingPoint prediction = null;
            if (enoughPointsToPredict(trackingPoints)) {
                TrackingPoint first = trackingPoints.get(0);
                TrackingPoint second = trackingPoints.get(1);

                // Example: points at 10:00 and 11:00, 5 km apart, give a prediction at 17:00, 30
                // km beyond the second point.
                prediction = predict(first, second, second.getTime().plusHours(PREDICT_HOURS));
                drawPrediction(trackingPoints, prediction);
            }

            // Drawn after the prediction line so that points and labels sit on top of it.
            drawTrackingFeatures(trackingPoints, prediction);

            // Show the predicted position at the current display time.
            if (enoughPointsToPredict(trackingPoints)) {
                TrackingPoint first = trackingPoints.get(0);
                TrackingPoint second = trackingPoints.get(1);
                // Drawn last so the current-time marker stays visible above everything else.
                TrackingPoint endToolFire = predict(first, second, mapState.getDisplayTimeStore().getValue());
                drawPoint(endToolFire, "#00728f", 6);
            }
        }
    }

    /**
     * Changes the state to the supplied collection of tracking points.
     *
     * @param trackingPoints
     */
    private void updateState(List<TrackingPoint> trackingPoints) {
        // Sort by time so that the first point comes before the last point.
        Collections.sort(trackingPoints, new Comparator<TrackingPoint>() {
            @Override
            public int compare(TrackingPoint o1, TrackingPoint o2) {
                return o1.getTime().compareTo(o2.getTime());
            }
        });

        // The list is rebuilt as store structs, one per point, holding time and location under the
        // TrackingPointState keys.
        ListModel lm = new ListModel();

        for (TrackingPoint tp : trackingPoints) {
            lm.add(new StructModelBuilder(TrackingPointState.getTrackingPointType())
                    .put(TrackingPointState.TRACKING_POINT_TIME_KEY, tp.getTime())
                    .put(TrackingPointState.TRACKING_POINT_LOCATION_KEY, tp.getLocation()).build());
        }
        // Nothing is drawn here; drawing happens later from the store's contents.
        mapState.getTrackingPointsStore().replaceList(lm);
    }

    /**
     * Draws the lines between the tracking points and the points with their labels.
     */
    private void drawTrackingFeatures(List<TrackingPoint> trackingPoints, TrackingPoint prediction) {
        drawTrackingLine(trackingPoints);
        drawTrackingPoints(trackingPoints, prediction);
    }

    /**
     * Each label is placed opposite the average bearing to all other points, so it points away
     * from the lines that meet at that point.
     */
    private void drawTrackingPoints(List<TrackingPoint> trackingPoints, TrackingPoint prediction) {
        for (int i = 0; i < trackingPoints.size(); i++) {
            final boolean morePoints = (i + 1 < trackingPoints.size());

            final TrackingPoint current = trackingPoints.get(i);

            List<TrackingPoint> neighbours = getNeighbours(current, trackingPoints);

            // The last point also treats the prediction as a neighbour. Its label then avoids both
            // the incoming track and the outgoing prediction line.
            if (!morePoints && prediction != null) {
                neighbours.add(prediction);
            }

            final double alpha = calculateLabelBearing(current, neighbours);

            drawPoint(current, CSS.trackingColor(), CSS.trackingPointRadius());

            final Offsets offsets = calculateOffsets(alpha);

            // Only the last point of a multi-point track gets the four-line label with time,
            // bearing, speed and distance from the previous point. A single point gets only its
            // time.
            if (i >= trackingPoints.size() - 1 && trackingPoints.size() != 1) {
                final TrackingPoint previous = trackingPoints.get(i - 1);

                final double finalBearing = FireClientGeodeticCalculator.finalBearing(previous.getLocation(),
                        current.getLocation());
                final double distance = TrackingToolUtils.calculateDistance(previous, current);
                final double velocity = TrackingToolUtils.calculateVelocity(previous, current, distance);

                drawDetailedTimeLabel(current, offsets, formatTimeDate(current.getTime()),
                        TrackingToolUtils.formatBearing(finalBearing), TrackingToolUtils.formatVelocity(velocity),
                        TrackingToolUtils.formatDistance(distance));

            } else {
                drawSimpleTimeLabel(current, offsets, formatTimeDate(current.getTime()));

            }

        }
    }

    private void drawTrackingLine(List<TrackingPoint> trackingPoints) {
        // Joins consecutive points. The requested spacing of 100000 m is reduced to
        // MAX_LINE_SEGMENT_LENGTH inside drawLine.
        for (int i = 0; i < trackingPoints.size() - 1; i++) {
            final TrackingPoint current = trackingPoints.get(i);
            final TrackingPoint next = trackingPoints.get(i + 1);

            drawLine(current.getLocation(), next.getLocation(), CSS.trackingColor(), 100000.0);
        }
    }

    /**
     * Returns a new list, which lets drawTrackingPoints append the prediction without changing the
     * caller's list.
     */
    private List<TrackingPoint> getNeighbours(final TrackingPoint current, List<TrackingPoint> trackingPoints) {
        List<TrackingPoint> neighbours = new ArrayList<>();
        for (TrackingPoint trackingPoint : trackingPoints) {
            // Skips by equals, so any point equal to current is also left out.
            if (trackingPoint.equals(current)) {
                continue;
            }
            neighbours.add(trackingPoint);
        }
        return neighbours;
    }

    /**
     * Draws a simple linear prediction continuing from the first two tracking points.
     */
    private void drawPrediction(List<TrackingPoint> trackingPoints, TrackingPoint prediction) {
        if (enoughPointsToPredict(trackingPoints)) {
            TrackingPoint first = trackingPoints.get(0);
            TrackingPoint second = trackingPoints.get(1);

            // Segment length is the distance travelled in one hour.
            final double velocity = TrackingToolUtils.calculateVelocity(first, second);
            // Example: 5 km covered in one hour gives about 1.389 per second times 3600, so the
            // line is split into pieces of about 5000 m.
            final double linePredictLimit = velocity * 60 * 60;

            // The prediction line starts at the second point, where the tracking line ends.
            drawLine(second.getLocation(), prediction.getLocation(), CSS.predictionColor(), linePredictLimit);
            drawPredictionPoint(prediction, second);

            drawHourlyPredictionPoints(first, second, prediction.getTime());
        }
    }

    /**
     * Tick marks start one hour after the last point and stop before endTime minus 30 minutes.
     * With a six-hour prediction from 11:00, marks fall at 12:00 through 16:00, and 17:00 is left
     * for the arrow head.
     */
    private void drawHourlyPredictionPoints(final TrackingPoint first, final TrackingPoint last,
            final DateTime endTime) {

        // Hour markers start one hour after the last point and stop 30 minutes before the end time.
        for (DateTime time = last.getTime().plusHours(1); time.isBefore(endTime.minusMinutes(30)); time = time
                .plusHours(1)) {

            // Predict location for the current time
            TrackingPoint timePredict = predict(first, last, time);

            // The bearing from the last point to the predicted spot orients each tick. After
            // rotation the tick's x axis runs across the direction of travel.
            final double finalBearing = FireClientGeodeticCalculator.finalBearing(last.getLocation(),
                    timePredict.getLocation());
            final double finalBearingPart = Math.toRadians(finalBearing);

            // Converts LonLat to map coordinates, then to canvas pixels.
            Pixel px = pixelTransformer.inverseTransform(geoPointToMap(timePredict.getLocation()));
            layerContext.setStrokeStyle(CSS.predictionColor());
            layerContext.setLineWidth(2);

            // The translate and rotate apply only while the path is built. restore resets the
            // transform, but the path keeps its rotated position.
            layerContext.save();
            layerContext.beginPath();
            layerContext.translate(px.getX(), px.getY());
            layerContext.rotate(finalBearingPart);
            // Hour interval marker.
            layerContext.moveTo(CSS.hourMarkerRadius(), 0);
            layerContext.lineTo(-CSS.hourMarkerRadius(), 0);
            layerContext.closePath();
            layerContext.restore();

            // Stroking after restore draws the tick in the right place with the untransformed line
            // width.
            layerContext.stroke();
        }
    }

    /**
     * Linear extrapolation: the average speed between the two points is applied along the final
     * bearing from first to last, starting at last. Example: a gap of 3600000 ms and 5000 m gives
     * 1.389 per second; an endTime six hours later gives timeToDraw 21600 s and speed 30000 m.
     */
    private TrackingPoint predict(final TrackingPoint first, final TrackingPoint last, final DateTime endTime) {
        final long firstM = first.getTime().getMillis();
        final long arrivalM = last.getTime().getMillis();
        final long endTimeM = endTime.getMillis();

        // Equal timestamps for the two points would make the speed undefined, so that case throws
        // instead.
        final long diffTimeRand = arrivalM - firstM;
        if (diffTimeRand < 1) {
            throw new IllegalStateException("End time should be later than start time");
        }

        final LonLat start = first.getLocation();
        final LonLat stop = last.getLocation();

        final double averageDirection = FireClientGeodeticCalculator.finalBearing(start, stop) % 360;
        final double originalDistance = FireClientGeodeticCalculator.distance(start, stop);
        // Seconds between the last point and endTime. This is negative when endTime is earlier
        // than the last point, which the display-time marker can request.
        final long timeToDraw = ((endTimeM - arrivalM) / 1000);
        // Integer division truncates the time gap to whole seconds before dividing.
        final double predictVelocity = originalDistance / (diffTimeRand / 1000);
        final double speed = timeToDraw * (predictVelocity);

        // speed here holds a distance in meters, not a rate.
        final LonLat predictionLocation = FireClientGeodeticCalculator
                .destination(last.getLocation(), averageDirection, speed);

        return new TrackingPoint(endTime, predictionLocation);
    }

    /**
     * Two points are the minimum for a direction and a speed.
     */
    private boolean enoughPointsToPredict(List<TrackingPoint> trackingPoints) {
        return trackingPoints.size() > 1;
    }

    private void drawPredictionPoint(TrackingPoint prediction, final TrackingPoint last) {
        final GeoPoint location = geoPointToMap(prediction.getLocation());
        Pixel px = pixelTransformer.inverseTransform(location);

        // Arrow head for prediction points.
        layerContext.setGlobalCompositeOperation(Context2d.Composite.DESTINATION_OUT);
        // Moves 50 km back from the prediction toward the last point, then takes the final bearing
        // from there to the prediction. This gives the direction of travel on arrival, which
        // orients the arrow.
        final double firstBearing = FireClientGeodeticCalculator.initialBearing(mapToGeoPoint(location),
                last.getLocation());
        final LonLat pointBeforePrediction = FireClientGeodeticCalculator.destination(mapToGeoPoint(location),
                firstBearing, 50000);
        final double bearing = Math.toRadians(FireClientGeodeticCalculator.finalBearing(pointBeforePrediction,
                prediction.getLocation()));

        // Cut out a larger arrow head so that the line does not show around the visible arrow head.
        CanvasLayerUtils.drawArrowHead(layerContext, CSS.predictionColor(), px.getX(), px.getY(), bearing,
                12.0, 16.0, -8.0);

        // Draw the visible arrow head
        layerContext.setGlobalCompositeOperation(Context2d.Composite.SOURCE_OVER);
        // The composite must be back to SOURCE_OVER before this, or this and all later drawing
        // would erase pixels instead of painting.
        CanvasLayerUtils.drawArrowHead(layerContext, CSS.predictionColor(), px.getX(), px.getY(), bearing,
                9.0, 12.0, 0.0);

        drawPredictionLabel(prediction, last);
    }

    /**
     * renderCircle only builds the path. The fill and the white stroke are applied here
     * afterwards, with the outline drawn over the fill.
     */
    private void drawPoint(TrackingPoint trackingPoint, String color, int radius) {
        final GeoPoint location = geoPointToMap(trackingPoint.getLocation());
        layerContext.setFillStyle(color);
        layerContext.setStrokeStyle("white");
        layerContext.setLineWidth(1);
        CanvasLayerUtils.renderCircle(layerContext, pixelTransformer, location, radius);
        layerContext.fill();
        layerContext.stroke();
    }

    private void drawPredictionLabel(TrackingPoint prediction, final TrackingPoint last) {
        final DateTime labelTime = prediction.getTime();
        // The prediction's only neighbour is the last tracking point, so its label points away
        // from the incoming prediction line.
        final double alphaInDegreesAverage = calculateLabelBearing(prediction, last);

        final Offsets offsets = calculateOffsets(alphaInDegreesAverage);

        drawSimpleTimeLabel(prediction, offsets, formatTimeDate(labelTime));
    }

    /**
     * Takes the bearing from the point to each neighbour, averages them and flips the result to
     * the opposite direction. calculateOffsets expects that result to be in the range 0 to 360.
     */
    private double calculateLabelBearing(TrackingPoint trackingPoint, List<TrackingPoint> neighbours) {
        return AngleCalculator.oppositeAngle(AngleCalculator.averageAngle(collectBearings(trackingPoint, neighbours)));
    }

    /**
     * Calculates the label bearing opposite to the average bearing from the center point to the other points.
     *
     * @param center
     * @param others
     * @return label bearing in degrees
     */
    private double calculateLabelBearing(final TrackingPoint center, final TrackingPoint... others) {
        // Wraps the varargs so both overloads share the list-based computation.
        final List<TrackingPoint> otherList = Arrays.asList(others);

        // Calculate bearing between center point and each neighboring point.
        return calculateLabelBearing(center, otherList);
    }

    /**
     * Bearings run in the same order as others, one per element.
     */
    private double[] collectBearings(final TrackingPoint center, List<TrackingPoint> others) {
        final double[] bearings = new double[others.size()];
        int index = 0;
        for (TrackingPoint other : others) {
            bearings[index] = FireClientGeodeticCalculator.initialBearing(center.getLocation(), other.getLocation());
            index++;
        }
        return bearings;
    }

    /**
     * The weekday is appended only when it differs from today's weekday, which keeps same-day
     * labels short.
     */
    private String formatTimeDate(DateTime dateTime) {
        final JxDateTime jxDateTime = JxDateTimeBuilder.fromMillis(dateTime.getMillis());
        final String time = FORMATTER.formatTime(jxDateTime);
        final String weekday = FORMATTER.formatWeekday(jxDateTime);
        final String currentWeekday = FORMATTER.formatWeekday(JxDateTimeBuilder.fromNow());

        if (currentWeekday.equals(weekday)) {
            return time;
        } else {
            return time + " " + weekday;
        }
    }

    /**
     * Calculates the offsets (in relation to the tracking point the label is about) for displaying the text labels of
     * points.
     */
    private Offsets calculateOffsets(final double alpha) {
        // x and y shift the one-line label; b and h set how far the taller detailed label moves
        // sideways and upward.
        final Offsets offsets = new Offsets();
        final int x = 25;
        final int b = 45;
        final int y = 25;
        final int h = 150;

        // The assert runs only when Java assertions are enabled. Otherwise out-of-range angles
        // fall into the last branch.
        assert alpha >= 0 && alpha <= 360;

        // Place the label by the quadrant of the label bearing.
        if (alpha <= 90) {
            offsets.y -= y;
            // Height from 1/3 to 2/3 of h, larger for smaller angles
            final double yMul = (Math.abs((alpha / 90) - 1));
            // The detailed label box is drawn downward from its y offset, so labels above the
            // point are lifted by 50 to 100 px. Example: alpha 45 gives yMul 0.5, 150 / 3 = 50
            // plus rint(25) = 25, so largeY is -75. Alpha 0 gives -100 and alpha 90 gives -50.
            offsets.largeY -= (h / 3) + (int) Math.rint(yMul * h / 3);

            offsets.x += x;
            offsets.largeX += b;
        }
        else if (alpha <= 180) {
            // Labels below the point need no extra lift for the detailed text, so largeY moves by
            // the same 25 as y.
            offsets.y += y;
            offsets.largeY += y;

            offsets.x += x;
            offsets.largeX += b;

        }
        else if (alpha <= 270) {
            offsets.y += y;
            offsets.largeY += y;

            offsets.x -= x;
            offsets.largeX -= b;
        }
        else {
            offsets.y -= y;
            // Height from 1/3 to 2/3 of h, larger for larger angles
            final double yMul = (alpha % 270) / 90;
            // Example: alpha 300 gives 30 / 90 ≈ 0.333, and rint(16.67) = 17, so largeY is -67.
            // Toward 360 it approaches -100, mirroring the first quadrant.
            offsets.largeY -= (h / 3) + (int) Math.rint(yMul * h / 3);
            offsets.x -= x;
            offsets.largeX -= b;
        }

        return offsets;

    }

    /**
     * Offsets in canvas pixels from the point's pixel position, with y pointing down.
     * calculateOffsets fills in one set for the one-line label and one for the multi-line label.
     */
    private static class Offsets {
        /**
         * Simple label x offsets.
         */
        public int x = 0;
        /**
         * Simple label y offset.
         */
        public int y = 0;
        /**
         * Detailed label x offset.
         */
        public int largeX = 0;
        /**
         * Detailed label y offset.
         */
        public int largeY = 0;
    }

    /**
     * Draw a line between the specified points.
     *
     * @param start
     * @param stop
     */
    private void drawLine(LonLat start, LonLat stop, String color, double segmentDistance) {
        layerContext.setFillStyle(color);
        layerContext.setStrokeStyle(color);
        layerContext.setLineWidth(2);

        // Intermediate points follow the initial bearing from start. This bends the drawn line to
        // the geodesic instead of a straight line across the projected map.
        final double direction = FireClientGeodeticCalculator.initialBearing(start, stop);

        final double distance = FireClientGeodeticCalculator.distance(start, stop);

        final List<GeoPoint> segment = new ArrayList<>();

        segment.add(geoPointToMap(start));

        // Intermediate points at most MAX_LINE_SEGMENT_LENGTH meters apart
        segmentDistance = Math.min(MAX_LINE_SEGMENT_LENGTH, segmentDistance);

        // The segmentDistance > 0 guard stops an endless loop when the distance is zero or
        // negative, for example when two points share a location; then only the endpoints are
        // drawn. Example: 120 km at 50 km spacing adds one point at 50 km, since 100000 exceeds
        // 70000.
        for (double i = segmentDistance; segmentDistance > 0 && i <= distance - segmentDistance; i += segmentDistance) {
            final LonLat p = FireClientGeodeticCalculator.destination(start, direction, i);
            segment.add(geoPointToMap(p));
        }

        // The exact stop point is always appended, so the line ends on it whatever the spacing.
        segment.add(geoPointToMap(stop));

        CanvasLayerUtils.drawPolyline(layerContext, pixelTransformer, segment, true);
    }

    /**
     * LonLat to map coordinates; mapToGeoPoint below is its inverse.
     */
    private GeoPoint geoPointToMap(LonLat point) {
        return ct.transform(point);
    }

    private LonLat mapToGeoPoint(GeoPoint point) {
        return ct.inverseTransform(point);
    }

    private void drawDetailedTimeLabel(TrackingPoint trackingPoint, Offsets offsets, String time, String bearing,
            String velocity, String distance) {
        // Newlines separate the label rows; drawTimeLabel splits on them to size the box.
        final String labelString = time + "\n" + bearing + "\n" + velocity + "\n" + distance;
        drawTimeLabel(trackingPoint, offsets, labelString);
    }

    private void drawSimpleTimeLabel(TrackingPoint trackingPoint, Offsets offsets, String time) {
        drawTimeLabel(trackingPoint, offsets, time);
    }

    private void drawTimeLabel(TrackingPoint trackingPoint, Offsets offsets, String labelString) {
        // The font is set before measureText, so the widths match what is drawn.
        layerContext.setFont("10px Verdana");
        layerContext.setTextAlign(Context2d.TextAlign.CENTER);
        layerContext.setTextBaseline(Context2d.TextBaseline.MIDDLE);
        layerContext.setFillStyle("black");

        final GeoPoint mapPoint = geoPointToMap(trackingPoint.getLocation());
        Pixel pt = pixelTransformer.inverseTransform(mapPoint);

        int lines = 0;
        double longestLine = 0;

        for (String line : labelString.split("\n")) {
            longestLine = Math.max(longestLine, layerContext.measureText(line).getWidth());
            lines++;
        }

        // A label with one line uses the small offsets, and any label with more lines uses the
        // large ones.
        double xOffset = pt.getX() + (isSingleLine(labelString) ? offsets.x : offsets.largeX);
        double yOffset = pt.getY() + (isSingleLine(labelString) ? offsets.y : offsets.largeY);

        // Draw the background area of the label
        layerContext.setFillStyle("rgba(0,0,0,0.4)");
        // The box is centred on xOffset because the text is centre-aligned. Its height is one 20
        // px row per line.
        layerContext.fillRect(xOffset - (longestLine / 2) - PAD_LEFT, yOffset, longestLine + 2 * PAD_LEFT,
                lines * 20);

        layerContext.setFillStyle("white");

        // With a middle baseline, +10 places each line at the centre of its 20 px row.
        double ty = yOffset + 10; // 10 is an additional margin from the background box edge
        for (String line : labelString.split("\n")) {
            layerContext.fillText(line, xOffset, ty);
            // 20 is the line height
            ty += 20;
        }
    }

    /**
     * A label with no newline splits into one element.
     */
    private boolean isSingleLine(String labelString) {
        return labelString.split("\n").length <= 1;
    }

    private boolean canAddTrackingPoints() {
        final List<TrackingPoint> trackingPoints = TrackingToolUtils
                .getTrackingPointsFromState(mapState.getTrackingPointsStore());

        // The limit is checked against the stored points, not against what is drawn.
        return trackingPoints.size() < MAX_TRACKING_POINTS;
    }

    @Override
    protected void repaintContext() {
        // Repaint requests from the base layer redraw the overlay from the stores.
        drawFromState();
    }

    /**
     * Removes the click handler and all store handlers. Nothing is redrawn until setVisible(true)
     * registers them again.
     */
    public void destroy() {
        clickHandlerRegistration.clear();
        handlers.clear();
    }
}
