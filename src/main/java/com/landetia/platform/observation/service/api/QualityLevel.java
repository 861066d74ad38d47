package com.landetia.platform.observation.service.api;

/**
 * Quality control levels as bit flags packed into a byte.
 */
public final class QualityLevel {

    public static final byte NONE = (byte) 0x00;

    public static final byte ZERO = (byte) 0x01;

    public static final byte ONE = (byte) 0x02;

    public static final byte TWO = (byte) 0x04;

    public static final byte THREE = (byte) 0x08;

    public static final byte FOUR = (byte) 0x10;

    /**
     * ALL is ZERO | ONE | TWO | THREE | FOUR: 0x01 + 0x02 + 0x04 + 0x08 + 0x10 = 0x1F.
     */
    public static final byte ALL = (byte) 0x1F;

    private QualityLevel() {
    }
}
