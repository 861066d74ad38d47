package com.landetia.platform.gwt.emul.java.time;

/**
 * This class replaces Java 8 time clock LocalDate. This class is needed in compilation only.
 */
public final class LocalDate {

    /**
     * Every call throws UnsupportedOperationException, whatever clock is passed.
     */
    public static LocalDate now(Clock clock) {
        throw new UnsupportedOperationException("LocalDate is not supported yet.");
    }

}
