/*
 * Runs the input path end to end. The test writes two volume description files and installs a
 * raw2pb shell script that runs stubs.datamanager.Raw2Pb on the test classpath. It then calls
 * DataManagerInputApplication.main with user.dir pointed at the temporary directory. Afterwards it
 * reads the DataManagerStandIn's contents back through DataManagerRestClientImpl: scan times,
 * volume configuration, a single-moment sweep and the source. user.dir is a JVM-wide property, so
 * it is restored right after main and again in the finally block.
 */
package com.landetia.fire.datamanager.input;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.landetia.fire.datamanager.rest.client.DataManagerRestClient;
import com.landetia.fire.datamanager.rest.client.DataManagerRestClientImpl;
import com.landetia.fire.datamanager.rest.dto.DMRestSweepConfiguration;
import com.landetia.fire.datamanager.rest.dto.DMRestVolume;
import com.landetia.fire.datamanager.rest.dto.DMRestVolumeConfiguration;
import com.landetia.fire.protobuf.input.CompSweep;
import com.landetia.fire.shared.dto.DateTimeImpl;
import com.landetia.fire.shared.dto.LiveProductTime;
import com.landetia.fire.shared.dto.SourceId;
import com.landetia.jx.core.time.JxDateTimeBuilder;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.datamanager.DataManagerStandIn;

/**
 * DataManagerInputApplication pumps two volumes (converted by the raw2pb stand-in) into the Data
 * Manager stand-in; DataManagerRestClientImpl reads back their times, configuration and a sweep moment.
 */
class DataManagerInputApplicationTest {

    /**
     * JUnit creates a new directory for each test and removes it afterwards.
     */
    @TempDir
    Path dir;

    /** A volume description for the raw2pb stand-in: 36 rays of 50 bins, echo in bins 10-19. */
    static List<String> volume(String start, String end) {
        // Header keys first, the two sweep lines giving angles 0.5 and 1.5; then 36 ray lines per
        // sweep at azimuths 0, 10, … 350.
        List<String> lines = new ArrayList<>(Arrays.asList("name=PPI_TASK", "radar=KER", "latitude=60.9",
                "longitude=24.87", "altitude=100", "start=" + start, "end=" + end, "moment=Z", "bins=50",
                "binLength=1000", "sweep=0.5", "sweep=1.5"));
        for (int sweep = 0; sweep < 2; sweep++) {
            for (int ray = 0; ray < 36; ray++) {
                // Ray line: sweep index, azimuth in degrees, then one value for each of the 50
                // bins.
                StringBuilder line = new StringBuilder("ray " + sweep + " " + (ray * 10));
                for (int bin = 0; bin < 50; bin++) {
                    // 30 dBZ ring in bins 10-19, below threshold elsewhere
                    line.append(' ').append(bin >= 10 && bin < 20 ? 32768 + 3000 : 0);
                }
                lines.add(line.toString());
            }
        }
        return lines;
    }

    /** Installs the raw2pb stand-in where the application looks for it (the working directory). */
    static void installRaw2pb(Path dir) throws Exception {
        // The script runs this same JVM with this classpath and passes all its arguments on
        // through "$@".
        Path raw2pb = Files.write(dir.resolve("raw2pb"), Arrays.asList("#!/bin/sh",
                "exec '" + Paths.get(System.getProperty("java.home"), "bin", "java") + "' -cp '"
                        + System.getProperty("java.class.path") + "' stubs.datamanager.Raw2Pb \"$@\""));
        // setExecutable returns false when the permission could not be set, and the application
        // can only run the script once it is executable.
        assertTrue(raw2pb.toFile().setExecutable(true));
    }

    @Test
    void sendsVolumesThatTheClientReadsBack() throws Exception {
        Path input = Files.createDirectory(dir.resolve("input"));
        Files.write(input.resolve("a.vol"), volume("2020-06-01T23:00:00Z", "2020-06-01T23:04:00Z"));
        Files.write(input.resolve("b.vol"), volume("2020-06-01T10:00:00Z", "2020-06-01T10:04:00Z"));
        installRaw2pb(dir);
        // Saved so it can be restored after main and in the finally block.
        String userDir = System.getProperty("user.dir");
        try (DataManagerStandIn dm = new DataManagerStandIn(0)) {
            // The application looks for raw2pb in user.dir, so the property is pointed at the
            // temporary directory while main runs.
            System.setProperty("user.dir", dir.toString());
            // Newest volume ends at the start date, the other the -t 12 h before it; one day is filled.
            DataManagerInputApplication.main(new String[] {"-i", input.toString(), "-u", dm.apiUrl(), "-d", "1",
                    "-t", "43200", "-start", "2020-06-02T00:00:00Z"});
            System.setProperty("user.dir", userDir);

            DataManagerRestClient client = new DataManagerRestClientImpl(dm.apiUrl(), dm.vspApiUrl());
            // The window from 2020-05-31 to 2020-06-02 covers both shifted volumes.
            List<LiveProductTime> times = client.getScanTimesByTaskName(new SourceId("KER"), "PPI_TASK",
                    new DateTimeImpl(JxDateTimeBuilder.fromString("2020-05-31T00:00:00Z")),
                    new DateTimeImpl(JxDateTimeBuilder.fromString("2020-06-02T00:00:00Z")), 1);
            assertEquals(2, times.size());
            // Oldest first: the other volume ends 12 h before the start date, at 12:00, and keeps
            // its 4-minute length, so it starts at 11:56.
            assertEquals("2020-06-01T11:56:00.000Z", times.get(0).getTime().toString());
            assertEquals("2020-06-02T00:00:00.000Z", times.get(1).getFinished().toString());
            // Both volumes have the same task, sweeps and bins, so they share one volume
            // configuration.
            assertEquals(times.get(0).getVolumeConfigId(), times.get(1).getVolumeConfigId());

            // The newer volume's scan id is its volume UUID.
            UUID volumeId = UUID.fromString(times.get(1).getScanId());
            DMRestVolumeConfiguration configuration = client.getVolumeConfiguration(volumeId);
            assertEquals("PPI_TASK", configuration.getName());
            // Index 1 in the first group is the second sweep, angle 1.5.
            DMRestSweepConfiguration second = configuration.getSweepConfigurations().get(0).get(1);
            assertEquals(1.5, second.getAngle());
            assertEquals(Arrays.asList("Z"), second.getMoments());
            assertEquals(50, second.getRayConfigurations().get(0).getStepScaleCount());

            DMRestVolume volume = client.getVolume(volumeId.toString());
            CompSweep.Sweep sweep = client.getSweepWithSingleMoment(volume.getSweeps().get(0).get(1), "Z");
            assertEquals(36, sweep.getRayCount());
            assertEquals("Z", sweep.getSweepMoment(0).getMomentDescriptor().getDataDescriptor().getLabel());
            // 36 rays × 50 bins × 2 = 3600 uncompressed bytes.
            assertEquals(36 * 50 * 2, sweep.getSweepMoment(0).getData().getUncompressedSize());

            // The radar became a source; its IRIS id is kept in the custom data.
            assertEquals("KER", client.getSources().iterator().next().getCustomData().asMap().get("vwr_radar_id_value_IRIS"));
            // The latitude 60.9 from the volume header comes back as the location's y.
            assertEquals(60.9, client.getSourceLocation(new SourceId("KER")).getY(), 1e-9);
        } finally {
            // Restores user.dir even when main or an assertion throws.
            System.setProperty("user.dir", userDir);
        }
    }
}
