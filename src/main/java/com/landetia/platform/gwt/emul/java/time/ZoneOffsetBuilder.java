/*
 * Builds ZoneOffset values from fields, total seconds or ISO text; the field and text paths end in
 * ofTotalSeconds, where the total is range-checked.
 */
package com.landetia.platform.gwt.emul.java.time;

import com.landetia.platform.gwt.emul.java.time.format.DateTimeParseException;

/**
 * Creates and checks zone offsets for {@link ZoneOffset}.
 */
final class ZoneOffsetBuilder {

    private ZoneOffsetBuilder() {
    }

    static ZoneOffset ofTotalSeconds(int totalSeconds) {
        if (Math.abs(totalSeconds) > ZoneOffset.MAX_SECONDS) {
            throw new IllegalArgumentException("Zone offset not in valid range: " + totalSeconds);
        }
        return new ZoneOffset(totalSeconds);
    }

    static ZoneOffset of(int hours, int minutes, int seconds) {
        // Nonzero minutes and seconds must share the sign of nonzero hours, and each must stay
        // within ±59; hours are bounded only by the total check.
        if ((hours > 0 && (minutes < 0 || seconds < 0)) || (hours < 0 && (minutes > 0 || seconds > 0))
                || Math.abs(minutes) > 59 || Math.abs(seconds) > 59) {
            throw new IllegalArgumentException("Zone offset fields are invalid: " + hours + ", " + minutes + ", " + seconds);
        }
        return ofTotalSeconds(hours * 3600 + minutes * 60 + seconds);
    }

    /**
     * Reads "Z", "+h", "+hh", "+hh:mm", "+hhmm", "+hh:mm:ss" or "+hhmmss" (or with "-").
     */
    static ZoneOffset of(String offsetId) {
        if ("Z".equals(offsetId)) {
            return ZoneOffset.UTC;
        }
        try {
            final char sign = offsetId.charAt(0);
            if (sign != '+' && sign != '-') {
                throw new DateTimeParseException("Invalid zone offset: " + offsetId, offsetId, 0);
            }
            // Colons are dropped, so "+05:30" and "+0530" both become "0530"; one or two digits
            // are read as hours alone.
            final String digits = offsetId.substring(1).replace(":", "");
            final int hours = Integer.parseInt(digits.length() <= 2 ? digits : digits.substring(0, 2));
            final int minutes = digits.length() >= 4 ? Integer.parseInt(digits.substring(2, 4)) : 0;
            final int seconds = digits.length() >= 6 ? Integer.parseInt(digits.substring(4, 6)) : 0;
            // The sign goes on every field so that of's sign check passes: "-05:30" gives of(-5,
            // -30, 0), which is -19,800 seconds.
            return sign == '-' ? of(-hours, -minutes, -seconds) : of(hours, minutes, seconds);
        } catch (RuntimeException e) {
            if (e instanceof DateTimeParseException) {
                throw e;
            }
            throw new DateTimeParseException("Invalid zone offset: " + offsetId, offsetId, 0, e);
        }
    }
}
