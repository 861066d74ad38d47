package com.landetia.platform.util;

/**
 * Bit flag helpers.
 */
public final class Bits {

    private Bits() {
    }

    /**
     * The bits with the given flags set.
     */
    public static byte set(byte bits, byte flags) {
        return (byte) (bits | flags);
    }
}
