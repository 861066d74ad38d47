package com.landetia.platform.gwt.emul.java.time;

/**
 * This class replaces Java 8 time MonthDay. This class is needed in compilation only.
 */
public final class MonthDay {

    /**
     * Every call throws UnsupportedOperationException, whatever clock is passed.
     */
    public static MonthDay now(Clock clock) {
        throw new UnsupportedOperationException("MonthDay is not supported yet.");
    }
}
