package com.landetia.platform.gwt.emul.java.time;

/**
 * A date or time calculation went out of range (emulation of java.time.DateTimeException).
 */
public class DateTimeException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public DateTimeException(String message) {
        super(message);
    }

    public DateTimeException(String message, Throwable cause) {
        super(message, cause);
    }
}
