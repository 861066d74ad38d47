/*
 * Splits a string into 65535-character pieces and rejoins them by plain concatenation, so
 * joinStrings applied to splitString's result returns the original text.
 */
package com.landetia.fire.shared.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits long strings into chunks of limited length and joins them back.
 */
public final class DtoUtils {

    private DtoUtils() {
        throw new AssertionError("Utility class");
    }

    public static String[] splitString(String s) {
        final int chunkSize = 0xffff;
        return splitStringToChunks(s, chunkSize);
    }

    static String[] splitStringToChunks(String s, int chunkSize) {
        // Strings shorter than the chunk size stay whole; a string exactly chunkSize long takes
        // the loop and also yields a single piece.
        if (s.length() < chunkSize) {
            return new String[]{s};
        } else {
            List<String> output = new ArrayList<>();
            // For length 150000 and chunk 65535, this yields pieces of 65535, 65535 and 18930
            // characters.
            for (int ix = 0; ix < s.length(); ix += chunkSize) {
                output.add(s.substring(ix, Math.min(s.length(), ix + chunkSize)));
            }
            return output.toArray(new String[output.size()]);
        }
    }

    public static String joinStrings(String[] base64Strings) {
        // An empty array gives an empty string.
        if (base64Strings.length == 1) {
            return base64Strings[0];
        } else {
            StringBuilder sb = new StringBuilder();
            for (String s : base64Strings) {
                sb.append(s);
            }
            return sb.toString();
        }
    }
}
