/*
 * Drives GeoserverConfigureApp against GeoServerStandIn, with the radar centers file named through
 * a system property that is cleared after each test. With two centers, one CRS is expected per
 * center code, with the center as the origin in its WKT, and the registered cache layer is
 * expected to be truncated. A second run with --noclear must truncate nothing more. An empty
 * centers file must return 1 before any cache is touched.
 */
package com.landetia.fire.geoserver;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.landetia.fire.util.RadarCenterFileUtils;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.geoserver.GeoServerStandIn;

class GeoserverConfigureAppTest {

    @TempDir
    Path dir;

    @AfterEach
    void clearCentersFile() {
        System.clearProperty(RadarCenterFileUtils.RADAR_CENTERS_FILE_NAME);
    }

    @Test
    void configurePutsOneProjectionPerCenterAndTruncatesCaches() throws Exception {
        // Each line maps a code to a longitude and a latitude: 741001=26.3, 62.4 becomes
        // longitude_of_origin 26.3 and latitude_of_origin 62.4 in the WKT checked below.
        Path centers = Files.write(dir.resolve("radar_centers.properties"),
                "741000=24.87, 60.9\n741001=26.3, 62.4\n".getBytes());
        System.setProperty(RadarCenterFileUtils.RADAR_CENTERS_FILE_NAME, centers.toString());

        try (GeoServerStandIn geoServer = new GeoServerStandIn(0)) {
            geoServer.start();
            // The cache layer is registered first so that truncation has something to act on.
            geoServer.addGwcLayer("landetia:radars");

            assertEquals(0, new GeoserverConfigureApp().main(new String[] { "-url", geoServer.getUrl() }));

            Map<String, String> crsList = geoServer.getCrsList();
            assertEquals(new HashSet<>(Arrays.asList("741000", "741001")), crsList.keySet());
            String wkt = crsList.get("741001");
            assertTrue(wkt.contains("PROJECTION[\"VAI_Azimuthal_Equidistant\"]"), wkt);
            assertTrue(wkt.contains("PARAMETER[\"latitude_of_origin\", 62.4]"), wkt);
            assertTrue(wkt.contains("PARAMETER[\"longitude_of_origin\", 26.3]"), wkt);
            assertTrue(wkt.contains("AUTHORITY[\"EPSG\",\"741001\"]"), wkt);
            assertEquals(Collections.singletonList("landetia:radars"), geoServer.getTruncatedLayers());

            // Unchanged projections with --noclear: nothing is truncated or written again.
            assertEquals(0, new GeoserverConfigureApp().main(new String[] { "-url", geoServer.getUrl(), "--noclear" }));
            // The list still holds only the entry from the first run, so the second run truncated
            // nothing.
            assertEquals(1, geoServer.getTruncatedLayers().size());
        }
    }

    @Test
    void noCentersStopsBeforeGeoServerIsContacted() throws Exception {
        Path centers = Files.write(dir.resolve("radar_centers.properties"), new byte[0]);
        System.setProperty(RadarCenterFileUtils.RADAR_CENTERS_FILE_NAME, centers.toString());

        try (GeoServerStandIn geoServer = new GeoServerStandIn(0)) {
            geoServer.start();
            geoServer.addGwcLayer("landetia:radars");

            assertEquals(1, new GeoserverConfigureApp().main(new String[] { "-url", geoServer.getUrl() }));
            assertTrue(geoServer.getTruncatedLayers().isEmpty());
        }
    }
}
