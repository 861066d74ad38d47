/*
 * Exercises ValidatorUtils and the DateTimeImpl constructor on inputs that must be refused, then
 * on the exact range boundaries that must still pass.
 */
package com.landetia.platform.core.shared.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.landetia.fire.shared.dto.DateTimeImpl;

import java.util.Collections;

import org.junit.jupiter.api.Test;

/**
 * Validators' error paths: each failing check throws IllegalArgumentException with the caller's
 * message, boundaries included.
 */
class ValidatorUtilsTest {

    @Test
    void failingChecksThrowWithTheGivenMessage() {
        // Only this check compares the message text; the ValidatorUtils calls below assert just
        // the exception type.
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> new DateTimeImpl(null));
        assertEquals("Can not construct DateTimeImpl from null JxDateTime", e.getMessage());

        // A whitespace-only string counts as empty, not only a zero-length one.
        assertThrows(IllegalArgumentException.class, () -> ValidatorUtils.validateNotEmpty("  ", "blank"));
        assertThrows(IllegalArgumentException.class,
                () -> ValidatorUtils.validateNotEmpty(Collections.emptyList(), "empty"));
        assertThrows(IllegalArgumentException.class, () -> ValidatorUtils.validateTrue(false, "false"));
        // NaN lies in no range, even though it compares false with both bounds.
        assertThrows(IllegalArgumentException.class, () -> ValidatorUtils.validateBetween(Double.NaN, 0, 1, "nan"));
        assertThrows(IllegalArgumentException.class, () -> ValidatorUtils.validateBetween(101, 1, 100, "over"));
        // Zero is not positive here, while validatePositiveOrZeroInteger accepts 0 below.
        assertThrows(IllegalArgumentException.class, () -> ValidatorUtils.validatePositiveDouble(0.0, "zero"));
        assertThrows(IllegalArgumentException.class, () -> ValidatorUtils.validatePositiveOrZeroInteger(-1, "neg"));

        // Boundaries pass.
        ValidatorUtils.validateBetween(100, 1, 100, "edge");
        // Both bounds are inclusive: 100 in 1..100 and -90.0 in -90.0..90.0 pass without throwing.
        ValidatorUtils.validateBetween(-90.0, -90.0, 90.0, "edge");
        ValidatorUtils.validatePositiveOrZeroInteger(0, "zero");
    }
}
