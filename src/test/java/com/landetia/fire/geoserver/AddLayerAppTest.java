/*
 * Runs AddLayerApp against GeoServerStandIn, using a zip of three zero-filled shapefile parts and
 * a minimal SLD written to a temporary directory. It then checks the layer, the style, the link
 * from the layer to its style and the cache layer that the server recorded. A second run without
 * -f is expected to return 1, because the layer already exists. A run with -f is expected to
 * succeed and still leave exactly one layer.
 */
package com.landetia.fire.geoserver;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.geoserver.GeoServerStandIn;

class AddLayerAppTest {

    @TempDir
    Path dir;

    @Test
    void addLayerPublishesShapefileWithStyleAndCacheLayer() throws Exception {
        Path zip = dir.resolve("radars.zip");
        try (ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(zip))) {
            for (String name : new String[] { "radars.shp", "radars.shx", "radars.dbf" }) {
                out.putNextEntry(new ZipEntry(name));
                out.write(new byte[100]);
            }
        }
        Path sld = dir.resolve("radar_points.sld");
        try (OutputStream out = Files.newOutputStream(sld)) {
            out.write(("<StyledLayerDescriptor version=\"1.0.0\" xmlns=\"http://www.opengis.net/sld\">"
                    + "<NamedLayer><Name>radar_points</Name><UserStyle><Name>radar_points</Name>"
                    + "</UserStyle></NamedLayer></StyledLayerDescriptor>").getBytes());
        }
        // args[1] stays null until the server has started and its URL is known.
        String[] args = { "-url", null, "-shp", zip.toString(), "-sld", sld.toString() };

        try (GeoServerStandIn geoServer = new GeoServerStandIn(0)) {
            geoServer.start();
            args[1] = geoServer.getUrl();

            // main returns its exit code instead of ending the JVM, so the test can call it
            // several times in a row.
            assertEquals(0, new AddLayerApp().main(args));

            assertEquals(Collections.singleton("landetia:radars"), geoServer.getLayers());
            assertEquals(Collections.singleton("landetia/radar_points"), geoServer.getStyles());
            String layer = geoServer.getLayerConfiguration("landetia:radars");
            assertTrue(layer.contains("<name>radar_points</name><workspace>landetia</workspace>"), layer);
            String cacheLayer = geoServer.getGwcLayers().get("landetia:radars");
            assertTrue(cacheLayer.contains("<gridSetName>EPSG:900913</gridSetName>"), cacheLayer);

            // The layer and its style exist now: without -f the run stops, with -f they are replaced.
            assertEquals(1, new AddLayerApp().main(args));
            // copyOf adds one extra slot, so -f is appended to otherwise identical arguments.
            String[] overwrite = Arrays.copyOf(args, args.length + 1);
            overwrite[args.length] = "-f";
            assertEquals(0, new AddLayerApp().main(overwrite));
            assertEquals(Collections.singleton("landetia:radars"), geoServer.getLayers());
        }
    }
}
