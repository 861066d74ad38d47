package com.landetia.platform.util;

/**
 * String helpers of the platform.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * True for null, empty or whitespace-only strings.
     */
    public static boolean isBlank(String string) {
        return string == null || string.trim().isEmpty();
    }
}
