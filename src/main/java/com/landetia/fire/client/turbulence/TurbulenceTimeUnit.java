/*
 * Time units for the turbulence settings: each constant carries its lowercase stored name and its
 * length in seconds, so a count plus a unit string converts to seconds.
 */
package com.landetia.fire.client.turbulence;

import java.util.Locale;

public enum TurbulenceTimeUnit {
    MINUTES( "minutes", 60 ),
    SECONDS( "seconds", 1 ),
    UNKNOWN( "unknown", 0 );

    private final String unit;
    private final int seconds;

    TurbulenceTimeUnit( final String unit, final int seconds ) {
        this.unit = unit;
        this.seconds = seconds;
    }

    @Override
    public String toString() {
        return unit;
    }

    public int seconds() {
        return seconds;
    }

    public int unitsToSeconds( final int units ) {
        return units * seconds();
    }

    /**
     * Upper-cases the stored name with Locale.ROOT to find the constant; a name matching none
     * makes valueOf throw IllegalArgumentException, and UNKNOWN turns any count into 0.
     */
    public static int unitsToSeconds( final int units, final String unit ) {
        return valueOf( unit.toUpperCase( Locale.ROOT ) ).unitsToSeconds( units );
    }
}
