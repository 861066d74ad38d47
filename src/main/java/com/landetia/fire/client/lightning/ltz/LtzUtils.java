/*
 * Time helpers for LTZ reports. Timestamp strings are parsed with the browser's JavaScript Date
 * and turned into epoch milliseconds. The difference between forecast and reference times gives a
 * whole-minute offset, which computeForecastIndex clamps to one of six forecast slots.
 */
package com.landetia.fire.client.lightning.ltz;

import com.google.gwt.core.client.JsDate;

public final class LtzUtils {

    private LtzUtils() {
    }

    public static int computeForecastMinute(String referenceTime, String forecastTime) {
        long refMillis = parseLtzReportMillis(referenceTime);
        long forecastMillis = parseLtzReportMillis(forecastTime);
        return computeForecastMinute(refMillis, forecastMillis);
    }

    public static int computeForecastMinute(long referenceTimeMillis, long forecastTimeMillis) {
        // Integer division truncates toward zero, so 25 min 59 s gives 25, and a forecast before
        // the reference gives a negative value.
        return (int)((forecastTimeMillis - referenceTimeMillis) / (60L * 1000L));  // in minutes
    }

    public static int computeForecastIndex(int forecastMinute) {
        // For example, minute 35 gives 3, clamped to 3, minus 1 gives index 2; minute 5 gives 0,
        // raised to 1, giving index 0; minute 90 gives 9, capped at 6, giving index 5.
        return Math.max(1, Math.min(forecastMinute / 10, 6)) - 1;  // index 0..5 for the 10..60 minute forecasts
    }

    public static JsDate parseLtzReportTimeStamp(String reportTimeStamp) {
        // Parsing is left to JsDate.create, that is, to the browser's Date string handling.
        return JsDate.create(reportTimeStamp);
    }

    public static long parseLtzReportMillis(String reportTimeStamp) {
        return (long) parseLtzReportTimeStamp(reportTimeStamp).getTime();
    }

    public static long parseLtzReportMillis(LtzReportGrouped report) {
        return parseLtzReportMillis(report.reportTimeStamp());
    }

}
