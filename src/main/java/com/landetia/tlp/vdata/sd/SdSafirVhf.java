package com.landetia.tlp.vdata.sd;

import com.landetia.message.MessageUtil;
import com.landetia.time.Nanoval;
import com.landetia.tlp.vdata.MeasurementType;

import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;
import java.nio.ReadOnlyBufferException;

/**
 * SD format for Safir VHF data. The raw bytes are kept as received; only the fields needed here are decoded from them.
 * 
 */
//  Byte Field
//  0-3  Time Received in seconds
//  4-11  Event Time in nanoseconds
//  12-13  SID (0 to 65535)
//  14-23  Not decoded here

public final class SdSafirVhf extends SdAdapter {
  /** The ID by which serialized forms of this class will be identified. */
  public static final byte[] ID_BYTES = MessageUtil.LP_SDSAFIRVHF_ID;

  /** Number of bytes in the serialized form of the raw data. */
  public static final int RAW_SIZE = 24;

  /** Initial value to be used for an empty byte array. */
  private final static byte[] NO_RAW = new byte[RAW_SIZE];

  /** Class id to be reported by this implementation. */
  private final static int MEASUREMENT_TYPE = MeasurementType.VHF_ITF.getId();

  // Private/protected fields

  /** The raw data. */
  private byte[] _Raw = NO_RAW;

  /** Initialize the SdSafirVhf type. */
  public SdSafirVhf() {
    super(ID_BYTES);
  }

  /**
   * Implement the Serializer interface.
   * 
   * @param data - destination to receive this serialized form
   * @throws BufferOverflowException
   * @throws ReadOnlyBufferException
   */
  @Override
  public final void serializeSansId(final ByteBuffer data) throws BufferOverflowException, ReadOnlyBufferException {
    // Writes exactly RAW_SIZE bytes, since _Raw is only ever NO_RAW or the RAW_SIZE array filled
    // by deserialize.
    data.put(_Raw);
  }

  /**
   * Implement the Serializable.Deserializer interface.
   * 
   * @param data - buffer whose position follows the expected ID
   * @return parsed object if successful; null otherwise
   */
  public final static SdSafirVhf deserialize(final ByteBuffer data) {
    SdSafirVhf sdq;

    sdq = new SdSafirVhf();
    try {
      final byte[] raw;

      raw = new byte[RAW_SIZE];
      // Throws BufferUnderflowException if fewer than RAW_SIZE bytes remain; the catch turns that
      // into a null result.
      data.get(raw);
      // Assigned only after the full read succeeds, so a short buffer never yields a partly filled
      // object.
      sdq._Raw = raw;
    }
    catch (Exception e) {
      sdq = null;
    }
    return sdq;
  }

  /** Joins n raw bytes starting at offset ofs into a big-endian long */
  private long joinBytes(int ofs, int n) {
    // Big-endian join with no sign extension. Bytes 00 00 01 02 give 258. At n = 8 a set top bit
    // makes the result negative.
    long val = 0;
    int eofs = ofs + n;
    for (int i = ofs; i < eofs; i++) {
      val <<= 8;
      val += (_Raw[i] & 0xFF);
    }
    return val;
  }

  /**
   * Implements the "base class" abstract method.
   * 
   * @return properties of this message
   */
  @Override
  public int getProperties() {
    return 0;
  }

  // Base class implementations:

  @Override
  public int getSid() {
    // Unsigned big-endian SID from bytes 12-13, range 0 to 65535. For example, 0x01 0x2C gives
    // 300.
    return ((_Raw[12] & 0xff) << 8) + (_Raw[13] & 0xff);
  }

  @Override
  public long getTime() {
    return 0;
  }

  @Override
  public long getTimeMillis() {
    return 0;
  }

  @Override
  public long getTimeSecs() {
    return 0;
  }

  @Override
  public int getFracOfSec() {
    return 0;
  }

  @Override
  public int getMeasurementType() {
    return MEASUREMENT_TYPE;
  }

  /**
   * Indicates whether this item has an associated communications delay.
   * @return true if this feature is present.
   */
  @Override
  public boolean hasCommunicationsDelay() {
    // Always true here, because the delay is always derived from the raw time fields.
    return true;
  }

  /**
   * Gets the nominal communications delay. Computed as the end of the receive second minus the event time.
   * @return the communications delay in seconds
   */
  @Override
  public double getCommunicationsDelay() {
    // The received time has whole-second resolution, so the end of that second is used. Received
    // 100 s gives 101e9 ns. An event at 100.25e9 ns then gives a delay of 0.75 s.
    long timeRxd = (joinBytes(0, 4) + 1) * Nanoval.NANOS_PER_SEC;
    long sdTime = joinBytes(4, 8);
    return (timeRxd - sdTime) / 1e9;
  }

}
