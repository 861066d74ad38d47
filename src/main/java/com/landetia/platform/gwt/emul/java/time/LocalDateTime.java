package com.landetia.platform.gwt.emul.java.time;

/**
 * This class replaces Java 8 time LocalDateTime. This class is needed in compilation only.
 */
public final class LocalDateTime {

    /**
     * Every call throws UnsupportedOperationException, whatever clock is passed.
     */
    public static LocalDateTime now(Clock clock) {
        throw new UnsupportedOperationException("LocalDateTime is not supported by GWT.");
    }

}
