/*
 * Describes one stroke descriptor as a Message, with timing, direction, signal, field, group and
 * quality readings read through getters. getProperties reports which optional readings are filled
 * as an int bitmask built from the single-bit constants declared here, and hasProperties checks
 * several bits at once. Test the bit for a reading before relying on its getter, because an
 * unfilled primitive getter still has to return some value.
 */
package com.landetia.tlp.vdata;

import com.landetia.message.Message;

public interface Sd extends Message
{
    // bitmask used in marking properties as set
    public static final int TIME = 0x1;
    public static final int AZIMUTH = 0x2;
    public static final int SIGNAL = 0x4;
    public static final int TIME_QUALITY = 0x8;
    public static final int RISE_TIME = 0x10;
    public static final int MULTIPLICITY = 0x20;
    public static final int PTZ = 0x40;
    public static final int MAX_RATE_RISE = 0x80;
    public static final int SIMULATED = 0x100;
    public static final int GROUND = 0x200;
    public static final int LF = 0x400;
    public static final int VHF = 0x800;
    public static final int EFIELD_PEAK = 0x1000;
    public static final int EFIELD_STATIC = 0x2000;
    public static final int HARDWARE_ID = 0x4000;
    public static final int GROUP = 0x8000;
    public static final int OVERRANGE = 0x10000;
    public static final int SIGNAL_VM = 0x20000;
    public static final int SIGNAL_DBM = 0x40000;
    public static final int USABLE = 0x80000;
    public static final int ESTIMATED_DISTANCE = 0x100000;
    public static final int CORRELATION_COEF = 0x200000;
    public static final int DELAY_TIME = 0x400000;
    public static final int FIT_INDEX = 0x800000;
    public static final int POLARITY_TYPE = 0x1000000;
    public static final int ONSET_CORRECTION = 0x2000000;
    public static final int ELEVATION_ANGLE = 0x4000000;
    public static final int ALGORITHM_FLAGS = 0x8000000;
    /**
     * ALL_PROPERTIES ORs the 28 single bits from TIME (0x1) up to ALGORITHM_FLAGS (0x8000000),
     * giving 0x0FFFFFFF. A new property bit has to be added here as well, or a
     * hasProperties(ALL_PROPERTIES) check will not include it.
     */
    public static final int ALL_PROPERTIES = TIME | AZIMUTH | SIGNAL
                        | TIME_QUALITY | RISE_TIME | MULTIPLICITY | PTZ
                        | MAX_RATE_RISE | SIMULATED | GROUND | LF | VHF
                        | EFIELD_PEAK | EFIELD_STATIC | HARDWARE_ID
                        | GROUP | OVERRANGE | SIGNAL_VM | SIGNAL_DBM
                        | USABLE | ESTIMATED_DISTANCE | CORRELATION_COEF
                        | DELAY_TIME | FIT_INDEX | POLARITY_TYPE
                        | ONSET_CORRECTION | ELEVATION_ANGLE | ALGORITHM_FLAGS;

    /**
     * EXTENDED_PROPS is the int sign bit, so its value is negative and it lies outside
     * ALL_PROPERTIES. Test it with (mask & EXTENDED_PROPS) != 0 rather than with an ordering
     * comparison such as mask > 0.
     */
    public static final int EXTENDED_PROPS         = 0x80000000;


    /** Return properties set (bits set for properties that are filled)
     */
    public int getProperties();

    /** Return whether all given properties are set
     */
    public boolean hasProperties(int properties);

    /**
     *
     * @return SID of this sd
     */
    public int getSid();

    /** Returns model of current source of SD,
     *
     * @return
     */
    public int getModel();

    /**
     * 3 bits, lower 3 bits of return value.  Use NanoTime constants.
     *
     * @return The time resolution of the SD.
     */
    public int getTimeResolution();

    /**
     * 5 bits.  Use NanoTime constants.
     * @return
     */
    public int getTimeQuality();

    /**
     *
     * @return raw timestamp RTC_CNT value
     */
    public long getTime();
    /**
     *
     * @return time in milliseconds since 1/1/70
     */
    public long getTimeMillis();

    public long getTimeSecs();
    public int getFracOfSec();
    public double getAzimuthDeg();
    public double getAzimuthRad();
    public double getElevationAngleDeg();
    public double getElevationAngleRad();
    public int getMultiplicity();
    /**
     * The signal is offered in several forms, and SIGNAL_VM and SIGNAL_DBM have bits of their own
     * apart from SIGNAL, so getSignalVm and getSignalDbm each need their own presence check.
     */
    public double getSignal();
    public double getSignalLlp();
    public double getSignalKa();
    public double getSignalVm();
    public double getSignalDbm();
    public boolean isUsable();
    public boolean isOverrange();
    public boolean isSimulated();
    public boolean isGround();
    /**
     * isCloud and is3d have no property bit of their own, unlike usable, overrange, simulated and
     * ground.
     */
    public boolean isCloud();
    public boolean is3d();
    public int getPtz();
    public int getRiseTime();
    public double getMaxRateRise();
    public double getEfieldPeak();
    public double getEfieldStatic();
    public int getHardwareId();
    public int getGroup();
    /**
     * isGroupStart and isGroupEnd have no separate bits; GROUP is the only group-related flag in
     * the mask.
     */
    public boolean isGroupStart();
    public boolean isGroupEnd();
    public int getMeasurementType();
    public double getEstimatedDistance();
    public double getCorrelationCoef();
    public int getDelayTime();
    public int getFitIndex();
    public long getEstimatedTime();
    public boolean isOnsetApplied();
    public int getOnsetCorrection();
    public int getPolarityType();
    public WaveformData getWaveformData();

    /**
     * Return the empty algorithm flags if not present.
     */
    public long getAlgorithmFlags();

    /**
     * hasCommunicationsDelay is the presence test for getCommunicationsDelay, which has no bit in
     * the property mask.
     */
    public boolean hasCommunicationsDelay();
    public double getCommunicationsDelay();

}
