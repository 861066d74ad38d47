/*
 * Builds the licenseInfo bean from FireAppServiceConfig outside Spring and checks that it reports
 * no features, both when a licence file is written and when it is missing. The helper writes an
 * INI file whose LICENSING section names the licence file and points a system property at that
 * INI. It then injects a configuration reader over the file into the private config field and
 * calls licenseInfo.
 */
package com.landetia.fire.server.spring.config;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.landetia.fire.licensing.LicenseInfo;
import com.landetia.fire.server.configuration.IniConfigurationAccessImpl;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.core.io.FileSystemResource;

/** The licenseInfo bean: the Sentinel stand-in refuses every licence, so the server starts unlicensed. */
class FireAppServiceConfigLicenseTest {

    @AfterEach
    void shutdown() throws Exception {
        // Removes the property the helper sets, so it does not reach later tests in the same JVM.
        System.clearProperty("ini.configuration.file.name");

    }

    private static LicenseInfo licenseInfo(Path dir, Path licenseFile) throws Exception {
        Path ini = dir.resolve("vsoweb-default.ini");
        // The licence path is written into the INI as is, so the bean reads it from the
        // configuration.
        Files.writeString(ini, "[LICENSING]\nlicense.file=" + licenseFile + "\n");
        System.setProperty("ini.configuration.file.name", ini.toString());
        FireAppServiceConfig serviceConfig = new FireAppServiceConfig();
        Field config = FireAppServiceConfig.class.getDeclaredField("config");
        config.setAccessible(true);
        config.set(serviceConfig, new IniConfigurationAccessImpl(new FileSystemResource(ini.toFile())));
        return serviceConfig.licenseInfo();
    }

    @Test
    void writtenLicenceFileIsRefused(@TempDir Path dir) throws Exception {
        Path licenseFile = dir.resolve("license.lic");
        Files.writeString(licenseFile, "IRIS_Focus_Light_WR 3 seats\nIRIS_Focus_Lightning 2 seats\n");
        LicenseInfo info = licenseInfo(dir, licenseFile);
        // The lock state is read from toString, and the assertion also prints that text on
        // failure.
        assertTrue(info.toString().contains("lock=BadLicense"), info.toString());
        assertTrue(info.getFeatures().isEmpty());
    }

    @Test
    void missingLicenceFileGivesNoLicense(@TempDir Path dir) throws Exception {
        LicenseInfo info = licenseInfo(dir, dir.resolve("missing.lic"));
        assertTrue(info.toString().contains("lock=NoLicense"), info.toString());
        assertTrue(info.getFeatures().isEmpty());
    }
}
