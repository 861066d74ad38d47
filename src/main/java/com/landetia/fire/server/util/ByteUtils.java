package com.landetia.fire.server.util;

public final class ByteUtils {
    private ByteUtils() {
        throw new AssertionError("Utility class");
    }

    /**
     * Takes bytes as input and interprets them as unsigned integers. During
     * this interpretation, the output array is filled.
     */
    public static int readBytesAsInts(int[] output, byte[] input,
                                      int inputStart) {
        int inx = inputStart;
        for (int i = 0; i < output.length; i++) {
            // Masking turns a negative byte into 0..255, for example -1 into 255.
            output[i] = input[inx] & 0xFF;
            inx++;
        }
        return inx;
    }

    /**
     * Takes little endian bytes as input and interprets them as unsigned
     * integer shorts. During this interpretation, the output array is filled.
     */
    public static int readLittleEndianShortsAsInts(int[] output, byte[] input,
                                                   int inputStart) {
        int inx = inputStart;
        for (int i = 0; i < output.length; i++) {
            //Start with low byte, add in high byte shifted 8.
            output[i] = (input[inx] & 0xFF) + ((input[inx + 1] & 0xFF) << 8);
            inx += 2;
        }
        return inx;
    }
}
