/*
 * Draws lightning events from a cached reader onto the image of the parent LightningImageTool,
 * colouring each mark through the request's colour list and end time and sizing it by signal
 * strength. Events are read in batches: the outer loop repeats while the reader reports more, and
 * the inner loop walks one batch, applying the request filter and skipping events later than the
 * end time. Classification 4 is drawn as a circle and all other classifications as squares, and
 * the graphics context is disposed when drawing ends.
 */
package com.landetia.fire.imageexport;

import com.landetia.fire.lightning.LightningEvent;
import com.landetia.fire.shared.dto.RasterShape;
import com.landetia.platform.core.shared.dto.GeoPoint;
import com.landetia.platform.core.shared.dto.Pixel;
import com.landetia.platform.projections.shared.GeoCoordinateTransformer;
import com.landetia.time.Nanoval;
import com.landetia.util.CacheForMany;

import java.awt.Graphics2D;
import java.time.Instant;
import java.util.Iterator;

public class TimeSpanImageTool extends LightningImageTool {

    public TimeSpanImageTool(RasterShape region, GeoCoordinateTransformer projectionTransformer) {
        super(region, projectionTransformer);
    }

    public void plotLightning(CacheForMany.Reader lightning, TimeSpanImageRequest request, boolean reset) {

        // endTime must be an ISO-8601 instant like the default, because Instant.parse throws on
        // other text. Nanoval converts it so it can be compared directly with event.getTime().
        long endTime = Nanoval.fromInstant(Instant.parse(request.endTime()));
        Graphics2D g2d = getGraphics2D(reset);
        ColorChangeTracker colorChangeTracker = new ColorChangeTracker(endTime, request.style().colorValueList());

        TimeSpanImageRequest.TimeSpanFilter filter = request.filter();
        // If the reader reports nothing at the start, no event is drawn, but the context is still
        // disposed.
        boolean more = lightning.getMore() > 0;
        long eventTime;
        double latitude;
        double longitude;
        int classification;
        double signal;
        int minSize = request.style().markerMinSize();
        int maxGrowth = request.style().markerMaxGrowth();
        double maxSignal = request.style().markerMaxSignal();

        while (more) {
            Iterator<LightningEvent> it = lightning.iterator();
            while (it.hasNext()) {
                LightningEvent event = it.next();
                eventTime = event.getTime();
                // Reassigned for every event, so after a batch it holds only the result for the
                // last event. That value, together with getMore(), decides whether another batch
                // is read.
                more = eventTime <= endTime;
                classification = event.getClassification();
                signal = event.getSignal();
                if (more && filter.include(classification, signal)) { 
                    longitude = event.getLongitude();
                    // When dateLineRisk() is true, negative longitudes are moved into the 180 to
                    // 360 range before projection, for example -170 becomes 190.
                    if (dateLineRisk() && longitude < 0) {
                        longitude += 360;
                    }

                    latitude = event.getLatitude();
                    GeoPoint sourceLocation = new GeoPoint(longitude, latitude);
                    Pixel pixel = sourceToPixel(sourceLocation);

                    //Handle color changes if necessary
                    colorChangeTracker.updateColorCheck(g2d, eventTime);
                    
                    //Produce a diameter for the mark
                    int growth = Math.min(maxGrowth, (int) Math.abs(signal / maxSignal * maxGrowth));
                    // With the defaults, signal -100 gives growth |(-100) / 200 * 6| = 3, a 18 px
                    // marker and a 9 px offset, so the mark is centred on the event. Any signal
                    // with |signal| >= 200 is capped at growth 6.
                    int markerSize = minSize + (growth * 2);
                    int markerSize2 = minSize / 2 + growth;

                    //Draw the mark
                    
                    int x = pixel.getXInt() - markerSize2;
                    int y = pixel.getYInt() - markerSize2;
                    // Uses the same classification test as TimeSpanFilter.include, where
                    // classification 4 is routed to includePositive or includeCloud.
                    if (classification == 4) {
                        g2d.fillOval(x, y, markerSize, markerSize);
                    } else {
                        g2d.fillRect(x, y, markerSize, markerSize);
                    }
                }
            }
            more = more && lightning.getMore() > 0;
        }
        // Releases the context obtained from getGraphics2D, which must not be used after this.
        g2d.dispose();
    }
}
