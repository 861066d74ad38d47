package com.landetia.platform.sdk.util;

/**
 * Argument checks of the SDK: each throws {@link IllegalArgumentException} with the given message.
 */
public final class Assert {

    private Assert() {
    }

    public static void notNull(Object object) {
        notNull(object, "Argument must not be null");
    }

    public static void notNull(Object object, String message) {
        if (object == null) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void isTrue(boolean expression, String message) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }
}
