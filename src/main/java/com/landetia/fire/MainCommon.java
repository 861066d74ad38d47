/*
 * Holds the startup steps and constants shared by Main and MainLocal. These are the listening port
 * and root context path, a configuration setup that ends the process on failure, and preparation
 * of an empty directory for Jetty's web app temporary files.
 */
package com.landetia.fire;

import ch.qos.logback.core.util.FileUtil;

import com.landetia.fire.util.ConfigurationUtils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Container for Main code shared between standard and local Main class.
 */
final class MainCommon {
    static final int PORT = 34080;
    static final String CONTEXT_PATH = "/";

    private MainCommon() {
        throw new AssertionError("Utility class");
    }

    static void configureConfigurationDirectory() {
        try {
            ConfigurationUtils.ensureConfigurationPropertiesSet();
        } catch (Exception e) {
            // Startup cannot continue without the required properties, so the process exits with
            // status 1 and configure runs only when the check passed.
            System.exit(1);
        }

        ConfigurationUtils.configure();
    }

    static File prepareExtractionDir() throws IOException {
        final Logger logger = LoggerFactory.getLogger(Main.class);

        Path tempPath = Paths.get(System.getProperty("user.home"), "tmp", "jetty-context");
        File tempDir = tempPath.toFile();

        // Only the parents, here ~/tmp, are created; jetty-context itself is made below.
        if (FileUtil.createMissingParentDirectories(tempDir)) {
            logger.info("Created parent directories for web app context dir {}", tempPath.toString());
        }

        // Deleting and recreating the directory leaves it empty on each start, dropping files from
        // an earlier run.
        FileUtils.deleteDirectory(tempDir);
        tempDir.mkdir();

        return tempDir;
    }
}
