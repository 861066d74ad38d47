/*
 * Provides static helpers that turn degrees into text with a degree sign and a hemisphere letter,
 * at up to one or up to four decimals. Longitudes are wrapped before formatting. Latitudes outside
 * ±90 yield an empty string. Values within 0.001 of zero print as a plain 0° with no letter.
 */
package com.landetia.fire.client.map;

import com.google.gwt.i18n.client.NumberFormat;
import com.landetia.platform.core.shared.dto.LonLat;

public class LatLonFormatter {

  /**
   * The patterns show at most one and at most four decimals respectively.
   */
  private static final NumberFormat DEGREE_FORMAT = NumberFormat.getFormat(".#");
  private static final NumberFormat DEGREE_FORMAT_4_DEC = NumberFormat.getFormat(".####");

  private LatLonFormatter() {
    throw new AssertionError("Utility class");
  }

  /**
   * @param longitude the longitude
   * @return formatted longitude
   */
  public static String formatLongitude(double longitude) {
    return formatLongitude(longitude, DEGREE_FORMAT);
  }

  /**
   * @param latitude the latitude
   * @return formatted latitude
   */
  public static String formatLatitude(double latitude) {
    return formatLatitude(latitude, DEGREE_FORMAT);
  }

  /** @param longitude the longitude
   * @return formatted longitude (4 decimals precision)  */
  public static String formatLongitude4Dec(double longitude) {
    return formatLongitude(longitude, DEGREE_FORMAT_4_DEC);
  }

  /** @param latitude the latitude
   * @return formatted latitude (4 decimals precision) */
  public static String formatLatitude4Dec(double latitude) {
    return formatLatitude(latitude, DEGREE_FORMAT_4_DEC);
  }

  private static String formatLongitude(double longitude, NumberFormat numberFormat) {
    // The hemisphere letter is chosen from the wrapped value, not the input.
    longitude = LonLat.wrapLongitude(longitude);

    String direction = "";
    if (longitude < 0.0) {
      direction = "W";
    } else if (longitude > 0.0) {
      direction = "E";
    }

    // A value such as 0.0004 returns 0° even with the four-decimal format.
    if (Math.abs(longitude - 0.0) < 0.001) {
      return "0\u00b0";
    } else {
      // The sign is carried by the letter, so -122.5 with one decimal gives 122.5°W.
      return numberFormat.format(Math.abs(longitude)) + "\u00b0" + direction;
    }
  }

  private static String formatLatitude(double latitude, NumberFormat numberFormat) {
    // Out-of-range latitudes are rejected with an empty string rather than clamped.
    if (latitude < -90.0 || latitude > 90.0) {
      return "";
    }

    String direction = "";
    if (latitude < 0.0) {
      direction = "S";
    } else if (latitude > 0.0) {
      direction = "N";
    }

    if (Math.abs(latitude - 0.0) < 0.001) {
      return "0\u00b0";
    } else {
      return numberFormat.format(Math.abs(latitude)) + "\u00b0" + direction;
    }
  }

}
