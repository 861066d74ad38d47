package com.landetia.fire.shared.util;

import com.landetia.fire.shared.dto.DateTime;

/**
 * Helpers for lists of product times.
 */
public final class ProductTimeUtils {
    /**
     * The most product times one list should hold (a day of 5-minute products); longer ranges are
     * thinned.
     */
    public static final int MAX_PRODUCT_TIMES = 288;

    private ProductTimeUtils() {
        throw new AssertionError("Utility class");
    }

    /**
     * How many product slots to step at a time (taking every n:th product) so that the range from
     * start to end, with a product every secondsBetweenProducts, gives at most
     * {@link #MAX_PRODUCT_TIMES} times. At least 1.
     */
    public static int calculateThinningMultiplier(DateTime start, DateTime end, int secondsBetweenProducts) {
        if (secondsBetweenProducts <= 0) {
            throw new IllegalArgumentException("Seconds between products must be positive: " + secondsBetweenProducts);
        }
        long rangeMillis = end.getMillis() - start.getMillis();
        if (rangeMillis <= 0) {
            return 1;
        }
        long slots = (rangeMillis + secondsBetweenProducts * 1000L - 1) / (secondsBetweenProducts * 1000L);
        long multiplier = (slots + MAX_PRODUCT_TIMES - 1) / MAX_PRODUCT_TIMES;
        return (int) Math.max(1, multiplier);
    }
}
