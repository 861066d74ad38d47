package com.landetia.platform.gwt.emul.java.time;

/**
 * This class replaces Java 8 time ZonedDateTime. This class is needed in compilation only.
 */
public final class ZonedDateTime {

    /**
     * Every call throws UnsupportedOperationException, whatever clock is passed.
     */
    public static ZonedDateTime now(Clock clock) {
        throw new UnsupportedOperationException("ZonedDateTime is not supported yet.");
    }
}
