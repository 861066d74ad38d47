package com.landetia.platform.gwt.emul.java.time;

/**
 * This class replaces Java 8 time clock. API is reduced, only used API methods are offered. Missing
 * class and methods may be added if necessary.
 */
public final class Clock {

    /**
     * Every call throws UnsupportedOperationException; the argument is never read.
     */
    public static OffsetTime now(Clock zoneId) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
