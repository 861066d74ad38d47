package com.landetia.fire.imageexport;

import com.landetia.fire.ltz.LtzReportGrouped;
import com.landetia.fire.server.dto.ltz.LtzLonLat;
import com.landetia.fire.server.dto.ltz.LtzPolygon;
import com.landetia.fire.server.dto.ltz.LtzReport;
import com.landetia.fire.shared.dto.RasterShape;
import com.landetia.fire.util.ltz.LtzUtils;
import com.landetia.platform.core.shared.dto.GeoPoint;
import com.landetia.platform.core.shared.dto.Pixel;
import com.landetia.platform.logging.Logger;
import com.landetia.platform.logging.LoggerFactory;
import com.landetia.platform.projections.shared.GeoCoordinateTransformer;
import com.landetia.util.CacheForMany;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;

/**
 * Tools to plot LTZ raw vector data and risk polygons. Some helper methods available in superclass.
 */
public final class LtzImageTool extends LightningImageTool {
    
    private static final Logger log = LoggerFactory.getLogger(LtzImageTool.class);
    
    /**
     * Constructor
     * 
     * @param rasterShape
     * @param coordinateTransformer
     */
    public LtzImageTool(final RasterShape rasterShape, final GeoCoordinateTransformer coordinateTransformer) {
    
        super(rasterShape, coordinateTransformer);
    }
    
    /**
     * Find the LTZ report closest to the desired time.
     * 
     * @param ltzReader A Reader on the LTZ data cache
     * @param desiredEpochMillis The desired time
     * @param stopEpochMillis The time to stop searching (time after desiredTime)
     * @return The closest LtzReportGrouped by report time. If no LtzReportGrouped is found Optional.empty is
     *         returned.
     */
    public static Optional<LtzReportGrouped> getClosestReport(final CacheForMany.Reader ltzReader,
            final long desiredEpochMillis, final long stopEpochMillis) {
    
        // Starts at the largest value so the first eligible report always becomes the closest.
        long closestTime = Long.MAX_VALUE;
        LtzReportGrouped closest = null;
        
        boolean continueChecking = true;
        // Batches are fetched until the reader has no more. The early exits below rely on reports
        // arriving in ascending report time.
        while (continueChecking && ltzReader.getMore() > 0) {
            final Iterator<LtzReportGrouped> itr = ltzReader.iterator();
            while (continueChecking && itr.hasNext()) {
                final LtzReportGrouped cur = itr.next();
                // A missing report time counts as the earliest possible, so it never ends the
                // scan.
                final long curEpochMillis = cur.reportTime() == null ? Long.MIN_VALUE : cur.reportTime().getTime();
                if (curEpochMillis > stopEpochMillis) {
                    continueChecking = false;
                } else {
                    final long diff = Math.abs(desiredEpochMillis - curEpochMillis);
                    // With <=, a later report wins a tie. For a desired time of 1000 ms, reports
                    // at 900 and 1100 are both 100 away, and 1100 is kept.
                    if (diff <= closestTime) {
                        closestTime = diff;
                        closest = cur;
                    }
                    // Once a report at or after the desired time has been seen, later ones can
                    // only be farther away, so the scan stops.
                    continueChecking = curEpochMillis < desiredEpochMillis;
                }
            }
        }
        
        // Empty when the reader held no report, or when the first report read was already past
        // stopEpochMillis.
        return Optional.ofNullable(closest);
    }
    
    /**
     * LTZs have polygons for multiple forecast times. given a particular one, get all the polygons.
     * 
     * @param ltzGrouped
     * @param minute
     * @param severeOnly Set to true to filter only severe LTZ data
     * @return
     */
    public static List<LtzPolygon> getLtzPolygonsForTime(final LtzReportGrouped ltzGrouped, final int minute,
            final boolean severeOnly) {
    
        // Collects matches across all report pages. Returns an empty list when no risk has this
        // forecast minute.
        final List<LtzPolygon> polygons = new ArrayList<>();
        ltzGrouped.reportPages().forEach(r -> r.content().forEach(risk -> {
            if (!severeOnly || risk.severe()) {
                final int riskMinute = LtzUtils.getForecastMinute(risk);
                // Exact integer match. A style minute with no matching forecast minute draws
                // nothing.
                if (riskMinute == minute) {
                    polygons.add(risk.polygon());
                }
            }
        }));
        
        log.debug("Found {} polygons for forecast minute {} in report", polygons.size(), minute);
        
        return polygons;
    }
    
    /**
     * Plot a risk.
     * 
     * @param graphics
     * @param polygons The polygons to draw
     * @param fillColor The color with which to fill polygons
     * @param lineColor The stroke color for polygon outlines
     */
    public void drawLtzPolygons(final Graphics2D graphics, final List<LtzPolygon> polygons, final Color fillColor,
            final Color lineColor) {
    
        // Evaluated once per call rather than per point.
        final boolean dateLineRisk = dateLineRisk();
        
        for (final LtzPolygon polygon : polygons) {
            
            polygon.coordinates().forEach(path -> {
                GeoPoint pt = null;
                double lon = 0.0D;
                // Each path in a polygon is filled and outlined as a separate shape.
                final int[] px = new int[path.size()];
                final int[] py = new int[path.size()];
                for (int idx = 0; idx < path.size(); idx++) {
                    pt = path.get(idx);
                    lon = pt.getX();
                    // Negative longitudes are shifted by 360 so points stay contiguous; for
                    // example, -179 becomes 181, next to points near 179.
                    if (dateLineRisk && lon < 0.0) {
                        pt = new GeoPoint(lon + 360.0, pt.getY());
                    }
                    final Pixel pixel = sourceToPixel(pt);
                    px[idx] = pixel.getXInt();
                    py[idx] = pixel.getYInt();
                }
                // A null color skips that pass. The fill goes first so the outline stays on top of
                // it.
                if (fillColor != null) {
                    graphics.setColor(fillColor);
                    graphics.fillPolygon(px, py, path.size());
                }
                if (lineColor != null) {
                    graphics.setColor(lineColor);
                    graphics.drawPolygon(px, py, path.size());
                }
            });
        }
    }
    
    /**
     * Draws an arrow representing a storm motion vector.
     * 
     * @param graphics
     * @param source The start of the vector
     * @param dest The end of the vector
     * @param arrowLength The length of line segments forming the arrow head.
     */
    public void drawLtzVector(final Graphics2D graphics, GeoPoint source, GeoPoint dest, final int arrowLength) {
    
        double sourceX = source.getX();
        
        // The same 360-degree shift as for polygons, applied to each end on its own.
        if (dateLineRisk()) {
            if (sourceX < 0) {
                source = new GeoPoint(sourceX + 360.0, source.getY());
            }
            if (dest.getX() < 0) {
                dest = new GeoPoint(dest.getX() + 360.0, dest.getY());
            }
        }
        
        final Pixel sourceP = sourceToPixel(source);
        final Pixel destP = sourceToPixel(dest);
        drawVector(graphics, sourceP, destP, arrowLength);
    }
    
    /**
     * Draw a set of LTZ storm motion vectors. Handles filtering for severe risks.
     * 
     * @param graphics
     * @param reports LTZ report data
     * @param arrowLength Length of drawn arrowhead segments.
     */
    public void drawLtzVectors(final Graphics2D graphics, final List<LtzReport> reports, final int arrowLength,
            final boolean severeOnly) {
    
        for (final LtzReport report : reports) {
            report.content().forEach(r -> {
                final List<LtzLonLat> coords = r.stormShift().coordinates();
                // Only storm shifts with exactly two points (start and end) are drawn. Any other
                // shape is skipped silently.
                if (coords.size() == 2 && (!severeOnly || r.severe())) {
                    drawLtzVector(graphics, coords.get(0), coords.get(1), arrowLength);
                }
            });
        }
    }
    
    /**
     * Render LTZ data to the image canvas.
     * 
     * @param ltzReportGrouped The LTZ data object to be rendered
     * @param ltzImageRequest Style and display parameters.
     */
    public void plotLtz(final LtzReportGrouped ltzReportGrouped, final LtzImageRequest ltzImageRequest) {
    
        final Graphics2D g = getGraphics2D(true);
        
        if (log.isDebugEnabled()) {
            log.debug("Rendering PNG for LTZ: {}", ltzReportGrouped);
        }
        
        final LtzImageRequest.LtzStyle style = ltzImageRequest.style();
        final boolean drawPolygons = style.drawPolygons();
        final boolean severeOnly = style.severeOnly();
        
        if (drawPolygons) {
            // Copied because the list may be the unmodifiable default, and it is sorted in place
            // below.
            final List<ColorValue> colorValues = new ArrayList<>(style.colorValueList());
            final ColorValue outlineColorValue = style.outlineColor();
            // The outline value acts only as an on/off flag here. Below 1 means no outline.
            final Color lineColor = outlineColorValue.value() >= 1.0D ? ColorValue.toColor(outlineColorValue) : null;
            
            // Sort descending so the lowest forecast minutes are drawn last, on top
            colorValues.sort((c1, c2) -> Double.compare(c2.value(), c1.value()));
            
            for (final ColorValue colorValue : colorValues) {
                // The value is truncated, so 10.9 selects forecast minute 10.
                final int forecastMinute = (int) colorValue.value();
                final List<LtzPolygon> ltzPolygons = getLtzPolygonsForTime(ltzReportGrouped, forecastMinute, severeOnly);
                drawLtzPolygons(g, ltzPolygons, ColorValue.toColor(colorValue), lineColor);
            }
        }
        
        // The vector color's value doubles as the stroke width. Below 1, no vectors are drawn at
        // all.
        final float lineWidth = (float) style.vectorColor().value();
        if (lineWidth >= 1) {
            
            final Color vectorColor = ColorValue.toColor(style.vectorColor());
            final int arrowLength = style.arrowHeadSize();
            final int dashSize = style.dashSize();
            final int gapSize = style.gapSize();
            
            // On and off lengths in pixels; with the defaults, 8 on and 3 off.
            final float[] dashArray = new float[] { dashSize, gapSize };
            
            // A gap of zero or less falls back to a solid stroke, because BasicStroke rejects
            // negative dash lengths. The miter limit of 10 matches the BasicStroke default.
            final Stroke strokeDash = gapSize > 0
                    ? new BasicStroke(lineWidth, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10, dashArray, 0)
                    : new BasicStroke(lineWidth, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
            
            g.setColor(vectorColor);
            g.setStroke(strokeDash);
            
            drawLtzVectors(g, ltzReportGrouped.reportPages(), arrowLength, severeOnly);
        }
        
        // Releases this graphics context once both polygons and vectors are drawn.
        g.dispose();
    }
}
