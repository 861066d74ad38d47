/*
 * Static precondition checks: each returns normally when its check passes and otherwise throws
 * IllegalArgumentException carrying the caller's message unchanged. The class cannot be
 * instantiated, because its constructor throws even when reached by reflection.
 */
package com.landetia.platform.core.shared.util;

import java.util.Collection;
import java.util.Map;

/**
 * Argument checks: each throws {@link IllegalArgumentException} with the given message when the
 * check fails.
 */
public final class ValidatorUtils {
    private ValidatorUtils() {
        throw new AssertionError("Utility class");
    }

    public static void validateNotNull(Object value, String message) {
        if (value == null) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void validateTrue(boolean condition, String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * The string must be non-null and hold more than whitespace.
     */
    public static void validateNotEmpty(String value, String message) {
        // String.trim drops every leading and trailing character up to the space code, so a string
        // of only spaces and tabs fails the check while "a" passes.
        if (value == null || value.trim().isEmpty()) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void validateNotEmpty(Collection<?> value, String message) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void validateNotEmpty(Map<?, ?> value, String message) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * min &lt;= value &lt;= max.
     */
    public static void validateBetween(double value, double min, double max, String message) {
        // Written as a negated conjunction so that NaN, which fails every comparison, is rejected.
        // With min 0 and max 1, both 0 and 1 pass.
        if (!(value >= min && value <= max)) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void validateBetween(long value, long min, long max, String message) {
        if (value < min || value > max) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * value &gt; 0.
     */
    public static void validatePositiveDouble(double value, String message) {
        // The negated form rejects NaN and zero alike, while 0.001 passes.
        if (!(value > 0)) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * value &gt; 0.
     */
    public static void validatePositiveInteger(long value, String message) {
        // Zero fails here, unlike in validatePositiveOrZeroInteger.
        if (value <= 0) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * value &gt;= 0.
     */
    public static void validatePositiveOrZeroInteger(long value, String message) {
        if (value < 0) {
            throw new IllegalArgumentException(message);
        }
    }
}
