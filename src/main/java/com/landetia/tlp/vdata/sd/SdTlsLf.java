package com.landetia.tlp.vdata.sd;

import com.landetia.message.MessageUtil;
import com.landetia.time.Nanoval;
import com.landetia.tlp.vdata.MeasurementType;
import com.landetia.tlp.vdata.sd.tls.TlsData;
import com.landetia.tlp.vdata.sd.tls.TlsDataFlags;
import com.landetia.tlp.vdata.sd.tls.TlsDataPulse;

import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ReadOnlyBufferException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * SD format for T/TLS data.
 * 
 */
/**
 * Byte Field
 * 
 * <pre>
 *  0-3 Time UTC in seconds.
 *  4-5 (SID  & 0x0FFF) + (bit 12 = comm delay)
 *  6-7 Length of the TLS data that follows (0 to 199)
 *  8-  The TLS data (TlsData)
 *  then Communications Delay, a 4-byte float (optional)
 * </pre>
 */
public final class SdTlsLf extends SdAdapter {
  static final int SID_BITS = 0x0fff; // mask for the SID
  static final int COMM_DELAY_BIT = 0x1000; // flag for a communications delay in the SID field
  /**
   * Equals 0x1FFF: the 12 SID bits plus the delay flag. Any higher bits in the received field are
   * dropped.
   */
  static final int ALL_BITS = SID_BITS + COMM_DELAY_BIT;

  /** Size of a data buffer */
  private static final int DATA_BUFFER_SIZE_BYTES = 34;

  /** Maximum serialized size. */
  private static final int MAX_SERIALIZED_SIZE_BYTES = DATA_BUFFER_SIZE_BYTES + 165;

  /** The ID by which serialized forms of this class will be identified. */
  public static final byte[] ID_BYTES = MessageUtil.LP_SDTLSLF_ID;

  /** Minimum number of bytes in the serialized form of the raw data. */
  public static final int RAW_SIZE_MIN = 42;

  /** Maximum number of bytes in the serialized form of the raw data. */
  public static final int RAW_SIZE_MAX = MAX_SERIALIZED_SIZE_BYTES + 8;

  /** Class id to be reported by this implementation. */
  private final static int MEASUREMENT_TYPE = MeasurementType.LF.getId();

  /** Properties of this format. */
  private static final int PROPERTIES = 0x030117DF;

  private int _TimeRxd;
  private float _Delay;
  private short _Sid;

  private TlsData _Data = new TlsData();

  /**
   * Initialize the SdTlsLF type; normally filled from a deserialized message.
   */
  public SdTlsLf() {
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
    // Sets the order on the caller's buffer, and it stays set after this call returns.
    data.order(ByteOrder.BIG_ENDIAN); // explicitly set BE, which should be default anyway
    data.putInt(_TimeRxd);
    data.putShort(_Sid);
    // The length goes out as a short. Deserialize accepts only 0 to MAX_SERIALIZED_SIZE_BYTES
    // (199).
    data.putShort((short) _Data.serializedSize());
    byte[] dataBytes = new byte[_Data.serializedSize()];
    // The backing array is sized to serializedSize. Writing more throws BufferOverflowException;
    // writing less leaves zero fill. Either way the bytes written match the length field.
    ByteBuffer dataBB = ByteBuffer.wrap(dataBytes);
    _Data.serializeSansId(dataBB);
    data.put(dataBB.array());
    // The float is written only when the flag bit is set, which is exactly when deserialize reads
    // it back.
    if (hasCommunicationsDelay()) data.putFloat(_Delay);
  }

  /**
   * Implement the Deserializer interface.
   * 
   * @param data - buffer whose position follows the expected ID
   * @return parsed object if successful; null otherwise
   */
  public final static SdTlsLf deserialize(final ByteBuffer data) {
    SdTlsLf sdq;

    sdq = new SdTlsLf();
    try {
      int timeRxd;
      int sid;
      int len;
      TlsData tlsData;

      data.order(ByteOrder.BIG_ENDIAN); // explicitly set BE, which should be default anyway
      timeRxd = data.getInt();
      // Sign extension only touches bits 15 and up, so the bit-12 test and the ALL_BITS mask are
      // unaffected.
      sid = data.getShort(); // keep as int for compare with bit field
      // Read signed, so a length above 32767 comes out negative and is rejected below.
      len = data.getShort();

      // Checked before allocating, so the length field cannot force a large array.
      if ((len < 0) || (len > MAX_SERIALIZED_SIZE_BYTES)) return null;

      // Reading into a separate array limits TlsData to exactly len bytes. It cannot run into the
      // trailing delay float.
      byte[] raw = new byte[len];
      data.get(raw);
      ByteBuffer bb = ByteBuffer.wrap(raw);
      tlsData = TlsData.deserialize(bb);
      if (tlsData == null) return null;
      // Must follow the TLS block, because the float sits after it on the wire.
      if ((sid & COMM_DELAY_BIT) != 0) sdq._Delay = data.getFloat();

      // Fields are set only after every read succeeds. Any failure or rejection returns null
      // instead.
      sdq._Sid = (short) (sid & ALL_BITS);
      sdq._TimeRxd = timeRxd;
      sdq._Data = tlsData;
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
    return PROPERTIES;
  }

  // Base class implementations:

  /**
   * Gets the originating sensor. This is a unique identifier for the remote sensor.
   */
  @Override
  public int getSid() {
    // Masks off the delay flag, so the SID is 0 to 4095.
    return _Sid & 0x0FFF;
  }

  /**
   * Gets the resolution of the time value, in nanoseconds.
   * @return the time resolution in nanoseconds
   */
  @Override
  public int getTimeResolution() {
    // 50,000,000 ns, which is 50 ms.
    return 50_000_000;
  }

  /** Indicates this implementation provides no quality measure, or a generic one. */
  @Override
  public int getTimeQuality() {
    return 0;
  }

  @Override
  public long getTime() {
    // The long literal forces 64-bit arithmetic, so a large int seconds value does not overflow.
    // 100 s with 250,000,000 ns gives 100,250,000,000.
    return _TimeRxd * 1_000_000_000L + _Data.getFracOfSecNanos();
  }

  @Override
  public long getTimeMillis() {
    // Integer division truncates toward zero, dropping sub-millisecond nanoseconds.
    return getTime() / Nanoval.NANOS_PER_MILLI;
  }

  @Override
  public long getTimeSecs() {
    return _TimeRxd;
  }

  @Override
  public int getFracOfSec() {
    return _Data.getFracOfSecNanos();
  }

  @Override
  public int getMeasurementType() {
    return MEASUREMENT_TYPE;
  }

  @Override
  public int getModel() {
    return 13;
  }

  // Either one of these getAzimuth return values can be used
  @Override
  public double getAzimuthDeg() {
    return _Data.getAngleDeg();
  }

  @Override
  public double getAzimuthRad() {
    // Degrees to radians; 90 gives π/2.
    return (_Data.getAngleDeg() * Math.PI) / 180.0;
  }

  // Signal value is derived from the Bmag magnitude in milliVolts.
  @Override
  public double getSignal() {
    return TlsData.milliVoltsToLlp(_Data.getBmagMilliVolts());
  }

  @Override
  public boolean isOverrange() {
    return _Data.isOverRange();
  }

  @Override
  public boolean isSimulated() {
    return _Data.isFake();
  }

  @Override
  public boolean isGround() {
    // Ambiguous events count as both ground and cloud. The non-short-circuit | evaluates both
    // calls.
    return _Data.isCloudToGround() | _Data.isAmbiguous();
  }

  @Override
  public boolean isCloud() {
    return _Data.isCloud() | _Data.isAmbiguous();
  }

  @Override
  public int getPtz(){
    return _Data.getPtzNanos();
  }

  @Override
  public int getRiseTime() {
    return _Data.getRiseTimeNanos();
  }

  @Override
  public double getMaxRateRise() {
    return _Data.getMaxRateRise();
  }

  /** Gets the peak electric field, derived from the signal and the E/B ratio. */
  @Override
  public double getEfieldPeak() {
    double sig = getSignal();
    // The peak scales linearly with the signal; a signal of 10 with a ratio of 1.5 gives 15.
    return sig * _Data.getEbRatio();
  }

  @Override
  public int getPolarityType(){
    final double MIN_POLARITY = 0.5;
    final int MIN_PTP = 5_000;
    final int MAX_PTP = 50_000;

    double bp = _Data.getBipolarityRatio();
    int ptp = _Data.getPtpNanos();
    // The PTP bounds are inclusive and in ns. A ratio of 0.6 with PTP 20,000 gives 2; PTP 60,000
    // gives 1.
    if ((bp >= MIN_POLARITY) && (ptp >= MIN_PTP) && (ptp <= MAX_PTP)) {
      return 2;
    } else {
      return 1;
    }
  }

  @Override
  public boolean isOnsetApplied() {
    return true;
  }

  @Override
  public int getOnsetCorrection() {
    return _Data.getOnsetNanos();
  }

  @Override
  public String toString() {
    String result;
    result = String.format("%3d ", getSid());
    // SimpleDateFormat is not thread-safe, so a new one is built on each call. It prints GMT.
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.");

    sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
    Date date = new Date(getTimeMillis());
    result += sdf.format(date);
    result += String.format("%10.8f ", getFracOfSec() * 1.0e-9);
    // Flags are shown both as names and as hex.
    result += String.format("%s %03x ", TlsDataFlags.flagsToString(Long.valueOf(_Data.getFlags())), _Data.getFlags());
    result += String.format("%8.2f ", (_Data.getOnsetNanos() * 1e-3));
    result += String.format("%8.2f ", (_Data.getRiseTimeNanos() * 1e-3));
    result += String.format("%3d ", _Data.getPercentPeakEnable());
    result += String.format("%6.1f  ", _Data.getMaxRateRise());
    result += String.format("%8.2f ", (_Data.getPercentPeak10Nanos() * 1e-3));
    result += String.format("%8.2f ", (_Data.getPercentPeak50Nanos() * 1e-3));
    result += String.format("%8.2f ", (_Data.getPercentPeak90Nanos() * 1e-3));
    result += String.format("%8.2f ", (_Data.getPtzNanos() * 1e-3));
    result += String.format("%8.2f ", (_Data.getPtz2Nanos() * 1e-3));
    result += String.format("%8.2f ", (_Data.getBipolarityRatio() * 100.0));
    result += String.format("%8.2f ", (_Data.getPtpNanos() * 1e-3));
    result += String.format("%8.1f ", (_Data.getAngleDeg()));
    result += String.format("%8.2f ", _Data.getBmagMilliVolts());
    result += String.format("%7.1f ", (_Data.getEbRatio() * 100.0));
    result += String.format("%6d ", _Data.getRiseTimeAdditionalPeaks());
    result += String.format("%6d ", _Data.getPtzAdditionalPeaks());
    result += String.format("%6d ", _Data.getLobes());
    result += String.format("%7.1f ", (_Data.getTimeWaveformBeforeNanos() * 1e-3));
    result += String.format("%7.1f ", (_Data.getTimeWaveformAfterNanos() * 1e-3));
    result += String.format("%3d %3d ", _Data.getBipolarBefore(), _Data.getBipolarAfter());
    result += String.format("%3d %3d ", _Data.getUnipolarBefore(), _Data.getUnipolarAfter());
    result += String.format("%2d %2d ", _Data.getBipolarSent(), _Data.getUnipolarSent());

    // Pulse triples follow the fixed columns, bipolar first and then unipolar. The two counts
    // printed just before tell how many of each follow.
    int biSent = _Data.getBipolarSent();
    int uniSent = _Data.getUnipolarSent();
    for (int i = 0; i < biSent; i++) {
      TlsDataPulse tdp = _Data.getBipolar(i);
      String pulse = String.format(" %8.2f %8.2f %8.2f", (tdp.getRelativeTimeNanos() * 1e-3), tdp.getBMagMilliVolts(), tdp.getAngleDeg());
      result += pulse;
    }
    for (int i = 0; i < uniSent; i++) {
      TlsDataPulse tdp = _Data.getUnipolar(i);
      String pulse = String.format(" %8.2f %8.2f %8.2f", (tdp.getRelativeTimeNanos() * 1e-3), tdp.getBMagMilliVolts(), tdp.getAngleDeg());
      result += pulse;
    }
    return result;
  }

  /**
   * Column order must stay in step with toString.
   */
  public static String printHeaders() {
    return "SID    DATE           TIME            FLAGS   FLG"
  		+ "    ONSET     RISE PK%    RT%    "
  		+ "   10%      50%      90%      PTZ     "
  		+ "PTZ2   BIPOL%      PTP    ANGLE"
  		+ "        B     EB%   RTAP    PAP    LOB  "
  		+ "  WFMB    WFMA BPB BPA UPB UPA BP UP";
  }

  /**
   * Indicates whether this item has an associated communications delay.
   * @return true if this feature is present.
   */
  @Override
  public boolean hasCommunicationsDelay() {
    // This flag bit is the only record of whether a delay is present, and serialization depends on
    // it.
    return ((_Sid & COMM_DELAY_BIT) != 0);
  }

  /**
   * Gets the nominal communications delay.
   * @return the communications delay in seconds, or 0 if none is present
   */
  @Override
  public double getCommunicationsDelay() {
    if (hasCommunicationsDelay()) return _Delay;
    return 0.0;
  }

  /**
   * Sets the communications delay to the indicated value.
   * @param delay - the communications delay, in seconds
   */
  public void setCommunicationsDelay(final float delay) {
    _Delay = delay;
    // Setting the bit makes serializeSansId append the float.
    _Sid |= COMM_DELAY_BIT;
  }

  /**
   * Clears the communications delay.
   */
  public void clearCommunicationsDelay() {
    _Delay = 0;
    // Clearing the bit drops the float from the serialized form.
    _Sid &= ~COMM_DELAY_BIT;
  }
}
