/*
 * Builds debug strings by replacing each "{}" in a template, in order, with the next value
 * rendered as JSON through one shared Jackson mapper. format drives the scan and calls formatValue
 * once for each substituted value.
 */
package com.landetia.fire.util;

import com.fasterxml.jackson.databind.ObjectMapper;

public final class DebugUtils {
    private DebugUtils() {
        throw new AssertionError("Utility class");
    }

    private static final ObjectMapper OBJECT_MAPPER = new ObjectMapper();

    public static String formatValue(Object value) {
        try {
            return OBJECT_MAPPER.writeValueAsString(value);
        } catch(Exception e) {
            // A value that Jackson cannot serialize falls back to its toString, or "null" for a
            // null value.
            return "" + value;
        }
    }

    public static String format(String fmt, Object... values) {
        int pix = 0;
        int i = 0;
        final StringBuilder result = new StringBuilder();

        // The loop stops when placeholders or values run out, so format("a={} b={}", 1) gives "a=1
        // b={}", and values beyond the last placeholder are dropped.
        for(int ix; (ix = fmt.indexOf("{}", pix)) >= 0 && i < values.length; pix = ix + 2) {
            result.append(fmt.substring(pix, ix));
            result.append(formatValue(values[i]));
            i++;
        }

        result.append(fmt.substring(pix));
        return result.toString();
    }

}
