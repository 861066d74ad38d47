/*
 * Parses user-entered numbers, falling back to a default when input is missing or not numeric, and
 * converts a count of time units to seconds.
 */
package com.landetia.fire.client.text;

import com.google.gwt.user.client.ui.HasValue;
import com.landetia.fire.client.turbulence.TurbulenceTimeUnit;

import java.util.Locale;

public final class ParsingUtils {
    private ParsingUtils() {
    }

    public static int parseSeconds(String countOfUnit, String unit, int defValue) {
        // Integer.MIN_VALUE marks a failed parse; the long is narrowed to int, so out-of-range
        // input wraps instead of failing.
        int count = (int) parseLong(countOfUnit, Integer.MIN_VALUE);
        if (count == Integer.MIN_VALUE) {
            return defValue;
        } else {
            // Upper-cased with Locale.ROOT to match enum constant names; an unknown unit makes
            // valueOf throw IllegalArgumentException.
            return TurbulenceTimeUnit.valueOf(unit.toUpperCase(Locale.ROOT)).seconds() * count;
        }
    }

    public static int parseStoreSeconds(HasValue<String> valueRef, HasValue<String> unitRef, int defValue) {
        return parseSeconds(valueRef.getValue(), unitRef.getValue(), defValue);
    }

    public static long parseLong(String userInput, long defValue) {
        if (userInput != null) {
            try {
                return Long.parseLong(userInput);
            } catch (NumberFormatException ex) {
                return defValue;
            }
        } else {
            return defValue;
        }
    }
}
