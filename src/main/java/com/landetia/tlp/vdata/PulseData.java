package com.landetia.tlp.vdata;

import com.landetia.message.Message;

public interface PulseData extends Message
{
    public static final int POLARITY = 0x1;
    public static final int TIME_MEASURED_AT = 0x2;
    public static final int TIME_OFFSET = 0x4;
    public static final int BFIELD = 0x8;
    public static final int AZIMUTH = 0x10;
    /**
     * The five property bits OR to 0x1F. They mark which fields are filled and are separate from
     * the polarity and timing code values below.
     */
    public static final int ALL_PROPERTIES = POLARITY | TIME_MEASURED_AT
                                 | TIME_OFFSET | BFIELD | AZIMUTH ;

    /** Return properties set (bits set for properties that are filled)
     */
    public int getProperties();

    /** Return whether all given properties are set
     */
    public boolean hasProperties(int properties);

    /**
     * Polarity codes are plain values, not bits, so POLARITY_BIPOLAR (2) does not overlap the
     * POLARITY property bit (0x1).
     */
    public static final int POLARITY_UNKNOWN = 0;
    public static final int POLARITY_UNIPOLAR = 1;
    public static final int POLARITY_BIPOLAR = 2;
    /**
     * This is a count of polarity codes, not a code itself. Valid values are 0 through
     * POLARITY_TYPES - 1.
     */
    public static final int POLARITY_TYPES = 3;

    public int getPolarityType();

    public static final int TIME_MEASURED_AT_UNKNOWN = 0;
    public static final int TIME_MEASURED_AT_ENABLE_CROSSING = 1;
    public static final int TIME_MEASURED_AT_PEAK = 2;
    public static final int TIME_MEASURED_AT_ONSET = 3;
    public static final int TIME_MEASURED_AT_ZERO_CROSSING = 4;
    /**
     * This is a count of timing codes. Valid values are 0 through 4.
     */
    public static final int TIME_MEASURED_AT_TYPES = 5;

    public int getTimeMeasuredAt();

    /**
     * In microseconds
     * @return
     */
    public int getTimeOffset();

    public double getBFieldLlp();

    /**
     * Azimuth in radians east of north
     * @return
     */
    public double getAzimuthRad();

    /**
     * Azimuth in degrees east of north.
     *
     * @return
     */
    public double getAzimuthDeg();
}
