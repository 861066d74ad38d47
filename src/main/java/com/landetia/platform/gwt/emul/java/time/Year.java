package com.landetia.platform.gwt.emul.java.time;

/**
 * This class replaces Java 8 time Year. This class is needed in compilation only.
 */
public final class Year {

    /**
     * Every call throws UnsupportedOperationException, whatever clock is passed.
     */
    public static Year now(Clock clock) {
        throw new UnsupportedOperationException("Year is not supported yet.");
    }
}
