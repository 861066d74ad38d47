/*
 * Reads and writes a map from spatial reference systems to longitude/latitude centre points, kept
 * in a properties file whose path comes from the system property "radar.centers.file.name".
 * readCenters turns each key into an Srs by prefixing "EPSG:" and parses each value as "longitude,
 * latitude". writeCenters builds a fresh Properties from the map, keyed by each Srs's data string,
 * and replaces the file's whole content.
 */
package com.landetia.fire.server.util;

import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.platform.core.shared.dto.Srs;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Properties;

import org.apache.commons.io.FileUtils;

public final class RadarCenterFileUtils {
    public static final String RADAR_CENTERS_FILE_NAME = "radar.centers.file.name";

    private RadarCenterFileUtils() {
        throw new AssertionError("Utility class");
    }

    public static Map<Srs, LonLat> readCenters() throws IOException {
        final File file = getRadarCenterFile();

        Properties properties;
        try {
            properties = getProperties(file);
        }
        catch (final FileNotFoundException fnfe) {
            // A missing file yields an empty map instead of an error, while other I/O failures
            // still propagate to the caller.
            properties = new Properties();
        }

        final Map<Srs, LonLat> result = new HashMap<>();
        for (Entry<Object, Object> e : properties.entrySet()) {
            final Srs srs = new Srs("EPSG:" + e.getKey().toString());
            final String value = e.getValue().toString();
            // The limit of 2 splits only at the first comma, so "12.5, 41.9" gives longitude 12.5
            // and latitude 41.9. A value with no comma fails at split[1] with
            // ArrayIndexOutOfBoundsException.
            final String[] split = value.split(",", 2);
            final double longitude = Double.parseDouble(split[0].trim());
            final double latitude = Double.parseDouble(split[1].trim());
            result.put(srs, new LonLat(longitude, latitude));
        }
        return result;
    }

    public static void writeCenters(final Map<Srs, LonLat> centers) throws IOException {
        final File file = getRadarCenterFile();
        final Properties properties = new Properties();
        for (final Entry<Srs, LonLat> e : centers.entrySet()) {
            // Values are written with a space after the comma, which readCenters tolerates because
            // it trims each part.
            properties.put(e.getKey().getData(), e.getValue().getLongitude() + ", " + e.getValue().getLatitude());
        }
        writeProperties(file, properties);
    }

    public static File getRadarCenterFile() {
        // If the system property is unset, getProperty returns null and the File constructor
        // throws NullPointerException.
        return new File(System.getProperty(RADAR_CENTERS_FILE_NAME));
    }

    private static void writeProperties(final File file, final Properties properties) throws IOException {
        final ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The content is stored in memory first, so the file is written only after the whole text
        // is built. Properties.store also adds this comment line and a timestamp line.
        properties.store(baos, "A list of radar centers, generated programmatically...");
        FileUtils.writeByteArrayToFile(file, baos.toByteArray());
    }

    private static Properties getProperties(File file) throws IOException {
        try (FileInputStream fis = new FileInputStream(file); BufferedInputStream bis = new BufferedInputStream(fis);) {
            final Properties properties = new Properties();
            properties.load(bis);
            return properties;
        }
    }
}
