/*
 * Creates JxDateTimeImpl instances from the clock, epoch milliseconds, a java.util.Date, checked
 * UTC calendar fields, or ISO-8601 text. fromString reads the text by fixed character positions
 * into local fields and an offset. It passes the fields to fromParts for range checks and
 * conversion through JxDateTimeImpl.toMillis, then shifts the result by the offset. Any parse or
 * range failure inside fromString comes out as one IllegalArgumentException naming the input text.
 */
package com.landetia.jx.core.time;

import java.util.Date;

/**
 * Builds {@link JxDateTime}s.
 */
public final class JxDateTimeBuilder {
    private JxDateTimeBuilder() {
        throw new AssertionError("Utility class");
    }

    public static JxDateTime fromNow() {
        return new JxDateTimeImpl(System.currentTimeMillis());
    }

    public static JxDateTime fromMillis(long millis) {
        return new JxDateTimeImpl(millis);
    }

    public static JxDateTime fromDate(Date date) {
        // A null date throws NullPointerException from getTime.
        return new JxDateTimeImpl(date.getTime());
    }

    /**
     * From UTC calendar fields; out-of-range fields are rejected.
     */
    public static JxDateTime fromParts(int year, JxDateTimeMonth month, int day, int hour, int minute, int second,
            int millisecond) {
        // The year is not range-checked, but the day is checked against that year's month length,
        // so day 29 of FEB passes only in leap years.
        int m = month.getNum();
        check(day, 1, JxDateTimeImpl.daysInMonth(year, m), "day");
        check(hour, 0, 23, "hour");
        check(minute, 0, 59, "minute");
        check(second, 0, 59, "second");
        check(millisecond, 0, 999, "millisecond");
        return new JxDateTimeImpl(JxDateTimeImpl.toMillis(year, m, day, hour, minute, second, millisecond));
    }

    private static void check(int value, int min, int max, String field) {
        if (value < min || value > max) {
            throw new IllegalArgumentException("Value " + value + " of " + field + " is out of range " + min + "-" + max);
        }
    }

    /**
     * Parses ISO-8601: "yyyy-MM-dd", or "yyyy-MM-ddTHH:mm[:ss[.fraction]]" followed by "Z", an offset
     * "+hh:mm", "+hhmm", "+hh", or nothing (UTC). A space may stand for the 'T'.
     */
    public static JxDateTime fromString(String text) {
        if (text == null) {
            throw new IllegalArgumentException("Date-time text is null");
        }
        String s = text.trim();
        try {
            // The date part is fixed-width: four year digits, with dashes at positions 4 and 7;
            // shorter or misaligned text is rejected before any parsing.
            if (s.length() < 10 || s.charAt(4) != '-' || s.charAt(7) != '-') {
                throw new IllegalArgumentException();
            }
            int year = Integer.parseInt(s.substring(0, 4));
            int month = Integer.parseInt(s.substring(5, 7));
            int day = Integer.parseInt(s.substring(8, 10));
            int hour = 0;
            int minute = 0;
            int second = 0;
            int millis = 0;
            long offsetMillis = 0;
            int pos = 10;
            // Hours and minutes must be two digits each; a missing colon or truncated text throws
            // inside expect or substring and is rewrapped below.
            if (pos < s.length() && (s.charAt(pos) == 'T' || s.charAt(pos) == 't' || s.charAt(pos) == ' ')) {
                hour = Integer.parseInt(s.substring(pos + 1, pos + 3));
                expect(s, pos + 3, ':');
                minute = Integer.parseInt(s.substring(pos + 4, pos + 6));
                pos += 6;
                if (pos < s.length() && s.charAt(pos) == ':') {
                    second = Integer.parseInt(s.substring(pos + 1, pos + 3));
                    pos += 3;
                    if (pos < s.length() && (s.charAt(pos) == '.' || s.charAt(pos) == ',')) {
                        int end = pos + 1;
                        while (end < s.length() && Character.isDigit(s.charAt(end))) {
                            end++;
                        }
                        // Any number of fraction digits is accepted, but only the first three are
                        // kept, right-padded: '.5' gives 500 ms and '.123456' gives 123 ms.
                        String fraction = (s.substring(pos + 1, end) + "000").substring(0, 3);
                        millis = Integer.parseInt(fraction);
                        pos = end;
                    }
                }
                if (pos < s.length()) {
                    char c = s.charAt(pos);
                    if (c == 'Z' || c == 'z') {
                        pos++;
                    } else if (c == '+' || c == '-') {
                        // The offset runs to the end of the text with colons removed, so '+05:30'
                        // becomes '0530', giving 5 h 30 min; only 2 or 4 digits pass.
                        String off = s.substring(pos + 1).replace(":", "");
                        int oh = Integer.parseInt(off.substring(0, 2));
                        int om = off.length() >= 4 ? Integer.parseInt(off.substring(2, 4)) : 0;
                        if (off.length() != 2 && off.length() != 4) {
                            throw new IllegalArgumentException();
                        }
                        offsetMillis = (c == '+' ? 1 : -1) * (oh * JxDateTimeImpl.MILLIS_PER_HOUR + om * JxDateTimeImpl.MILLIS_PER_MINUTE);
                        pos = s.length();
                    }
                }
            }
            // Leftover characters, such as text after a date with no 'T', are rejected here.
            if (pos != s.length()) {
                throw new IllegalArgumentException();
            }
            // Fields are validated as written (local time) before the offset is subtracted:
            // 'T10:00+02:00' gives 08:00 UTC, and a '-' offset adds time instead.
            JxDateTime utc = fromParts(year, JxDateTimeMonth.fromNum(month), day, hour, minute, second, millis);
            return utc.minus(offsetMillis);
        } catch (RuntimeException e) {
            throw new IllegalArgumentException("Invalid ISO-8601 date-time: " + text, e);
        }
    }

    private static void expect(String s, int pos, char c) {
        if (s.charAt(pos) != c) {
            throw new IllegalArgumentException();
        }
    }
}
