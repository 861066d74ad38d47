/*
 * Starts GeoserverConfigureAppMain in a separate JVM on the test class path, so that its exit code
 * can be checked without ending the test JVM. The config directory is passed only as a system
 * property, and the environment variable of the same name is removed. The run without a directory
 * really has none, and it is expected to return 2, while an unknown or missing command is expected
 * to return 1.
 */
package com.landetia.fire.geoserver;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GeoserverConfigureAppMainTest {

    @TempDir
    Path configDir;

    @Test
    void missingConfigDirAndBadCommandEndWithTheirExitCodes() throws Exception {
        assertEquals(2, run(null, "configure"));
        assertEquals(1, run(configDir, "no_such_command"));
        assertEquals(1, run(configDir));
    }

    private static int run(Path configDir, String... args) throws Exception {
        List<String> command = new ArrayList<>();
        command.add(Paths.get(System.getProperty("java.home"), "bin", "java").toString());
        command.add("-cp");
        command.add(System.getProperty("java.class.path"));
        if (configDir != null) {
            command.add("-DLANDETIA_RADARSW_CONFIG_DIR=" + configDir);
        }
        command.add(GeoserverConfigureAppMain.class.getName());
        command.addAll(Arrays.asList(args));
        // Output goes to a log file instead of a pipe, so a child that writes a lot cannot block
        // on a full buffer while waitFor is waiting.
        ProcessBuilder builder = new ProcessBuilder(command).redirectErrorStream(true)
                .redirectOutput(new File(System.getProperty("java.io.tmpdir"), "geoserver-configure-main-test.log"));
        builder.environment().remove("LANDETIA_RADARSW_CONFIG_DIR");
        return builder.start().waitFor();
    }
}
