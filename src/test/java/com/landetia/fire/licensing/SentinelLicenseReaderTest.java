/*
 * Checks that SentinelLicenseReader refuses input it cannot decode and a blank path, and how it
 * turns version strings into numbers.
 */
package com.landetia.fire.licensing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SentinelLicenseReaderTest {

    @AfterEach
    void shutdown() throws Exception {
        LicenseChecker.getInstance().shutdown();
    }

    @Test
    void licenceFileIsRefused(@TempDir Path dir) throws Exception {
        Path licenseFile = dir.resolve("license.lic");
        Files.writeString(licenseFile, "IRIS_Focus_Light_WR 3 seats\nIRIS_Focus_Lightning 2 seats\n");
        // The ini path points into the empty temporary directory; that file is never written.
        SentinelLicenseReader reader = new SentinelLicenseReader(dir.resolve("vsoweb-default.ini").toString());

        RuntimeException refused = assertThrows(RuntimeException.class,
                () -> reader.read(Files.readString(licenseFile)));
        assertTrue(refused.getMessage().startsWith("Could not decode license"), refused.getMessage());
        // A blank path is rejected when the reader is built, not when it reads.
        assertThrows(IllegalArgumentException.class, () -> new SentinelLicenseReader(" "));
    }

    @Test
    void versionFromLicenseString() {
        assertEquals(LicenseInfo.DEV_SNAPSHOT_VERSION, SentinelLicenseReader.getVersionFromLicenseString("DEV-SNAPSHOT"));
        // "3.2.1" becomes 3.21, the major version followed by the remaining digits; compared with
        // a tolerance because it is a double.
        assertEquals(3.21, SentinelLicenseReader.getVersionFromLicenseString("3.2.1"), 1e-9);
        // A version that cannot be parsed gives 0.0 instead of an exception.
        assertEquals(0.0, SentinelLicenseReader.getVersionFromLicenseString("3.x"));
    }
}
