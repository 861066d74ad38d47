/*
 * Formats velocities and bearings according to the user's units preference, and formats dates as
 * second-precision ISO 8601 timestamps in UTC. createUnitFormatter reads the preference once and
 * returns a formatter fixed to it. That formatter looks up its number formats by the same two keys
 * that addFormats puts into a caller's map.
 */
package com.landetia.fire.client.text;

import com.google.gwt.core.shared.GWT;
import com.google.gwt.i18n.client.DateTimeFormat;
import com.google.gwt.i18n.client.TimeZone;
import com.landetia.fire.client.FirePreferences;
import com.landetia.fire.client.factory.FireModule;
import com.landetia.fire.client.settings.UserPreferenceRepository;
import com.landetia.wx.localization.client.ClientLocalization;
import com.landetia.wx.localization.shared.dto.DataValueFormat;
import com.landetia.wx.localization.shared.dto.KnownUnit;
import com.landetia.wx.localization.shared.dto.UnitDataValueFormat;

import java.util.Date;
import java.util.Map;

public class FormatUtils {
    private static final String ISO8601_PATTERN_UTC_SECS = "yyyy-MM-dd'T'HH:mm:ss'Z'";

    /**
     * Built from JSON with no transitions and a zero offset, so formatting in it never shifts for
     * daylight saving.
     */
    public static final TimeZone UTC = TimeZone.createTimeZone(
            "{\"id\": \"UTC\", \"transitions\": [], \"names\": [\"Z\", \"UTC\"], \"std_offset\": 0}");

    private static final DateTimeFormat ISO_8601_FORMAT_UTC_SECS = DateTimeFormat.getFormat(ISO8601_PATTERN_UTC_SECS);

    private static final String BEARING_KEY = "DEGREES";
    private static final String KMH_KEY = "KMH";

    private static final PreferencesFormatterStrings STRINGS = GWT.create(PreferencesFormatterStrings.class);

    private FormatUtils() {

    }

    private static class PreferencesFormatterImpl implements PreferencesFormatter {

        /**
         * Multiplier from kilometres to the chosen distance unit; 1 for metric.
         */
        private final double fromKm;
        private final String velocityUnits;

        PreferencesFormatterImpl(String units) {

            // Any value other than IMPERIAL or AVIATION falls back to metric; units must not be
            // null, since switching on a null String throws NullPointerException.
            switch (units) {
                case "IMPERIAL":
                    fromKm = PreferencesFormatter.KM_TO_MILES;
                    velocityUnits = FormatUtils.STRINGS.velocityImperial();
                    break;
                case "AVIATION":
                    fromKm = PreferencesFormatter.KM_TO_NM;
                    velocityUnits = FormatUtils.STRINGS.velocityAviation();
                    break;
                default: // METRIC
                    fromKm = 1;
                    velocityUnits = FormatUtils.STRINGS.velocityMetric();
                    break;
            }
        }

        @Override
        public String formatVelocity(double velocity) {
            // Input is taken as km/h. For IMPERIAL, 100 becomes 100 × 0.6213727366498069 ≈ 62.137
            // before the KMH format renders it, and the result is then joined with the unit label.
            String valueStr = ClientLocalization.getDataValueFormatter(KMH_KEY).format(velocity * fromKm);
            return FormatUtils.STRINGS.formatVelocity(valueStr, velocityUnits);
        }

        @Override
        public String formatDegrees(double value) {
            String valueStr = ClientLocalization.getDataValueFormatter(BEARING_KEY).format(value);
            return FormatUtils.STRINGS.formatDegrees(valueStr, FormatUtils.STRINGS.degreeSymbol());
        }
    }

    public static PreferencesFormatter createUnitFormatter(FireModule fm) {
        UserPreferenceRepository prefs = fm.getPrefRepo();

        // The preference is read only here, so a later change to it needs a new formatter.
        String units = prefs.getStore(FirePreferences.UNITS_KEY).getValue();

        return new PreferencesFormatterImpl(units);
    }


    public static String formatISO8601(Date date) {
        // Passing UTC explicitly keeps the result independent of the browser's time zone.
        return ISO_8601_FORMAT_UTC_SECS.format(date, UTC);
    }

    public static void addFormats(Map<String, DataValueFormat> dataValueFormats) {
        dataValueFormats.put(BEARING_KEY, new UnitDataValueFormat(KnownUnit.DEGREE.getGenericUnit(), 1));
        dataValueFormats.put(KMH_KEY, new UnitDataValueFormat(KnownUnit.KMH.getGenericUnit(), 1));
    }
}
