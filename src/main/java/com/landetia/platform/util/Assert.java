/*
 * Static argument checks that throw IllegalArgumentException; the private constructor keeps the
 * class from being instantiated.
 */
package com.landetia.platform.util;

/**
 * Argument checks: each throws {@link IllegalArgumentException}.
 */
public final class Assert {

    private Assert() {
    }

    public static void notNull(Object object) {
        // Without a message, the generic default text is used.
        notNull(object, "Argument must not be null");
    }

    public static void notNull(Object object, String message) {
        if (object == null) {
            throw new IllegalArgumentException(message);
        }
    }
}
