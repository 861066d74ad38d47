package com.landetia.tlp.vdata;

import com.landetia.message.Message;

/**
 * $VDATA WaveformData message (abstract).
 *
 */

public interface WaveformData extends Message
{
    /** Bit flag indicating that the field "peakToPeakTime" is present in the message. */
    public static final int PEAK_TO_PEAK = 1 << 0;
    /** Bit flag indicating that the field "ptz2" is present in the message. */
    public static final int PTZ2 = 1 << 1;    
    /** Bit flag indicating that the field "lobes" is present in the message. */
    public static final int LOBES = 1 << 2;
    /** Bit flag indicating that the field "bipolarityRatio" is present in the message. */
    public static final int BIPOLARITY_RATIO = 1 << 3;
    /** Bit flag indicating that the field "timeBefore" is present in the message. */
    public static final int TIME_BEFORE = 1 << 4;
    /** Bit flag indicating that the field "timeAfter" is present in the message. */
    public static final int TIME_AFTER = 1 << 5;
    /** Bit flag indicating that the field "bipolarBefore" is present in the message. */
    public static final int BIPOLAR_BEFORE = 1 << 6;
    /** Bit flag indicating that the field "bipolarAfter" is present in the message. */
    public static final int BIPOLAR_AFTER = 1 << 7;
    /** Bit flag indicating that the field "unipolarBefore" is present in the message. */
    public static final int UNIPOLAR_BEFORE = 1 << 8;
    /** Bit flag indicating that the field "unipolarAfter" is present in the message. */
    public static final int UNIPOLAR_AFTER = 1 << 9;
    /** Bit flag indicating that the field "enableTo10" is present in the message. */
    public static final int ENABLE_TO_PEAK_10 = 1 << 10;
    /** Bit flag indicating that the field "enableTo50" is present in the message. */
    public static final int ENABLE_TO_PEAK_50 = 1 << 11;
    /** Bit flag indicating that the field "enableTo90" is present in the message. */
    public static final int ENABLE_TO_PEAK_90 = 1 << 12;
    /** Bit flag indicating that the field "enablePeakRatio" is present in the message. */
    public static final int ENABLE_PEAK_RATIO = 1 << 13;
    /** Bit flag indicating that the field "peakSignal" is present in the message. */
    public static final int PEAK_SIGNAL = 1 << 14;
    /** Bit flag indicating that the field "peakDelayTime" is present in the message. */
    public static final int PEAK_DELAY_TIME = 1 << 15;

    /** Bit mask of all properties of this message (no pulses).  */
    public static final int ALL_PROPERTIES = (1 << 16) - 1;

    /**
     * Bitmask of the flags above. ALL_PROPERTIES covers bits 0 to 15, which is 65535. The pulse
     * counts and pulse data have no flag in this mask.
     */
    public int getProperties();

    /**
     * Going by the flag constants, a field's getter value is meaningful only when its bit is in
     * this mask.
     */
    public boolean hasProperties(int properties);

    public double getBipolarityRatio();

    public int getPeakToPeakTime();
    
    public double getEnablePeakRatio();
   
    public int getEnableToPeak10();
      
    public int getEnableToPeak50();
    
    public int getEnableToPeak90();
    
    public int getPtz2();
    
    public int getLobes();
    
    public int getTimeBefore();
    
    public int getTimeAfter();
        
    public int getBipolarBefore();
    
    public int getBipolarAfter();
    
    public int getUnipolarBefore();
    
    public int getUnipolarAfter();

    public double getPeakSignal();
    
    public int getPeakDelayTime();

    /**
     * The count of bipolar pulses sent. It is separate from the property flags, which do not cover
     * pulses.
     */
    public int getBipolarPulsesSent();
    
    /**
     * Pulse data for one bipolar pulse, selected by index. The valid range of index depends on the
     * implementation.
     */
    public PulseData getBipolarPulseData(int index);

    public int getUnipolarPulsesSent();
    
    /**
     * Pulse data for one unipolar pulse, selected by index. Like the bipolar pulses, it has no
     * presence flag among the properties.
     */
    public PulseData getUnipolarPulseData(int index);
}
