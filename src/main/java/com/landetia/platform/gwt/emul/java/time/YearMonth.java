package com.landetia.platform.gwt.emul.java.time;

/**
 * This class replaces Java 8 time YearMonth. This class is needed in compilation only.
 */
public final class YearMonth {

    /**
     * Every call throws UnsupportedOperationException, whatever clock is passed.
     */
    public static YearMonth now(Clock clock) {
        throw new UnsupportedOperationException("YearMonth is not supported yet.");
    }
}
