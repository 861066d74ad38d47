/*
 * Holds quality results as a Message, flagging its optional fields in a property bitmask returned
 * by getProperties, in the same way as Sd. Two nested enums give meaning to int masks. RejectCodes
 * lists the bits of getRejectCode and reports whether any reject bit is set. Usage encodes which
 * of azimuth, signal and time were involved and converts masks to and from three-character strings
 * such as "AS_".
 */
package com.landetia.tlp.vdata;

import com.landetia.message.Message;

public interface Sdq extends Message
{
    public static final int REJECT_CODE = 0x1;
    public static final int INFO_USED = 0x2;
    public static final int INFO_PROVIDED = 0x4;
    public static final int INFO_CONSISTENT = 0x8;
    public static final int TIME_CORRECTED = 0x10;
    public static final int TIME_DIFFERENCE = 0x20;
    public static final int AZIMUTH_CORRECTED = 0x40;
    public static final int AZIMUTH_DIFFERENCE = 0x80;
    public static final int SIGNAL_CORRECTED = 0x100;
    public static final int SIGNAL_DIFFERENCE = 0x200;
    public static final int SIGNAL_RN = 0x400;
    public static final int DISTANCE = 0x800; 
    public static final int ANGLE_WEIGHT = 0x1000;
    public static final int TERMINATOR_DISTANCE = 0x2000;
    public static final int TIME_D_OVER_C = 0x4000;
    public static final int ANGLE_FLIPPED = 0x8000;
    public static final int TIMING_MODE = 0x10000;
    public static final int EVENT_TYPE = 0x20000;
    public static final int ELEVATION_ANGLE_CORRECTED = 0x40000;
    public static final int ELEVATION_ANGLE_DIFFERENCE = 0x80000;
    
    /**
     * ALL_PROPERTIES ORs the 20 bits 0x1 through 0x80000, giving 0xFFFFF; a new property constant
     * must be added here as well.
     */
    public static final int ALL_PROPERTIES = REJECT_CODE | INFO_USED
                      | INFO_PROVIDED | INFO_CONSISTENT | TIME_CORRECTED
                      | TIME_DIFFERENCE | AZIMUTH_CORRECTED | AZIMUTH_DIFFERENCE
                      | SIGNAL_CORRECTED | SIGNAL_DIFFERENCE | SIGNAL_RN
                      | DISTANCE | ANGLE_WEIGHT | TERMINATOR_DISTANCE
                      | TIME_D_OVER_C | ANGLE_FLIPPED | TIMING_MODE
                      | EVENT_TYPE | ELEVATION_ANGLE_CORRECTED
                      | ELEVATION_ANGLE_DIFFERENCE
                       ;
    
    /** Return properties set (bits set for properties that are filled)
     */
    public int getProperties();

    /** Return whether all given properties are set
     */
    public boolean hasProperties(int properties);


    /** Return value is a bitwise or of zero or more RejectCodes.*/
    public int getRejectCode();

    /**
     * OK has mask 0, so it stands for the absence of reject bits and can never be detected in a
     * mask with AND.
     */
    public static enum RejectCodes 
    { 
        OK (0), 
        NEVER_USE (0x1), 
        TOO_CLOSE (0x2), 
        TOO_FAR (0x4), 
        RECYCLED (0x8), 
        IGNORED (0x10),
        /**
         * ALL combines the five non-zero codes into 0x1F. It can call getBitMask on OK through
         * IGNORED because those constants are built before it.
         */
        ALL (OK.getBitMask() | NEVER_USE.getBitMask() | TOO_CLOSE.getBitMask()
                | TOO_FAR.getBitMask() | RECYCLED.getBitMask() | IGNORED.getBitMask());

        private final int bitMask;

        private RejectCodes(int bitMask)
        {
            this.bitMask = bitMask;
        }

        public int getBitMask(){ return bitMask; }

        /**
         * True when any of the five reject bits is set. 0x8 (RECYCLED) gives true, 0 (OK) gives
         * false, and a mask holding only higher bits, such as 0x20, also gives false.
         */
        public static boolean wasRejected( int bitMask ) 
        {
            return ( 0 != (bitMask & RejectCodes.ALL.getBitMask()) );
        }
    }

    /**
     * UNKNOWN (0x1) marks no known usage and is left out of ALL, which is 0xE.
     */
    public static enum Usage 
    {
        UNKNOWN (0x1), 
        AZIMUTH (0x2), 
        TIME (0x4), 
        SIGNAL (0x8),
        ALL ( AZIMUTH.getBitMask() | TIME.getBitMask() | SIGNAL.getBitMask());

        private final int bitMask;

        private Usage(int bitMask)
        {
            this.bitMask = bitMask;
        }

        public int getBitMask(){ return bitMask; }

        /**
         * Letters go in the order azimuth, signal, time, not in bit order, and each depends only
         * on its own bit. So 0xA gives "AS_" and UNKNOWN alone (0x1) gives "___". Unlike
         * SdUsage.angleUsed and its siblings, the UNKNOWN bit does not blank any letter here.
         */
        public static String formatUsage( int bitMask )
        {
            StringBuilder sb = new StringBuilder(3);
            sb.append(( 0 == (bitMask & AZIMUTH.getBitMask()) ) ? '_' : 'A');
            sb.append(( 0 == (bitMask & SIGNAL.getBitMask()) ) ? '_' : 'S');
            sb.append(( 0 == (bitMask & TIME.getBitMask()) ) ? '_' : 'T');
            return sb.toString();
        }

        /**
         * Letters are case-insensitive and other characters are ignored, so "_ST" yields 0xC (TIME
         * 0x4 | SIGNAL 0x8). Null returns UNKNOWN (0x1), whereas SdUsage.usageFromString returns
         * 0.
         */
        public static int parseUsage( String ustr )
        {
            if( null == ustr ) return UNKNOWN.getBitMask();

            int usage = 0;
            final int n = ustr.length();
            for( int i = 0; i < n; ++i )
            {
                final char c = ustr.charAt(i);
                if( 'a' == c || 'A' == c )
                {
                    usage |= AZIMUTH.getBitMask();
                }
                else if( 't' == c || 'T' == c )
                {
                    usage |= TIME.getBitMask();
                }
                else if( 's' == c || 'S' == c )
                {
                    usage |= SIGNAL.getBitMask();
                }
            }
            // A string with no recognised letter maps to UNKNOWN, so the result is never 0.
            if( 0 == usage )
            {
                usage = UNKNOWN.getBitMask();
            }
            return usage;
        }

        /**
         * Each of these tests checks one bit and ignores UNKNOWN, so 0x3 counts as angle used.
         */
        public static boolean wasAngleUsed( int bitMask )
        {
            return ( 0 != ( bitMask & AZIMUTH.getBitMask() ) );
        }

        public static boolean wasSignalUsed( int bitMask )
        {
            return ( 0 != ( bitMask & SIGNAL.getBitMask() ) );
        }

        public static boolean wasTimeUsed( int bitMask )
        {
            return ( 0 != ( bitMask & TIME.getBitMask() ) );
        }

        /**
         * True if any of azimuth, time or signal is set; UNKNOWN alone (0x1) gives false.
         */
        public static boolean wasInfoUsed( int bitMask )
        {
            return ( 0 != ( bitMask & ALL.getBitMask() ) );
        }

    }

    /**
     * Property-backed getters share names with the constants above, such as getSignalRn with
     * SIGNAL_RN. Check hasProperties with that constant before relying on the value.
     */
    public int getInfoUsed();
    public boolean wasInfoUsed();
    public int getInfoProvided();
    public boolean wasInfoProvided();
    public int getInfoConsistent();
    public boolean wasInfoConsistent();
    public boolean wasAngleFlipped();
    public long getTimeCorrected();
    public long getTimeDifference();
    public double getAzimuthCorrected();
    public double getAzimuthDifference();
    public double getAzimuthCorrectedDeg();
    public double getAzimuthDifferenceDeg();
    public double getElevationAngleCorrected();
    public double getElevationAngleDifference();
    public double getElevationAngleCorrectedDeg();
    public double getElevationAngleDifferenceDeg();
    public double getSignalCorrected();
    public double getSignalDifference();
    public double getSignalRn();
    public double getDistance();
    public double getDistanceRad();
    public double getAngleWeight();
    public double getTerminatorDistance();
    public long getTimeDOverC();
    /**
     * The presence of the timing mode and the event type is flagged by TIMING_MODE and EVENT_TYPE.
     */
    public TimingMode getTimingMode();
    public Classification getEventType();
}
