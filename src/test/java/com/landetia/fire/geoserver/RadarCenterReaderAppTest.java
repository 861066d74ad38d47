/*
 * Runs RadarCenterReaderApp against IrisSocketServerStandIn, which serves a sites file, then reads
 * back the properties file the app wrote to the path in the system property. The six lines define
 * two sites and four products. The composite product is expected to be ignored, and two locations
 * close together count as one radar. Codes are assigned from 741000 upward in order of longitude,
 * so VIM at 23.82 gets 741000 before KER at 24.87.
 */
package com.landetia.fire.geoserver;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.landetia.fire.util.RadarCenterFileUtils;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Properties;
import java.io.Reader;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.iris.IrisSocketServerStandIn;

class RadarCenterReaderAppTest {

    @TempDir
    Path dir;

    @AfterEach
    void clearCentersFile() {
        System.clearProperty(RadarCenterFileUtils.RADAR_CENTERS_FILE_NAME);
    }

    @Test
    void getCentersWritesOneCodePerRadarInLongitudeOrder() throws Exception {
        // This box is appended to the parameters of every product, so all of them share the same
        // box.
        String bbox = ",bbox=20.0|58.0|30.0|64.0";
        Path sites = Files.write(dir.resolve("iris-sites.txt"), Arrays.asList(
                "site KER Kerava",
                "site VIM Vimpeli",
                "product KER PPI productName=PPI_KER,dataType=2,radarRange=250000,radarLocation=24.87|60.9"
                        + bbox + ",isCompositeProduct=false",
                // Within 0.001 degrees of the first: the same radar.
                "product KER CAPPI productName=CAPPI_KER,dataType=2,radarRange=250000,radarLocation=24.8705|60.9004"
                        + bbox + ",isCompositeProduct=false",
                "product VIM PPI productName=PPI_VIM,dataType=2,radarRange=250000,radarLocation=23.82|63.1"
                        + bbox + ",isCompositeProduct=false",
                "product VIM PPI productName=PPI_COMP,dataType=2,radarRange=250000,radarLocation=26.0|62.0"
                        + bbox + ",isCompositeProduct=true"));
        Path centers = dir.resolve("radar_centers.properties");
        System.setProperty(RadarCenterFileUtils.RADAR_CENTERS_FILE_NAME, centers.toString());

        // The app is given only the host, so the server listens on a fixed port that the app is
        // expected to use when none is given.
        try (IrisSocketServerStandIn iris = new IrisSocketServerStandIn(sites, 30735)) {
            iris.start();
            assertEquals(0, new RadarCenterReaderApp().main(new String[] { "-s", "localhost" }));
        }

        Properties written = new Properties();
        try (Reader reader = Files.newBufferedReader(centers)) {
            written.load(reader);
        }
        // Two entries: the near-duplicate KER location and the composite product add none.
        assertEquals(2, written.size());
        assertEquals("23.82, 63.1", written.getProperty("741000"));
        assertEquals("24.87, 60.9", written.getProperty("741001"));
    }
}
