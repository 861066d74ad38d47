package com.landetia.tlp.vdata;

import com.landetia.message.Message;

/**
 * Datastructure that represents locations data messages
 */

public interface Ld extends Message {
  /* Properties mask */
  public static final int TIME = 0x0001;
  /**
   * Each flag is one bit of the int from getProperties, from TIME at bit 0 up to EXTENDED_PROPS at
   * bit 30.
   */
  public static final int LOCATION = 0x0002;
  public static final int SIGNAL = 0x0004;
  public static final int ALTITUDE = 0x0008;
  public static final int RISE_TIME = 0x0010;
  public static final int MULTIPLICITY = 0x0020;
  public static final int PTZ = 0x0040;
  public static final int MAX_RATE_RISE = 0x0080;
  public static final int SIMULATED = 0x0100;
  public static final int TIME_RESOLUTION = 0x0200;
  public static final int ERROR_ELLIPSE = 0x0400;
  public static final int USAGE = 0x0800;
  public static final int CHI_SQUARE = 0x1000;
  public static final int NUM_SENSORS_USED = 0x2000;
  public static final int DEGREES_OF_FREEDOM = 0x4000;
  public static final int CLOUD_QUALITY =   0x8000;  
  public static final int LOCATION_STATE = 0x010000;
  public static final int MEASUREMENT_TYPE = 0x020000;
  public static final int START_POSITION = 0x040000;
  public static final int UPDATED_POSITION = 0x080000;
  public static final int PTP = 0x100000;
  public static final int RISE_TIME_1090 = 0x200000;	// Rise time between 10% and 90% of peak
  public static final int RISE_TIME_5090 = 0x400000;	// Rise time between 50% and 90% of peak
  public static final int BIPOLARITY = 0x800000;	// Bipolarity
  public static final int PULSE_COUNTS = 0x1000000;	// Pulses Before and Pulses After
  public static final int WAVEFORM_TIMES = 0x2000000;	// Waveform Times Before and Waveform Times After
  public static final int EVENT_TYPE = 0x4000000; //Cloud/ground event type UNKNOWN, GROUND,..  
  public static final int TIMING_MODE = 0x8000000;
  public static final int ALTITUDE_UNCERTAINTY = 0x10000000;
  public static final int CP_COUNT = 0x20000000;
  public static final int EXTENDED_PROPS = 0x40000000;
  
  /**
   * Bits 0 to 30 set, so every flag above is included. The sign bit is left clear, so the value
   * stays positive.
   */
  public static final int ALL = 0x7FFFFFFF;
  
  /**
   * These are flags for the long word from getExtended and hasExtended, kept apart from the int
   * properties mask.
   */
  public static final long NETWORK_ID = 0x0001;
  public static final long TRACK_ID = 0x0002;    // a track id
  public static final long FLASH_ID = 0x0004;    // a flash id
  public static final long CHARGE_TRANSFERRED = 0x0008;
  public static final long CONTINUING_CURRENT = 0x0010;
  public static final long GROUND_STRIKE_PT = 0x0020;
  public static final long NUM_GROUND_STRIKE_PTS = 0x0040;
  public static final long DAMAGE_PTL_FACTOR_V1 = 0x0080;
  public static final long GRND_STRIKE_PT_ID = 0x0100;
  /**
   * The union of bits 0 to 8, that is 0x01FF. A new extended flag must be added here too.
   */
  public static final long EXTENDED_MASK = (NETWORK_ID | TRACK_ID | FLASH_ID | CHARGE_TRANSFERRED
                                          | CONTINUING_CURRENT | GROUND_STRIKE_PT | NUM_GROUND_STRIKE_PTS
                                          | DAMAGE_PTL_FACTOR_V1 | GRND_STRIKE_PT_ID);
        
  /**
   * The top two bits, 62 and 63, lie outside EXTENDED_MASK.
   */
  public static final long EXTENDED_RESERVED = 0xC000000000000000L;
  
  // Methods
  public int getProperties();
  
  public boolean hasProperties(int mask);
  
  public long getExtended();
  
  public boolean hasExtended(long mask);

  public int getTimeResolution();

  public long getTime();

  public long getTimeMillis();
  public long getTimeSecs();
  public int getFracOfSec();
  
  public double getLatDeg();
  public double getLonDeg();
  public double getLatRad();
  public double getLonRad();
  public boolean isLocationGood();
  
  /**
   * @see QUALITY
   */
  public int getLocationQuality();
  
  /**
   * @see MeasurementType
   */
  public int getMeasurementType();

  public int getMultiplicity();
  
  /**
   * Return the ground strike point count used to compute the CPC.
   * 
   * @return  the ground strike point count used to compute the CPC
   */
  public int getCpCount();
  
  /* may be double.nan if not set */
  public double getSignalLlp();
  public double getSignalKa();

  /* may be double.nan if not set */
  /* ALTITUDE or Altitude estimated from dispersion fit */
  public double getAltitude();
  
  /* may be double.nan if not set ; uncertainty */
  public double getAltitudeUncertainty();

  /* may be 0 if not set */
  public int getPtz();

  /* may be 0 if not set */
  public int getPtp();

  /* may be 0 if not set */
  public int getRiseTime();
  
  public int getRiseTime1090();
  public int getRiseTime5090();

  /* may be double.nan if not set */
  public double getMaxRateRise();

  /* may be double.nan if not set */
  public double getBipolarity();

  /* may be 0xFFFFFFFF if not set */
  public int getPulsesBefore();
  /**
   * Read as an int, 0xFFFFFFFF is -1, so test for -1 when checking for "not set".
   */
  public int getPulsesAfter();

  /* may be 0xFFFFFFFF if not set */
  public int getWaveformTimeBefore();
  public int getWaveformTimeAfter();
  /**
   * These fields are all set to NaN or Inf to indicate no value.
   * 
   * @return the semiMajor error axis in meters
   */
  public double getErrEllSemiMaj();
  public double getErrEllSemiMin();
  // Returns the angle in degrees and radians, respectively
  public double getErrEllAngDeg();
  public double getErrEllAngRad();

  public double getChiSquare();
  public int getNumSensorsUsed();
  public int getDegreesOfFreedom();
    
  public boolean isSimulated();
  public boolean isStartPosition();
  public boolean isUpdatedPosition();
  
  /** @return cloud quality. */
  public int getCloudQuality();
  
  /**
   * See {@see Classification#getId() and #fromId(int)}
   * @return The ID of the {@see Classification} for this event.
   */
  public int getEventType();
  
  /**
   * Return the timing mode value.
   * 
   * @return the timing mode
   */
  public int getTimingMode();
  /**
   * Return true if this location is ground-type, false otherwise.
   * 
   * @return true if ground-type, false otherwise
   */
  public boolean isGround();
  
  /**
   * Return true if this location is cloud-type, false otherwise.
   *
   * @return true if cloud-type, false otherwise
   */
  public boolean isCloud();


  /** @return event usage. */
  public int getUsage();
  
  public int getNetworkId();

  /*
   *  Extended Properties methods
   */

  public int getTrackId();

  public long getFlashId();

  public double getChargeTransferred();

  public boolean isContinuingCurrent();

  // boolean to tell that this LD has the ground strike data set
  public boolean isGroundStrikePt();

  // Number of Ground Strike points
  public int getNumGroundStrikePts();

  // Version 1 implementation
  public double getDamagePotentialFactor1();
  
  /** @return the number of SDs associated with this LD. */
  public int getSdCount();

  /** @return the 0-based i-th SD associated with this LD. */
  public Sd getSd(int n);
  
  public int getSdqCount();
  public Sdq getSdq(int n);

  // Ground Strike Point id
  public long getGndStrikePtId();

  
  /**
   * Bit flags for getLocationQuality. More than one bit may be set at once.
   */
  public interface QUALITY
  {
    public static final int OK = 0x01;
    public static final int TRIANGULATE_START = 0x02;
    public static final int BASELINE_START = 0x04;
    public static final int HYPERBOLIC_START = 0x08;
    public static final int ALL_DISTANT = 0x10;
    public static final int LARGE_CHISQUARE = 0x20;
    public static final int LARGE_ELLIPSE = 0x40;
    
    /**
     * The union of all seven bits, that is 0x7F.
     */
    public static final int ALL_QUALITY = OK | TRIANGULATE_START | BASELINE_START | 
                                          HYPERBOLIC_START | ALL_DISTANT | 
                                          LARGE_CHISQUARE | LARGE_ELLIPSE;

  }
}
