/*
 * Guards Iris datetime parsing. It rejects null or blank text, and any text the given pattern does
 * not match in full, by throwing IllegalArgumentException with the string and the pattern.
 */
package com.landetia.fire.service.iris.datetime;

import java.util.regex.Pattern;

public final class IrisDateTimeValidator {
    // No instantiation allowed!
    private IrisDateTimeValidator() {
        throw new AssertionError("Utility");
    }

    public static void validate(String irisTime, Pattern irisPattern) {
        if (irisTime == null || irisTime.trim().isEmpty()) {
            throw new IllegalArgumentException("IRIS datetime string can not be empty");
        }

        if (!irisPattern.matcher(irisTime).matches()) {
            throw new IllegalArgumentException("IRIS datetime string '" + irisTime +
                    "' does not match expected pattern. Pattern: '" + irisPattern.pattern() + "'");

        }
    }
}
