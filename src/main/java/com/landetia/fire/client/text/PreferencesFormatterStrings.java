/*
 * Localizable display text for the formatters: unit labels, the degree symbol, and patterns whose
 * {0} and {1} receive the formatted value and its unit or symbol.
 */
package com.landetia.fire.client.text;

import com.landetia.wx.localization.StringBundle;

public interface PreferencesFormatterStrings extends StringBundle {
    @Default("°")
    String degreeSymbol();

    @Default("{0}{1}")
    String formatDegrees(String value, String symbol);

    @Default("km/h")
    String velocityMetric();

    @Default("mph")
    String velocityImperial();

    @Default("knots")
    String velocityAviation();

    @Default("{0} {1}")
    String formatVelocity(String value, String units);
}
