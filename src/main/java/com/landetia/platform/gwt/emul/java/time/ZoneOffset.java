package com.landetia.platform.gwt.emul.java.time;

import java.io.Serializable;

/**
 * A time-zone offset from Greenwich/UTC, such as {@code +02:00}.
 * <p>
 * A time-zone offset is the period of time that a time-zone differs from Greenwich/UTC.
 * This is usually a fixed number of hours and minutes.
 *
 * <h3>Specification for implementors</h3>
 * This class is immutable and thread-safe.
 */
public final class ZoneOffset implements Comparable<ZoneOffset>, Serializable {

        /**
     * Serialization version.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The only input to equals, hashCode and compareTo; id is derived from it.
     */
    private  final int totalSeconds;
    
    /**
     * Built once in the constructor and returned by toString and getId.
     */
    private final String id;
    
    /**
     * Zero seconds, so its id is "Z".
     */
    public  static final ZoneOffset UTC = ZoneOffsetBuilder.ofTotalSeconds(0);

    /**
     * The maximum supported zone offset in hours from UTC.
     */
    public static final int MAX_ZONE_OFFSET_IN_HOURS = 18;

    /**
     * The maximum supported total seconds, based on the zone offset.
     */
    public static final int MAX_SECONDS = (MAX_ZONE_OFFSET_IN_HOURS * 60 * 60);
    
    /**
     * -64800 seconds, id "-18:00".
     */
    public static final ZoneOffset  MIN = ZoneOffsetBuilder.ofTotalSeconds(-MAX_SECONDS);
    /**
     * 64800 seconds, id "+18:00".
     */
    public static final ZoneOffset  MAX = ZoneOffsetBuilder.ofTotalSeconds(MAX_SECONDS);
    
    
    /**
     * The given seconds are stored as they are; the id is computed here once.
     */
    public ZoneOffset(int totalSeconds) {
        this.totalSeconds = totalSeconds;
        this.id = buildId(totalSeconds);
    }
    
    public String getId() {
        return id;
    }
    
    public int getTotalSeconds() {
        return totalSeconds;
    }
    
    public static ZoneOffset of(String offsetId) {
        return ZoneOffsetBuilder.of(offsetId);
    }
    
    public static ZoneOffset of(int hours, int minutes, int seconds) {
        return ZoneOffsetBuilder.of(hours,minutes, seconds);
    }
    
    
    public static ZoneOffset ofTotalSeconds(int totalSeconds) {
        return ZoneOffsetBuilder.ofTotalSeconds(totalSeconds);
    }
    
    @Override
    public int compareTo(ZoneOffset other) {
        // Larger offsets sort first, e.g. +10:00 before +09:00. Within ±MAX_SECONDS the
        // subtraction cannot overflow.
        return other.totalSeconds - this.totalSeconds;
    }
    

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ZoneOffset) {
            // Only total seconds are compared; equal seconds always give equal ids.
            return this.totalSeconds == ((ZoneOffset) obj).totalSeconds;
        }
        return false;
    }

    
    @Override
    public int hashCode() {
        // The seconds themselves, so equal offsets hash alike.
        return this.totalSeconds;
    }
    
   
    
    @Override
    public String toString() {
        return this.id;
    }
    
    private static String buildId(int totalSeconds) {
        // Zero is written as "Z", never "+00:00".
        if (totalSeconds == 0) {
            return "Z";
        }
        
        // Split into parts, e.g. -19800 gives 5 h 30 min 0 s, so "-05:30"; 3661 gives "+01:01:01".
        int absTotalSeconds = Math.abs(totalSeconds);
        int absHours = absTotalSeconds / 3600; // ignore: integer-division
        int absMinutes = (absTotalSeconds / 60) % 60; // ignore: integer-division
        int absSeconds = absTotalSeconds % 60;
        
        // The sign comes from the original value because the parts are all non-negative.
        return buildId(totalSeconds >= 0, absHours, absMinutes, absSeconds);
    }
    
    private static String buildId(boolean positive, int absHours, int absMinutes, int absSeconds) {
        StringBuilder builder = new StringBuilder();
        // "+02:00" or "-02:00", followed by optional ":ss"
        builder
                .append(sign(positive))
                .append(digit(absHours))
                .append(':')
                .append(digit(absMinutes));
                // Seconds are written only when nonzero, so whole-minute offsets keep the "+hh:mm"
                // form.
                if (absSeconds != 0) {
                    builder.append(':').append(digit(absSeconds));
                }
        return builder.toString();
    }
    
    private static char sign(boolean positive) {
        return positive ? '+' : '-';
    }
    
        /**
         * Pads to two characters only below 10: 5 gives "05", 18 gives "18".
         */
        private static String digit(int digit) {
        return (digit < 10 ? "0" : "").concat(Integer.toString(digit));
    }

}
