/*
 * Null-tolerant string helpers for blank checks, joining a collection's items with a delimiter,
 * and trimming.
 */
package com.landetia.platform.sdk.util;

import java.util.Collection;

/**
 * String helpers that also compile for GWT clients (no regular expressions, no java.util.regex).
 */
public final class GwtStringUtils {

    private GwtStringUtils() {
    }

    public static boolean isBlank(String string) {
        // trim drops every leading and trailing char up to U+0020, so null, empty and
        // whitespace-only strings all count as blank.
        return string == null || string.trim().isEmpty();
    }

    public static String toDelimitedString(Collection<?> collection) {
        return toDelimitedString(collection, StringUtils.DEFAULT_STRING_DELIMITER);
    }

    public static String toDelimitedString(Collection<?> collection, String delimiter) {
        // A null collection gives null and an empty one gives an empty string.
        if (collection == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (Object item : collection) {
            // A delimiter goes before an item only once the builder holds text, so [a, b] with "-"
            // gives "a-b".
            if (builder.length() > 0) {
                builder.append(delimiter);
            }
            builder.append(item);
        }
        return builder.toString();
    }

    public static String trimWhitespaces(String string) {
        return string == null ? null : string.trim();
    }
}
