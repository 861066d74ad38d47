package com.landetia.fire.util;

/**
 * Utility class for working with raw byte data.
 */
public final class ByteUtils {

  private ByteUtils() {

    throw new AssertionError("Utility class");
  }

  /**
   * Reads bytes from an input buffer in chunks of 1, interprets them as unsigned bytes and stores into integers.
   *
   * @param output The output array to store the resulting values into. Each target integer will contain one byte.
   * @param input The input array to read the bytes from.
   * @param inputStart The position in the input array to start at.
   * @return The position in the input array after extracting the bytes.
   */
  public static int readBytesAsInts(final int[] output, final byte[] input, final int inputStart) {

    int inx = inputStart;

    // output.length decides how many bytes are read. input must hold at least inputStart +
    // output.length bytes, or ArrayIndexOutOfBoundsException is thrown.
    for (int i = 0; i < output.length; i++) {

      // The mask turns a signed byte into 0..255, so (byte) 0xFF gives 255 rather than -1.
      output[i] = input[inx] & 0xFF;
      inx++;
    }

    return inx;
  }

  /**
   * Reads bytes from an input buffer in chunks of 2 (little endian), interprets them and stores into unsigned
   * integers as short ints.
   *
   * @param output The output array to store the resulting values into. Each target integer will contain one short.
   * @param input The input array to read the bytes from.
   * @param inputStart The position in the input array to start at.
   * @return The position in the input array after extracting the values.
   */
  public static int readLittleEndianShortsAsInts(final int[] output, final byte[] input, final int inputStart) {

    int inx = inputStart;

    for (int i = 0; i < output.length; i++) {

      // Low byte first. Bytes 0x34, 0x12 give 0x1234 = 4660, and results range over 0..65535.
      // Reads 2 * output.length bytes.
      output[i] = (input[inx] & 0xFF) + ((input[inx + 1] & 0xFF) << 8);
      inx += 2;
    }

    return inx;
  }
}
