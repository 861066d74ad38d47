package com.landetia.fire.client;

/**
 * Helpers for strings shown in the client.
 */
public final class ClientStringUtils {

    private ClientStringUtils() {
    }

    /**
     * Makes a looked-up display string presentable: a missing string gives an empty text, and a
     * raw key (shown when no translation exists) has its underscores turned into spaces.
     */
    public static String cleanupString(String s) {
        if (s == null) {
            return "";
        }
        return s.replace('_', ' ').trim();
    }
}
