/*
 * Wraps one LTZ storm forecast and exposes its fields as a map of string keys to string values,
 * which toString prints in a fixed key order. asMap parses the reference and forecast timestamps
 * to epoch milliseconds, derives the forecast minute from them, and converts velocity. It returns
 * an empty map when the wrapper or its storm is null.
 */
package com.landetia.fire.client.lightning;

import com.landetia.fire.client.lightning.ltz.LtzStormForecast;
import com.landetia.fire.client.lightning.ltz.LtzUtils;
import com.landetia.wx.localization.shared.datavalue.UnitUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * A collection of attributes of an LTZ storm forecast.
 */
public final class LtzAttributes {

    /**
     * These keys serve both as map keys and as the print order used by toString.
     */
    public static final String STORM_ID_KEY = "stormId";
    public static final String SEVERE_KEY = "severe";
    public static final String BEARING_KEY = "bearing";
    public static final String VELOCITY_KEY = "velocity";
    public static final String VELOCITY_LAT_KEY = "velocityLat";
    public static final String VELOCITY_LON_KEY = "velocityLon";
    public static final String CENTROID_LAT_KEY = "centroidLat";
    public static final String CENTROID_LON_KEY = "centroidLon";
    public static final String REFERENCE_TIME_KEY = "referenceTime";
    public static final String FORECAST_TIME_KEY = "forecastTime";
    public static final String FORECAST_MINUTE_KEY = "forecastMinute";
    public static final String VELOCITY_RELIABILITY_KEY = "velocityReliability";
    private final LtzStormForecast storm;

    public LtzAttributes(LtzStormForecast storm) {
        this.storm = storm;
    }

    @Override
    public String toString() {
        // Only these six keys are printed. Centroid, times, forecast minute and reliability stay
        // in the map but are left out of the text.
        String[] order = new String[] { STORM_ID_KEY, SEVERE_KEY, BEARING_KEY, VELOCITY_KEY, VELOCITY_LAT_KEY,
            VELOCITY_LON_KEY };
        return toString("LtzAttributes", order, asMap(this));
    }

    /**
     * Keys missing from values print as empty quotes. For example, an empty map gives
     * name{stormId='', severe='', ...}.
     */
    public static String toString(String name, String[] keyOrder, Map<String, String> values) {
        StringBuilder sb = new StringBuilder(name);
        sb.append('{');
        // Empty before the first key and ", " after it, so separators appear only between pairs.
        String prefix = "";
        for (String key : keyOrder) {
            sb.append(prefix);
            prefix = ", ";
            sb.append(key).append("='").append(values.getOrDefault(key, "")).append('\'');
        }
        sb.append('}');
        return sb.toString();
    }

    public static Map<String, String> asMap(LtzAttributes attributes) {
        Map<String, String> map = new HashMap<>();
        if (attributes != null && attributes.storm != null) {
            LtzStormForecast s = attributes.storm;
            // If parsing throws, asMap exits before any entry is put into the map.
            long referenceTime = LtzUtils.parseLtzReportMillis(s.referenceTime());
            long forecastTime = LtzUtils.parseLtzReportMillis(s.forecastTime());
            int forecastMinute = LtzUtils.computeForecastMinute(referenceTime, forecastTime);
            map.put(STORM_ID_KEY, String.valueOf(s.stormId()));
            map.put(SEVERE_KEY, String.valueOf(s.severe()));
            // Velocity passes through UnitUtils.mpsToKmph before storage; the other numeric values
            // are stored as received.
            map.put(VELOCITY_KEY, String.valueOf(UnitUtils.mpsToKmph(s.velocity())));
            map.put(BEARING_KEY, String.valueOf(s.bearing()));
            map.put(VELOCITY_LAT_KEY, String.valueOf(s.velocityLat()));
            map.put(VELOCITY_LON_KEY, String.valueOf(s.velocityLon()));
            map.put(CENTROID_LAT_KEY, String.valueOf(s.centroid().latitude()));
            map.put(CENTROID_LON_KEY, String.valueOf(s.centroid().longitude()));
            map.put(REFERENCE_TIME_KEY, String.valueOf(referenceTime));
            map.put(FORECAST_TIME_KEY, String.valueOf(forecastTime));
            map.put(FORECAST_MINUTE_KEY, String.valueOf(forecastMinute));
            // Stored exactly as returned rather than through String.valueOf, so the map holds
            // whatever that method yields.
            map.put(VELOCITY_RELIABILITY_KEY, s.velocityReliabilityValue());
        }
        return map;
    }

}
