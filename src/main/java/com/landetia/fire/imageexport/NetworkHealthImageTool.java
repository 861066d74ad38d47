package com.landetia.fire.imageexport;

import com.landetia.fire.lightning.NetworkHealth;
import com.landetia.fire.shared.dto.RasterShape;
import com.landetia.platform.core.shared.dto.GeoPoint;
import com.landetia.platform.core.shared.dto.Pixel;
import com.landetia.platform.logging.Logger;
import com.landetia.platform.logging.LoggerFactory;
import com.landetia.platform.projections.shared.GeoCoordinateTransformer;
import com.landetia.protobuf.ltg.regstatd2.RegionInfoOuterClass;
import com.landetia.protobuf.ltg.regstatd2.RegionStatusReportOuterClass;
import com.landetia.util.CacheForMany;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.time.Instant;
import java.util.Iterator;
import java.util.Optional;

import javax.annotation.Nonnull;

/**
 * Tools to plot digitized Network Health polygons. Some helper methods available in superclass.
 */
public final class NetworkHealthImageTool
        extends LightningImageTool {
    
    private static final Logger log = LoggerFactory.getLogger(NetworkHealthImageTool.class);
    
    /**
     * Constructor
     * 
     * @param rasterShape
     * @param coordinateTransformer
     */
    public NetworkHealthImageTool(final RasterShape rasterShape, final GeoCoordinateTransformer coordinateTransformer) {
    
        super(rasterShape, coordinateTransformer);
    }
    
    /**
     * Get the color that corresponds to the given health state.
     * 
     * @param region
     * @param filters
     * @param style
     * @return The color or null if the region doesn't qualify as outage.
     */
    public static ColorValue getHealthColor(@Nonnull final RegionInfoOuterClass.RegionInfo region,
            @Nonnull final NetworkHealthImageRequest.NetworkHealthFilter filters,
            @Nonnull final NetworkHealthImageRequest.NetworkHealthStyle style) {
    
        ColorValue colorValue = null;
        
        // A region qualifies only with coverage and with both ideal values at or above the
        // required values. Written as !(x < y), so a NaN ideal value passes.
        if (region.getCoverage() && !(region.getDeIdeal() < filters.theoreticalDetectionEfficiencyRequired())
                && !(region.getDofIdealAvg() < filters.theoreticalDegreesOfFreedomRequired())) {
            
            // The flags add up. With the defaults, a current detection efficiency of 0.5 and a
            // degrees-of-freedom average of 2.0 give 1 + 2 = 3.
            int dofFlags = 0;
            if (region.getDeCurrent() < filters.healthyDetectionEfficiency()) {
                dofFlags = 1;
            }
            if (region.getDofCurrentAvg() < filters.healthyDegreesOfFreedom()) {
                dofFlags += 2;
            }
            
            final int dofFlagsFinal = dofFlags;
            // Each value is truncated to int, and the first matching entry wins. With no match the
            // result is null and the region is not drawn. Flag 0 matches the default transparent
            // entry, so healthy regions still return a color.
            colorValue = style.colorValueList().stream().filter(cv -> ((int) cv.value() == dofFlagsFinal)).findFirst()
                    .orElse(null);
        }
        
        return colorValue;
    }
    
    /**
     * Get the color that corresponds to the given health state.
     * 
     * @param region
     * @param filters
     * @param style
     * @return The color or null if the region doesn't qualify as outage.
     */
    public static ColorValue getHealthColor(@Nonnull final NetworkHealth.Region region,
            @Nonnull final NetworkHealthImageRequest.NetworkHealthFilter filters,
            @Nonnull final NetworkHealthImageRequest.NetworkHealthStyle style) {
    
        ColorValue colorValue = null;
        
        // Same rules as the protobuf overload, but without the coverage check.
        if (!(region.getDetectionEfficiencyIdeal() < filters.theoreticalDetectionEfficiencyRequired())
                && !(region.getDegreesOfFreedomIdealAvg() < filters.theoreticalDegreesOfFreedomRequired())) {
            
            // Flag 1 is low detection efficiency and flag 2 is low degrees of freedom; both give
            // 3.
            int dofFlags = 0;
            if (region.getDetectionEfficiencyCurrent() < filters.healthyDetectionEfficiency()) {
                dofFlags = 1;
            }
            if (region.getDegreesOfFreedomCurrentAvg() < filters.healthyDegreesOfFreedom()) {
                dofFlags += 2;
            }
            
            final int dofFlagsFinal = dofFlags;
            colorValue = style.colorValueList().stream().filter(cv -> ((int) cv.value() == dofFlagsFinal)).findFirst()
                    .orElse(null);
        }
        
        return colorValue;
    }
    
    /**
     * NetworkHealth have issue times. Given a cache of NetworkHealth data, get the report with the most appropriate
     * issue time.
     * 
     * @param reader A Reader on the NetworkHealth data cache
     * @param desiredEpochMillis The desired time
     * @param stopEpochMillis The time to stop searching (i.e. the time after desiredTime)
     * @return The closest report. If no report is found Optional.empty is returned.
     */
    public static Optional<NetworkHealth> getClosestReport(final CacheForMany.Reader reader,
            final long desiredEpochMillis, final long stopEpochMillis) {
    
        // Starts at the largest value so the first eligible report always becomes the closest.
        long closestTime = Long.MAX_VALUE;
        NetworkHealth closest = null;
        
        boolean continueChecking = true;
        // Batches are fetched until the reader has no more. The early exits rely on reports
        // arriving in ascending time.
        while (continueChecking && reader.getMore() > 0) {
            final Iterator<NetworkHealth> itr = reader.iterator();
            while (continueChecking && itr.hasNext()) {
                final NetworkHealth cur = itr.next();
                // A null entry counts as the earliest possible time, so it never ends the scan.
                final long curEpochMillis = cur == null ? Long.MIN_VALUE : cur.getTimeStamp();
                if (curEpochMillis > stopEpochMillis) {
                    continueChecking = false;
                } else {
                    final long diff = Math.abs(desiredEpochMillis - curEpochMillis);
                    // With <=, a later report wins a tie at equal distance.
                    if (diff <= closestTime) {
                        closestTime = diff;
                        closest = cur;
                    }
                    // Reports after the first one at or past the desired time can only be farther
                    // away, so the scan stops.
                    continueChecking = curEpochMillis < desiredEpochMillis;
                }
            }
        }
        
        return Optional.ofNullable(closest);
    }
    
    /**
     * Draw a Network Health polygon.
     * 
     * @param graphics
     * @param region The region polygon to draw
     * @param fillColor The color with which to fill the polygon
     * @param lineColor The stroke color for polygon outline
     */
    public void drawHealthRegion(final Graphics2D graphics, final RegionInfoOuterClass.RegionInfo region,
            final Color fillColor, final Color lineColor) {
    
        // Arguments go in latitude-then-longitude order: minimum corner first, then maximum
        // corner.
        final GeoPoint[] points = boxToPolygon(region.getLatMin(), region.getLonMin(), region.getLatMax(),
                region.getLonMax());
        drawHealthRegion(graphics, points, fillColor, lineColor);
    }
    
    /**
     * Draw a Network Health polygon.
     * 
     * @param graphics
     * @param region The region polygon to draw
     * @param fillColor The color with which to fill the polygon
     * @param lineColor The stroke color for polygon outline
     */
    public void drawHealthRegion(final Graphics2D graphics, final NetworkHealth.Region region, final Color fillColor,
            final Color lineColor) {
    
        final GeoPoint[] points = boxToPolygon(region.getLatMin(), region.getLonMin(), region.getLatMax(),
                region.getLonMax());
        drawHealthRegion(graphics, points, fillColor, lineColor);
    }
    
    /**
     * Render NetworkHealth data to the image canvas.
     * 
     * @param report The NetworkHealth data to be rendered.
     * @param request Network Health style and display parameters.
     */
    public void plotNetworkHealth(final NetworkHealth report, final NetworkHealthImageRequest request) {
    
        final Graphics2D g = getGraphics2D(true);
        final NetworkHealth.Region[] regions = report.getRegions();
        
        if (log.isDebugEnabled()) {
            log.debug("Rendering PNG for Network Health report having {} total regions, report time: {}",
                    regions.length, Instant.ofEpochMilli(report.getTimeStamp()));
        }
        
        final NetworkHealthImageRequest.NetworkHealthStyle style = request.style();
        final NetworkHealthImageRequest.NetworkHealthFilter filters = request.filter();
        
        // Resolved once for all regions. Outlines need both a positive value, which is also the
        // stroke width, and a nonzero alpha.
        Color lineColor = ColorValue.toColor(style.lineColor());
        final boolean drawLines = style.lineColor().value() > 0D && lineColor.getAlpha() > 0;
        if (drawLines) {
            // The stroke is set once here and applies to every outline drawn below.
            g.setStroke(new BasicStroke((float) style.lineColor().value()));
        } else {
            lineColor = null;
        }
        
        ColorValue fillColorValue = null;
        for (final NetworkHealth.Region region : regions) {
            fillColorValue = getHealthColor(region, filters, style);
            if (fillColorValue != null) {
                // A fill with alpha 0 is skipped, but the region's outline is still drawn.
                final Color fillColor = fillColorValue.alpha() > 0 ? ColorValue.toColor(fillColorValue) : null;
                drawHealthRegion(g, region, fillColor, lineColor);
            }
        }
        
        // Releases this graphics context after all regions are drawn.
        g.dispose();
    }
    
    /**
     * Render Region Status Report (NetworkHealthRaw) data to the image canvas.
     * 
     * @param report The raw Region Status Report data to be rendered.
     * @param request Network Health style and display parameters.
     */
    public void plotNetworkHealth(final RegionStatusReportOuterClass.RegionStatusReport report,
            final NetworkHealthImageRequest request) {
    
        final Graphics2D g = getGraphics2D(true);
        
        if (log.isDebugEnabled()) {
            log.debug("Rendering PNG for Network Health for a {} lightning sensor, report time: {}",
                    report.getSensorsCount(), Instant.ofEpochMilli(report.getTimeStamp().getTime()));
        }
        
        final NetworkHealthImageRequest.NetworkHealthStyle style = request.style();
        final NetworkHealthImageRequest.NetworkHealthFilter filters = request.filter();
        
        Color lineColor = ColorValue.toColor(style.lineColor());
        // Same outline rule as the other overload: a positive width and a nonzero alpha.
        final boolean drawLines = style.lineColor().value() > 0D && lineColor.getAlpha() > 0;
        if (drawLines) {
            g.setStroke(new BasicStroke((float) style.lineColor().value()));
        } else {
            lineColor = null;
        }
        
        ColorValue fillColorValue = null;
        Color fillColor = null;
        
        RegionInfoOuterClass.RegionInfo region = null;
        // Regions are grouped in rows; every region of every row is tested.
        for (final RegionStatusReportOuterClass.RegionList rowData : report.getRowsList()) {
            final Iterator<RegionInfoOuterClass.RegionInfo> regionIter = rowData.getRegionsList().iterator();
            while (regionIter.hasNext()) {
                region = regionIter.next();
                fillColorValue = getHealthColor(region, filters, style);
                if (fillColorValue != null) {
                    // A fill with alpha 0 is skipped, but the region's outline is still drawn.
                    fillColor = fillColorValue.alpha() > 0 ? ColorValue.toColor(fillColorValue) : null;
                    drawHealthRegion(g, region, fillColor, lineColor);
                }
            }
        }
        
        // Releases this graphics context after all rows are drawn.
        g.dispose();
    }
    
    private void drawHealthRegion(final Graphics2D graphics, final GeoPoint[] pointsLonLat, final Color fillColor,
            final Color lineColor) {
    
        // Points are projected in order. fillPolygon and drawPolygon close the shape, so the first
        // point need not repeat.
        final int count = pointsLonLat.length;
        final int[] px = new int[count];
        final int[] py = new int[count];
        for (int idx = 0; idx < count; idx++) {
            final Pixel pixel = sourceToPixel(pointsLonLat[idx]);
            px[idx] = pixel.getXInt();
            py[idx] = pixel.getYInt();
        }
        // The fill goes before the outline so the outline stays visible on top.
        if (fillColor != null) {
            graphics.setColor(fillColor);
            graphics.fillPolygon(px, py, count);
        }
        if (lineColor != null) {
            graphics.setColor(lineColor);
            graphics.drawPolygon(px, py, count);
        }
    }
}
