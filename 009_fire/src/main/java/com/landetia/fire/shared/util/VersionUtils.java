package com.landetia.fire.shared.util;

/**
 * Utility class for tasks related to release versions.
 */
public class VersionUtils {

  private VersionUtils() {

  }

  /**
   * Takes version like "1.2.3" and returns an integer representation thereof (for easy comparison purposes).
   * At most three dot-separated numeric parts are supported; missing parts are treated as zeros. The valid
   * number format allows starting with zero(s). Each number part has to be between 0 and 999 (incl.)
   * to avoid overflows. If parsing fails or anything is left over, defval is returned. Examples:
   *
   *  "1.2.3"  --> 1002003
   *  "1.2"    --> 1002000
   *  "1"      --> 1000000
   *  "1.2.3.4" --> defval
   *  "1.18.1-SNAPSHOT" --> defval
   *  "1.-1.3" --> defval
   *
   * @param version The version to be converted. Only "1.2.3" syntax (with up-to 3 parts) supported.
   * @param defval default to be returned in case version is null, empty or malformed
   * @return an integer representation of the version, or defval
   */
  public static int getVersionComparable(final String version, final int defval) {

    int verInt = defval;

    if (version == null) {
      return verInt;
    }
    int vlen = version.length();
    if (vlen == 0) {
      return verInt;
    }

    try {

      int v = 0;
      int numParts = 0; // number of parts parsed
      int spos = 0; // start position of the number in the string
      // epos is always the next dot or the string length, so substring(spos, epos) is exactly one
      // part.
      int epos = indexOrLen(version, spos); // end position for the next number found

      while (numParts < 3 && spos < vlen) {

        // An empty part, as in "1..2" or "1.2.", fails to parse and yields defval through the
        // catch.
        final int nextPart = Integer.parseInt(version.substring(spos, epos));

        // Keeping each part to three digits makes the largest result 999999999, which fits in an
        // int.
        if (nextPart < 0 || nextPart > 999) {
          return defval;
        }
        v = (v * 1000) + nextPart;

        numParts++;
        // Steps over the dot. When the last part ends at the string end, spos becomes vlen + 1.
        spos = epos + 1;
        epos = indexOrLen(version, spos);
      }

      if (spos > vlen) { // whole string consumed - pad missing parts with zeros
        for (int i = numParts; i < 3; i++) {
          v *= 1000;
        }
      } else { // characters left over, malformed input - return safe default
        return verInt;
      }
      verInt = v;
    } catch (NumberFormatException e) {
      return verInt;
    }

    return verInt;
  }

  /**
   * Takes a version and a position therein, attempts to find the next dot or the end of the string, whichever comes
   * first.
   *
   * @param version The version string to be examined
   * @param spos The search starting position
   * @return The location of the next dot, or the length of the version string, whichever was found first
   */
  private static int indexOrLen(final String version, final int spos) {

    int pos = version.indexOf('.', spos);
    return pos >= 0 ? pos : version.length();
  }
}
