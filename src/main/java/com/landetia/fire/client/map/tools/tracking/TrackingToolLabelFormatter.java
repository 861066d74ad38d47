/*
 * Formats the elapsed time between two instants as a localized label of hours and minutes, taking
 * unit words from MapStrings and dropping seconds.
 */
package com.landetia.fire.client.map.tools.tracking;

import com.landetia.fire.client.map.MapStrings;
import com.landetia.jx.core.time.JxDateTime;

public final class TrackingToolLabelFormatter {

    public static String hoursAndMinutes(final JxDateTime startTime, final JxDateTime endTime, final MapStrings msgs) {
        // Integer division truncates toward zero, so both parts keep the sign of the span: plus 90
        // minutes gives hours 1 and minutes 30, minus 90 minutes gives -1 and -30.
        final long difference = endTime.getMillis() - startTime.getMillis();
        final long dSeconds = difference / 1000;
        final long dMinutes = dSeconds / 60;
        final long dHours = dMinutes / 60;
        return labelFor(dMinutes % 60, dHours, msgs);
    }

    private static String labelFor(final long minutes, final long hours, final MapStrings msgs) {
        String hoursStr = "";
        String minutesStr = "";
        // A span of minus 30 minutes has hours 0, so either part may carry the sign; magnitudes
        // are printed and a single minus prefixed.
        final boolean negative = minutes < 0 || hours < 0;
        if (hours != 0) {
            final long absHours = Math.abs(hours);
            hoursStr = absHours + (absHours == 1 ? " " + msgs.hour() : " " + msgs.hours());
        }
        if (minutes != 0) {
            final long absMinutes = Math.abs(minutes);
            minutesStr = absMinutes + (absMinutes == 1 ? " " + msgs.minute() : " " + msgs.minutes());
        }
        // A span shorter than one minute leaves both parts empty and yields an empty string.
        String result = "";
        if (!hoursStr.isEmpty()) {
            result = hoursStr;
        }
        if (!minutesStr.isEmpty()) {
            if (!hoursStr.isEmpty()) {
                result += " ";
            }
            result += minutesStr;
        }
        if (negative) {
            result = "- " + result;
        }
        return result;
    }
}
