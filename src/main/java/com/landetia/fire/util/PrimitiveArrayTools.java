package com.landetia.fire.util;

/** Tools to work with primitive arrays. */
public final class PrimitiveArrayTools {

    private static final String REQUIRES_AT_LEAST_ONE =
        "Array must have at least one element";

    private PrimitiveArrayTools() {}

    /**
     * Find index of the maximum.
     *
     * @param data array of data to check
     * @return the index of first maximum in the array
     * @throws IllegalArgumentException if array is null or empty
     */
    public static int indexOfMax(double[] data) {
        if (data == null || data.length == 0) {
            throw new IllegalArgumentException(REQUIRES_AT_LEAST_ONE);
        }

        int idx = 0;
        double maxVal = data[0];
        for (int i = 1; i < data.length; i++) {
            // The strict comparison keeps the first index among equal maxima. NaN compares false,
            // so a NaN can only win at index 0.
            if (data[i] > maxVal) {
                maxVal = data[i];
                idx = i;
            }
        }

        return idx;
    }

    /**
     * Find value of the maximum.
     *
     * @param data array of data to check
     * @return the value of first maximum in the array
     * @throws IllegalArgumentException if array is null or empty
     */
    public static double max(double[] data) {
        // Null or empty input fails in indexOfMax with the same IllegalArgumentException.
        return data[indexOfMax(data)];
    }

}
