/*
 * Collects static string helpers. Four of them forward unchanged to GwtStringUtils, and
 * replaceWithUnicodeEscapes rewrites every regex match as backslash-u hex escapes while leaving
 * the text between matches intact.
 */
package com.landetia.platform.sdk.util;

import java.util.Collection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StringUtils {

    private StringUtils() {
    }

    public static final String DEFAULT_STRING_DELIMITER = ",";

    public static boolean isBlank(String string) {
        return GwtStringUtils.isBlank(string);
    }

    public static String toDelimitedString(Collection<?> collection) {
        return GwtStringUtils.toDelimitedString(collection);
    }

    public static String toDelimitedString(Collection<?> collection, String delimiter) {
        return GwtStringUtils.toDelimitedString(collection, delimiter);
    }

    public static String trimWhitespaces(String string) {
        return GwtStringUtils.trimWhitespaces(string);
    }

    /**
     * A regexp helper that replaces every character of the regexp matches with its \\uXXXX escape sequence
     */
    public static String replaceWithUnicodeEscapes(String regexp, String target) {

        Pattern pattern = Pattern.compile(regexp);
        StringBuffer msg = new StringBuffer();
        Matcher matcher = pattern.matcher(target);

        while (matcher.find()) {

            /* Make the entire escaped string a single replacement region */
            StringBuffer replacement = new StringBuffer();

            for (char c : matcher.group().toCharArray()) {
                // The format string puts two backslashes before the u, because appendReplacement
                // treats a backslash as an escape and collapses the pair to one. A matched '<'
                // (hex 3c) therefore ends up as a backslash, u and 003c. Each char is escaped
                // separately, so a character outside the Basic Multilingual Plane becomes two
                // escapes, one per surrogate.
                replacement.append(String.format("\\\\u%04x", (int) c));
            }

            matcher.appendReplacement(msg, replacement.toString());
        }

        // Copies the text after the last match; without this step the unmatched tail would be
        // dropped.
        matcher.appendTail(msg);

        return msg.toString();
    }

}
