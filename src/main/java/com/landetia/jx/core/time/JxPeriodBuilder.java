/*
 * Creates JxPeriodImpl values from explicit fields, from a single unit, from a millisecond count
 * split into day-and-shorter fields, or from ISO-8601 duration text. fromString walks the text
 * once and switches into the time section at 'T'. It reads each signed number up to its unit
 * letter and maps the letter to a field through fieldIndex, so 'M' means months before 'T' and
 * minutes after it. Values collect in a seven-slot array in the JxPeriodImpl constructor's order.
 */
package com.landetia.jx.core.time;

/**
 * Builds {@link JxPeriod}s.
 */
public final class JxPeriodBuilder {
    private JxPeriodBuilder() {
        throw new AssertionError("Utility class");
    }

    public static JxPeriod fromParts(int years, int months, int days, int hours, int minutes, int seconds,
            int milliseconds) {
        return new JxPeriodImpl(years, months, days, hours, minutes, seconds, milliseconds);
    }

    /**
     * Splits the milliseconds into days, hours, minutes, seconds and milliseconds (all of the
     * sign of the amount).
     */
    public static JxPeriod fromMillis(long millis) {
        long rest = millis;
        // Java's / and % truncate toward zero, so every part keeps the sign: -90061001 ms gives -1
        // day, -1 h, -1 min, -1 s and -1 ms.
        int days = (int) (rest / JxDateTimeImpl.MILLIS_PER_DAY);
        rest %= JxDateTimeImpl.MILLIS_PER_DAY;
        int hours = (int) (rest / JxDateTimeImpl.MILLIS_PER_HOUR);
        rest %= JxDateTimeImpl.MILLIS_PER_HOUR;
        int minutes = (int) (rest / JxDateTimeImpl.MILLIS_PER_MINUTE);
        rest %= JxDateTimeImpl.MILLIS_PER_MINUTE;
        int seconds = (int) (rest / JxDateTimeImpl.MILLIS_PER_SECOND);
        int ms = (int) (rest % JxDateTimeImpl.MILLIS_PER_SECOND);
        return new JxPeriodImpl(0, 0, days, hours, minutes, seconds, ms);
    }

    public static JxPeriod fromSeconds(int seconds) {
        return new JxPeriodImpl(0, 0, 0, 0, 0, seconds, 0);
    }

    public static JxPeriod fromMinutes(int minutes) {
        return new JxPeriodImpl(0, 0, 0, 0, minutes, 0, 0);
    }

    public static JxPeriod fromHours(int hours) {
        return new JxPeriodImpl(0, 0, 0, hours, 0, 0, 0);
    }

    public static JxPeriod fromDays(int days) {
        return new JxPeriodImpl(0, 0, days, 0, 0, 0, 0);
    }

    /**
     * Parses an ISO-8601 duration "PnYnMnDTnHnMn.nS" (as {@link JxPeriod#toString()} writes it);
     * weeks "PnW" count as 7 days. Each number may carry a sign.
     */
    public static JxPeriod fromString(String text) {
        if (text == null) {
            throw new IllegalArgumentException("Period text is null");
        }
        // Upper-casing lets lowercase designators through; the shortest accepted text is three
        // characters, such as 'P1D'.
        String s = text.trim().toUpperCase();
        if (s.length() < 3 || s.charAt(0) != 'P') {
            throw new IllegalArgumentException("Invalid ISO-8601 period: " + text);
        }
        int[] f = new int[7];
        boolean time = false;
        boolean any = false;
        int pos = 1;
        while (pos < s.length()) {
            char c = s.charAt(pos);
            if (c == 'T') {
                if (time) {
                    throw new IllegalArgumentException("Invalid ISO-8601 period: " + text);
                }
                time = true;
                pos++;
                continue;
            }
            int end = pos;
            while (end < s.length() && (Character.isDigit(s.charAt(end)) || s.charAt(end) == '-'
                    || s.charAt(end) == '+' || s.charAt(end) == '.' || s.charAt(end) == ',')) {
                end++;
            }
            // end == pos means a unit letter with no number, and end at the end of the text means
            // a trailing number with no unit.
            if (end == pos || end == s.length()) {
                throw new IllegalArgumentException("Invalid ISO-8601 period: " + text);
            }
            String number = s.substring(pos, end).replace(',', '.');
            char unit = s.charAt(end);
            if (time && unit == 'S') {
                // Seconds may be fractional and are rounded to whole milliseconds: '6.007' gives 6
                // s 7 ms and '-1.5' gives -1 s -500 ms. A later S overwrites the earlier value
                // instead of adding to it.
                long millis = Math.round(Double.parseDouble(number) * JxDateTimeImpl.MILLIS_PER_SECOND);
                f[5] = (int) (millis / JxDateTimeImpl.MILLIS_PER_SECOND);
                f[6] = (int) (millis % JxDateTimeImpl.MILLIS_PER_SECOND);
            } else {
                int value;
                try {
                    // Other fields must be whole numbers; a fraction such as '1.5H' fails parseInt
                    // and is reported as invalid text.
                    value = Integer.parseInt(number.startsWith("+") ? number.substring(1) : number);
                } catch (NumberFormatException e) {
                    throw new IllegalArgumentException("Invalid ISO-8601 period: " + text, e);
                }
                int index = fieldIndex(unit, time);
                if (index < 0) {
                    throw new IllegalArgumentException("Invalid ISO-8601 period: " + text);
                }
                // Repeated units add up, so 'P1W2D' gives 9 days.
                f[index] += unit == 'W' ? value * 7 : value;
            }
            any = true;
            pos = end + 1;
        }
        if (!any) {
            throw new IllegalArgumentException("Invalid ISO-8601 period: " + text);
        }
        return new JxPeriodImpl(f[0], f[1], f[2], f[3], f[4], f[5], f[6]);
    }

    private static int fieldIndex(char unit, boolean time) {
        // 'S' before 'T', 'H' outside the time section and any other letter get -1, and the text
        // is rejected.
        if (!time) {
            switch (unit) {
                case 'Y':
                    return 0;
                case 'M':
                    return 1;
                case 'W':
                case 'D':
                    return 2;
                default:
                    return -1;
            }
        }
        switch (unit) {
            case 'H':
                return 3;
            case 'M':
                return 4;
            default:
                return -1;
        }
    }
}
