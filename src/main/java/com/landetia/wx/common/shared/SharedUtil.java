package com.landetia.wx.common.shared;

import java.util.Iterator;

/**
 * Small helpers shared by client (GWT) and server code.
 */
public final class SharedUtil {
    /**
     * Tolerance of {@link #equalsDoubleFast(double, double)}.
     */
    public static final double EPSILON = 1e-10;

    private SharedUtil() {
        throw new AssertionError("Utility class");
    }

    /**
     * True when the string is not null and holds more than whitespace.
     */
    public static boolean isDefined(String value) {
        return value != null && !value.trim().isEmpty();
    }

    /**
     * Exact equality of two doubles, where NaN equals NaN.
     */
    public static boolean equalsDoublePrim(double a, double b) {
        return Double.compare(a, b) == 0 || a == b;
    }

    /**
     * Equality within {@link #EPSILON}.
     */
    public static boolean equalsDoubleFast(double a, double b) {
        return a == b || Math.abs(a - b) < EPSILON;
    }

    /**
     * The items' string forms separated by the separator.
     */
    public static String join(Iterable<?> items, String separator) {
        StringBuilder sb = new StringBuilder();
        Iterator<?> it = items.iterator();
        while (it.hasNext()) {
            sb.append(it.next());
            if (it.hasNext()) {
                sb.append(separator);
            }
        }
        return sb.toString();
    }

    /**
     * Shortens a time zone offset "+hhmm" at the end of the text: leading zeros of the hours go,
     * and zero minutes go ("+0200" becomes "+2", "-0930" becomes "-9:30", "+0000" becomes "+0").
     * Text without such an ending is returned unchanged.
     */
    public static String removeTimeZoneZeros(String text) {
        if (text == null || text.length() < 5) {
            return text;
        }
        int start = text.length() - 5;
        char sign = text.charAt(start);
        if (sign != '+' && sign != '-') {
            return text;
        }
        for (int i = start + 1; i < text.length(); i++) {
            if (!Character.isDigit(text.charAt(i))) {
                return text;
            }
        }
        int hours = Integer.parseInt(text.substring(start + 1, start + 3));
        String minutes = text.substring(start + 3);
        return text.substring(0, start) + sign + hours + ("00".equals(minutes) ? "" : ":" + minutes);
    }
}
