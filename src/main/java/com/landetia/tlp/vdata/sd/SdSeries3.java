package com.landetia.tlp.vdata.sd;

import com.landetia.message.MessageUtil;
import com.landetia.tlp.vdata.MeasurementType;

import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;
import java.nio.ReadOnlyBufferException;

/**
 * SD format for Series 3 data. The raw bytes are kept as received; only the SID is decoded from them.
 * 
 */
//     Byte Field
//    8-9  SID

public final class SdSeries3 extends SdAdapter {
  /** The ID by which serialized forms of this class will be identified. */
  public static final byte[] ID_BYTES = MessageUtil.LP_SDSERIES3_ID;

  /** Number of bytes in the serialized form of the raw data. */
  public static final int RAW_SIZE = 20;

  /** Initial value to be used for an empty byte array. */
  private final static byte[] NO_RAW = new byte[RAW_SIZE];

  /** Class id to be reported by this implementation. */
  private final static int MEASUREMENT_TYPE = MeasurementType.LF.getId();

  // Private/protected fields

  /** The raw data. */
  private byte[] _Raw = NO_RAW;

  /** Initialize the SdSeries3 type. */
  public SdSeries3() {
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
  public final static SdSeries3 deserialize(final ByteBuffer data) {
    SdSeries3 sdq;

    sdq = new SdSeries3();
    try {
      final byte[] raw;

      raw = new byte[RAW_SIZE];
      // Throws BufferUnderflowException if fewer than 20 bytes remain; the catch returns null
      // instead.
      data.get(raw);
      // Assigned only after the full read succeeds, so a failed read leaves no partial object.
      sdq._Raw = raw;
    }
    catch (Exception e) {
      sdq = null;
    }
    return sdq;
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
    // Unsigned big-endian SID from bytes 8-9, range 0 to 65535. For example, 0x00 0x0A gives 10.
    return ((_Raw[8] & 0xff) << 8) + (_Raw[9] & 0xff);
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

}
