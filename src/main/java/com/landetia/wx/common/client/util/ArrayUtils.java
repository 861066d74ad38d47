package com.landetia.wx.common.client.util;

import java.util.Arrays;

/**
 * Array helpers for client code.
 */
public final class ArrayUtils {

    private ArrayUtils() {
    }

    /** A copy of the array, or null for null. */
    public static double[] clone(double[] array) {
        return array == null ? null : Arrays.copyOf(array, array.length);
    }
}
