/*
 * Checks three lightning image tools by letting each draw into the same 200 x 200 raster and then
 * counting opaque pixels of the decoded PNG around chosen points. Every test turns the shared
 * RASTER request into a RasterShape, builds a coordinate transformer for its SRS, hands its tool
 * one kind of input (lightning events held in a LightningCache, a grouped storm risk report, or a
 * network health report) and reads the image back with toPng. Points that must stay empty are
 * checked as well as points that must be painted, and one test plots twice on one tool to see that
 * the second plot replaces the first.
 */
package com.landetia.fire.imageexport;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.landetia.fire.datasrc.lightning.LightningCache;
import com.landetia.fire.lightning.ImmutableLightningEvent;
import com.landetia.fire.lightning.ImmutableNetworkHealth;
import com.landetia.fire.lightning.ImmutableRegion;
import com.landetia.fire.lightning.NetworkHealth;
import com.landetia.fire.ltz.ImmutableLtzReportGrouped;
import com.landetia.fire.server.dto.ltz.ImmutableLtzLineString;
import com.landetia.fire.server.dto.ltz.ImmutableLtzPoint;
import com.landetia.fire.server.dto.ltz.ImmutableLtzPolygon;
import com.landetia.fire.server.dto.ltz.ImmutableLtzReport;
import com.landetia.fire.server.dto.ltz.ImmutableLtzStormRisk;
import com.landetia.fire.server.dto.ltz.LtzLonLat;
import com.landetia.fire.server.dto.ltz.LtzVelocityReliability;
import com.landetia.fire.shared.dto.RasterShape;
import com.landetia.platform.core.shared.dto.Srs;
import com.landetia.platform.projections.server.GeoCoordinateTransformerFactoryImpl;
import com.landetia.platform.projections.shared.GeoCoordinateTransformer;
import com.landetia.time.Nanoval;

/**
 * The three lightning image tools draw what they are given into a PNG of the requested raster
 * (a 200 x 200 pixel WGS 84 box around southern Finland), as the lightning image service calls them.
 */
class LightningImageToolsTest {

    /**
     * Ten degrees over 200 pixels gives 20 pixels a degree, with rows counted down from the top,
     * so a point maps to x = (lon - 20) * 20 and y = (68 - lat) * 20; for 22 E, 60 N that is (40,
     * 160).
     */
    private static final ImmutableRasterShapeRequest RASTER = ImmutableRasterShapeRequest.builder()
            .width(200).height(200).srs("EPSG:4326")
            .lowerLeftX(20).lowerLeftY(58).upperRightX(30).upperRightY(68).build();

    /**
     * JUnit creates a new directory for each test and by default removes it afterwards.
     */
    @TempDir
    Path dir;

    private static GeoCoordinateTransformer transformer(RasterShape shape) {
        // A new factory is made on every call; the transformer depends only on the shape's SRS.
        return LightningImageTool.getTransformer(shape.getSrs(), new GeoCoordinateTransformerFactoryImpl());
    }

    /** Writes the PNG where it can be looked at, and gives back the opaque pixel count around the given point. */
    private int paintedAround(byte[] png, String name, int x, int y) throws IOException {
        // Written before decoding, so the file is there even when an assertion below fails; the
        // same name used twice in one test overwrites the file.
        Files.write(dir.resolve(name), png);
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(png));
        assertEquals(200, image.getWidth());
        int painted = 0;
        // A 7 x 7 window of 49 pixels, so the point must lie at least 3 pixels inside the 200 x
        // 200 image or getRGB is asked for a pixel outside it.
        for (int dx = -3; dx <= 3; dx++) {
            for (int dy = -3; dy <= 3; dy++) {
                // getRGB returns a packed ARGB value; the unsigned shift leaves the alpha byte, 0
                // to 255, and any non-zero alpha counts as painted, even a faint one.
                if ((image.getRGB(x + dx, y + dy) >>> 24) != 0) {
                    painted++;
                }
            }
        }
        // Between 0 and 49; the tests compare it only against zero.
        return painted;
    }

    private static ImmutableLightningEvent event(long time, float lat, float lon) {
        // Only time and position vary between events; every other field is the same for each
        // event.
        return ImmutableLightningEvent.builder().time(time).latitude(lat).longitude(lon).signal(-50)
                .classification((byte) 1).errorAngle(0).errorSemiMajor((short) 100).errorSemiMinor((short) 100)
                .dof((short) 3).sensorsUsed((short) 5).cgCount((short) 1).cpCount((short) 0)
                .measurementType((byte) 0).build();
    }

    @Test
    void timeSpanToolMarksTheEventsUpToTheEndTime() throws IOException {
        RasterShape shape = RasterShapeRequest.getRasterShape(RASTER);
        long end = Nanoval.fromInstant(java.time.Instant.parse("2024-06-01T12:00:00Z"));
        LightningCache cache = new LightningCache();
        // The two events sit the same offset before and after the end time, so only the end time
        // decides which one is drawn.
        cache.process(Arrays.asList(event(end - 60_000_000_000L, 60, 22), event(end + 60_000_000_000L, 66, 28)));

        TimeSpanImageTool tool = new TimeSpanImageTool(shape, transformer(shape));
        // The request's end time is the same instant as end above, and its raster repeats the one
        // the tool was built with.
        tool.plotLightning(cache.createReader(cache.size()), ImmutableTimeSpanImageRequest.builder()
                .rasterShape(RASTER).endTime("2024-06-01T12:00:00Z").build(), true);
        byte[] png = tool.toPng();
        // (22 E, 60 N) is pixel (40, 160); the event after the end time, at (28 E, 66 N), is not drawn
        assertNotEquals(0, paintedAround(png, "time-span.png", 40, 160));
        // (160, 40) is ((28 - 20) * 20, (68 - 66) * 20), the later event's pixel.
        assertEquals(0, paintedAround(png, "time-span.png", 160, 40));
    }

    @Test
    void timeSpanToolResetClearsTheEarlierImage() throws IOException {
        RasterShape shape = RasterShapeRequest.getRasterShape(RASTER);
        long end = Nanoval.fromInstant(java.time.Instant.parse("2024-06-01T12:00:00Z"));
        LightningCache cache = new LightningCache();
        cache.process(Collections.singletonList(event(end - 60_000_000_000L, 60, 22)));

        TimeSpanImageTool tool = new TimeSpanImageTool(shape, transformer(shape));
        // The first plot paints the window around (40, 160); the second plot on the same tool must
        // leave it empty, which holds only if plotLightning clears what the first call drew.
        tool.plotLightning(cache.createReader(cache.size()), ImmutableTimeSpanImageRequest.builder()
                .rasterShape(RASTER).endTime("2024-06-01T12:00:00Z").build(), true);
        // an hour earlier the event has not happened: nothing of the first image may stay
        tool.plotLightning(cache.createReader(cache.size()), ImmutableTimeSpanImageRequest.builder()
                .rasterShape(RASTER).endTime("2024-06-01T11:00:00Z").build(), true);
        assertEquals(0, paintedAround(tool.toPng(), "time-span-reset.png", 40, 160));
    }

    @Test
    void ltzToolFillsTheRiskPolygonOfItsForecastMinute() throws IOException {
        RasterShape shape = RasterShapeRequest.getRasterShape(RASTER);
        // Reference time in epoch milliseconds; the forecast time is 10 * 60_000 ms, ten minutes,
        // later.
        Date reference = new Date(1_717_243_200_000L);
        // The polygon ring is closed by repeating its first corner at the end; the shift line and
        // centroid are set, but the check below reads only pixels inside the polygon.
        ImmutableLtzStormRisk risk = ImmutableLtzStormRisk.builder().stormId(1).severe(true)
                .referenceTime(reference).forecastTime(new Date(reference.getTime() + 10 * 60_000L))
                .velocity(new LtzLonLat(0.1, 0.1)).velocityReliability(LtzVelocityReliability.HIGH)
                .stormShift(ImmutableLtzLineString.builder().type("LineString")
                        .addCoordinates(new LtzLonLat(24, 62), new LtzLonLat(25, 63)).build())
                .centroid(ImmutableLtzPoint.builder().type("Point").coordinates(new LtzLonLat(25, 63)).build())
                .polygon(ImmutableLtzPolygon.builder().type("Polygon").addCoordinates(Arrays.asList(
                        new LtzLonLat(24, 62), new LtzLonLat(26, 62), new LtzLonLat(26, 64), new LtzLonLat(24, 64),
                        new LtzLonLat(24, 62))).build())
                .build();
        // A single page holding the one risk, its paging fields marking it both the first and the
        // last of one page.
        ImmutableLtzReport page = ImmutableLtzReport.builder().reqTime(reference).totalPages(1).totalElements(1)
                .numberOfElements(1).first(true).last(true).empty(false).page(0).size(1).addContent(risk).build();

        // The polygon spans x = (24 - 20) * 20 = 80 to 120 and y = (68 - 64) * 20 = 80 to 120, so
        // the whole window around (100, 100) lies inside it.
        LtzImageTool tool = new LtzImageTool(shape, transformer(shape));
        // The grouped report wraps that single page; the LTZ request carries only the raster.
        tool.plotLtz(ImmutableLtzReportGrouped.builder().reportTime(reference).totalElements(1)
                .reportPages(Collections.singletonList(page)).build(),
                ImmutableLtzImageRequest.builder().rasterShape(RASTER).build());
        // the 10-minute polygon (24-26 E, 62-64 N) covers pixel (100, 100)
        assertNotEquals(0, paintedAround(tool.toPng(), "ltz.png", 100, 100));
    }

    @Test
    void networkHealthToolFillsTheReportedRegions() throws IOException {
        RasterShape shape = RasterShapeRequest.getRasterShape(RASTER);
        // The one region, 22-24 E by 60-62 N, maps to x 40 to 80 and y 120 to 160; its current
        // detection efficiency and degrees of freedom are below the ideal ones.
        NetworkHealth report = ImmutableNetworkHealth.builder().timeStamp(1_717_243_200_000L)
                .regions(new NetworkHealth.Region[] {ImmutableRegion.builder()
                        .latMin(60).latMax(62).lonMin(22).lonMax(24)
                        .detectionEfficiencyIdeal(0.9).detectionEfficiencyCurrent(0.4)
                        .degreesOfFreedomIdealAvg(8).degreesOfFreedomCurrentAvg(3).build()})
                .build();

        NetworkHealthImageTool tool = new NetworkHealthImageTool(shape, transformer(shape));
        tool.plotNetworkHealth(report, ImmutableNetworkHealthImageRequest.builder().rasterShape(RASTER).build());
        // the region (22-24 E, 60-62 N) covers pixel (60, 140); (28 E, 66 N) stays empty
        byte[] png = tool.toPng();
        assertNotEquals(0, paintedAround(png, "network-health.png", 60, 140));
        // (160, 40) lies far outside x 40 to 80, y 120 to 160, so nothing there may be painted.
        assertEquals(0, paintedAround(png, "network-health.png", 160, 40));
    }
}
