/*
 * Formats velocity and bearing for display; the constants convert kilometres to miles and to
 * nautical miles.
 */
package com.landetia.fire.client.text;

public interface PreferencesFormatter {
    double KM_TO_MILES = 0.6213727366498069;
    double KM_TO_NM = 0.5399568034557235;

    String formatVelocity(double velocity);

    String formatDegrees(double value);
}
