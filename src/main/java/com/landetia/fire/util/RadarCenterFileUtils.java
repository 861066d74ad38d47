/*
 * Persists a map from Srs to LonLat as a properties file whose path is taken from a system
 * property. readCenters parses each entry, treating the key as an EPSG code and the value as
 * "longitude, latitude". writeCenters builds the same value format from Srs.getData() keys and
 * writes it through an in-memory buffer.
 */
package com.landetia.fire.util;

import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.platform.core.shared.dto.Srs;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class RadarCenterFileUtils {

  private static final Logger LOGGER = LoggerFactory.getLogger(RadarCenterFileUtils.class);

  /**
   * This is the name of the system property, not the file name itself.
   */
  public static final String RADAR_CENTERS_FILE_NAME = "radar.centers.file.name";

  private RadarCenterFileUtils() {

    throw new AssertionError("Utility class");
  }

  public static Map<Srs, LonLat> readCenters() {

    Properties properties;
    try {
      properties = getProperties(getRadarCenterFile());
    } catch (final Exception e) {
      LOGGER.info("Missing: " + RADAR_CENTERS_FILE_NAME + " - continuing with empty set of AzEq sites.");
      properties = new Properties();
    }

    final Map<Srs, LonLat> result = new HashMap<>();

    for (Map.Entry<Object, Object> e : properties.entrySet()) {

      // A key such as "123" becomes the Srs "EPSG:123".
      Srs srs = new Srs("EPSG:" + e.getKey().toString());

      String value = e.getValue().toString();
      // With a limit of 2, the value "12.5, 48.1" splits into "12.5" and " 48.1", then each part
      // is trimmed. These parse steps are outside the try, so a value with no comma or a
      // non-number makes readCenters throw.
      String[] split = value.split(",", 2);
      double longitude = Double.parseDouble(split[0].trim());
      double latitude = Double.parseDouble(split[1].trim());

      result.put(srs, new LonLat(longitude, latitude));
    }

    return result;
  }

  public static void writeCenters(final Map<Srs, LonLat> centers) throws IOException {

    File file = getRadarCenterFile();

    Properties properties = new Properties();

    for (Map.Entry<Srs, LonLat> e : centers.entrySet()) {
      // Writes the "lon, lat" form that readCenters splits and trims.
      properties.put(e.getKey().getData(), e.getValue().getLongitude() + ", " + e.getValue().getLatitude());
    }

    writeProperties(file, properties);
  }

  public static File getRadarCenterFile() {

    // If the property is unset, the File constructor throws NullPointerException. readCenters
    // catches it; writeCenters does not.
    return new File(System.getProperty(RADAR_CENTERS_FILE_NAME));
  }

  private static void writeProperties(final File file, final Properties properties) throws IOException {

    ByteArrayOutputStream baos = new ByteArrayOutputStream();

    properties.store(baos, "A list of radar centers, generated programmatically...");

    FileUtils.writeByteArrayToFile(file, baos.toByteArray());
  }

  private static Properties getProperties(final File file) throws IOException {

    final Properties properties;
    // Try-with-resources closes both streams even when load fails, and the IOException still
    // reaches the caller.
    try (FileInputStream fis = new FileInputStream(file);
         BufferedInputStream bis = new BufferedInputStream(fis)) {
      properties = new Properties();
      properties.load(bis);
    }

    return properties;
  }
}
