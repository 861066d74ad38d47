/*
 * Generates PPI and CAPPI images from a synthetic volume posted to a local DataManagerStandIn, and
 * checks several scale and smoothing helpers on their own. volume builds the text form that Raw2Pb
 * converts into a protobuf volume; png runs a generator, turns its raster into a palette PNG
 * through the generator's data scale converter and a three-joint reflectivity colour scale, and
 * saves it before decoding it for pixel checks. The helpers are package-visible, and
 * LiveProductGeneratorFactoryImplTest uses volume and ctf as well.
 */
package com.landetia.fire.product;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.landetia.fire.colorscale.shared.dto.ColorScale;
import com.landetia.fire.colorscale.shared.dto.ColorScaleJoint;
import com.landetia.fire.colorscale.shared.dto.ColorScaleType;
import com.landetia.fire.colorscale.shared.dto.DataType;
import com.landetia.fire.colorscale.shared.dto.ImmutableColorScaleDataType;
import com.landetia.fire.colorscale.shared.dto.JointsColorScale;
import com.landetia.fire.datamanager.rest.client.DataManagerRestClientImpl;
import com.landetia.fire.product.protobufvolume.RpgRadarProviderProtobuf;
import com.landetia.fire.server.rpg.RasterImagePngUtils;
import com.landetia.fire.server.rpg.RasterSmoothingUtils;
import com.landetia.fire.server.rpg.RpgDataScale;
import com.landetia.fire.server.rpg.RpgStepScale;
import com.landetia.fire.server.rpg.SpecialColors;
import com.landetia.fire.shared.dto.MomentLabel;
import com.landetia.fire.shared.dto.RasterImage;
import com.landetia.fire.shared.util.DataScaleConverter;
import com.landetia.platform.core.shared.dto.Color;
import com.landetia.platform.projections.server.GeoCoordinateTransformerFactoryImpl;
import com.landetia.platform.projections.shared.GeoCoordinateTransformerFactory;
import com.landetia.platform.projections.shared.LonLatCoordinateTransformerFactory;
import com.landetia.platform.projections.server.AzimuthalEquidistantFactory;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

import stubs.datamanager.DataManagerStandIn;
import stubs.datamanager.Raw2Pb;

/**
 * PPI and CAPPI products generated from a volume held by the Data Manager stand-in, read through
 * DataManagerRestClientImpl and RpgRadarProviderProtobuf, written as PNG with RasterImagePngUtils.
 * The PNGs are left in target/product-test/ to look at.
 */
class LiveProductGeneratorsTest {

    static byte[] volume() throws Exception {
        // Header lines as key=value pairs: one radar, one moment Z, 100 bins of 1000 each and two
        // sweeps, at 0.5 and 3.0, each followed by 360 ray lines.
        java.util.List<String> lines = new java.util.ArrayList<>(Arrays.asList("name=PPI_TASK", "radar=KER",
                "latitude=60.9", "longitude=24.87", "altitude=100", "start=2020-06-01T12:00:00Z",
                "end=2020-06-01T12:04:00Z", "moment=Z", "bins=100", "binLength=1000", "sweep=0.5", "sweep=3.0"));
        for (int sweep = 0; sweep < 2; sweep++) {
            for (int ray = 0; ray < 360; ray++) {
                // A ray line is "ray", the sweep index, the ray index, then 100 bin values
                // separated by spaces.
                StringBuilder line = new StringBuilder("ray " + sweep + " " + ray);
                for (int bin = 0; bin < 100; bin++) {
                    // an echo in the north-east quarter, stronger towards 50 km
                    boolean echo = ray < 90 && bin > 20 && bin < 80;
                    // For an echo bin the value is 32768 + 100 * (50 - |50 - bin|): bin 50 gives
                    // 32768 + 5000 = 37768, bins 21 and 79 both give 32768 + 2100 = 34868; every
                    // other bin is 0.
                    line.append(' ').append(echo ? 32768 + 100 * (50 - Math.abs(50 - bin)) : 0);
                }
                lines.add(line.toString());
            }
        }
        // Raw2Pb parses the lines into a protobuf message, serialised here as the POST body.
        return Raw2Pb.convert(lines).toByteArray();
    }

    static ColorScale reflectivityScale() throws Exception {
        // Three opaque joints for reflectivity data: blue at 0, green at 30, red at 60.
        return new JointsColorScale(1, "test", ImmutableColorScaleDataType.builder().dataType(DataType.REFLECTIVITY).build(),
                ColorScaleType.JOINTS, Arrays.asList(
                        ColorScaleJoint.builder(0).color(Color.fromChannels(0, 0, 255, 255)).build(),
                        ColorScaleJoint.builder(30).color(Color.fromChannels(0, 255, 0, 255)).build(),
                        ColorScaleJoint.builder(60).color(Color.fromChannels(255, 0, 0, 255)).build()));
    }

    static BufferedImage png(LiveRasterProductGenerator generator, String name) throws Exception {
        RasterImage image = generator.generate(new NonCachingRpgLookupProvider(ctf()));
        SpecialColors specials = new SpecialColors();
        // The palette maps raw values through the generator's own converter, so the colours follow
        // the scale the generator used; SpecialColors are left at their defaults.
        byte[] png = RasterImagePngUtils.convertRasterImageToPalettePng(image,
                RasterImagePngUtils.createPaletteModel(generator.getDataScaleConverter(), reflectivityScale(), specials));
        Path out = Paths.get("target", "product-test");
        // createDirectories does nothing if target/product-test already exists; an existing PNG of
        // the same name is overwritten.
        Files.createDirectories(out);
        Files.write(out.resolve(name), png);
        return ImageIO.read(new ByteArrayInputStream(png));
    }

    static GeoCoordinateTransformerFactory ctf() {
        // Only the azimuthal equidistant projection factory is passed in.
        return new GeoCoordinateTransformerFactoryImpl(
                Collections.<LonLatCoordinateTransformerFactory>singletonList(new AzimuthalEquidistantFactory()));
    }

    @Test
    void ppiAndCappiFromADataManagerVolume() throws Exception {
        try (DataManagerStandIn dm = new DataManagerStandIn(0)) {
            String volumeId = UUID.randomUUID().toString();
            HttpResponse<String> posted = HttpClient.newHttpClient().send(HttpRequest.newBuilder(
                    URI.create(dm.apiUrl() + "volumes/" + volumeId))
                    .POST(HttpRequest.BodyPublishers.ofByteArray(volume())).build(), HttpResponse.BodyHandlers.ofString());
            assertEquals(201, posted.statusCode());
            RpgRadarProvider radars = new RpgRadarProviderProtobuf(new DataManagerRestClientImpl(dm.apiUrl(), dm.vspApiUrl()));

            // One map serves both generators: width and height stay, and elevation matches the
            // first sweep's 0.5.
            Map<String, Object> params = new HashMap<>();
            params.put("scanId", volumeId);
            params.put("moment", MomentLabel.Z);
            params.put("width", 200);
            params.put("height", 200);
            params.put("elevation", 0.5);
            BufferedImage ppi = png(new PpiProductGenerator(ctf(), params, radars), "ppi.png");
            assertEquals(200, ppi.getWidth());
            // north-east of the centre is echo, south-west is not
            assertNotEquals(ppi.getRGB(140, 60), ppi.getRGB(60, 140));

            // elevation is removed and altitude 2000 put in its place, so the CAPPI generator gets
            // only the height to cut at.
            params.remove("elevation");
            params.put("altitude", 2000);
            BufferedImage cappi = png(new CappiProductGenerator(ctf(), params, radars), "cappi.png");
            assertEquals(200, cappi.getHeight());
            assertNotEquals(cappi.getRGB(140, 60), cappi.getRGB(60, 140));
        }
    }

    @Test
    void aHeightReadFromItsScaleEncodesBackToTheSameValue() {
        // Raw 51 reads as 5.0 km; a tops product's threshold of 5.0 km must find it again.
        DataScaleConverter heights = new RpgDataScale(DataType.HEIGHT).dataScaleConverter;
        // getDataValue turns raw 51 into a height and getIntValue turns it back into a raw value;
        // the result must be 51, not 50.
        assertEquals(51, heights.getIntValue(heights.getDataValue(51)));
    }

    @Test
    void aScaleLimitedToFewerStepsStaysValid() {
        // 20 bins of 1 from 0.5 limited to 10 bins of 2: the start must be at least half the new step.
        assertTrue(RpgStepScale.limitSteps(0.5, 1, 20, 10).isValid());
    }

    @Test
    void aSpectralWidthReadFromItsScaleEncodesBackToTheSameValue() {
        // Raw 29 reads as 0.29 m/s, which is 28.999... hundredths in binary.
        DataScaleConverter widths = new RpgDataScale(DataType.SPECTRAL_WIDTH).dataScaleConverter;
        // The round trip must give 29, not 28, so getIntValue does not simply truncate.
        assertEquals(29, widths.getIntValue(widths.getDataValue(29)));
    }

    @Test
    void aBlurTooSmallForAKernelLeavesTheNonmapDataAsItIs() {
        int[] data = {10, 20, 30, 40};
        // A 2 x 2 raster with blur 0.05: smooth must return the same four values, and since
        // assertArrayEquals compares contents, a copy passes as well as the input array.
        assertArrayEquals(data, RasterSmoothingUtils.smooth(2, 2,
                new RpgDataScale(DataType.REFLECTIVITY).dataScaleConverter, 0.05, data));
    }
}
