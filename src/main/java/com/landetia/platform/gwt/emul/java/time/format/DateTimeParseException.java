/*
 * Carries the text that failed to parse and an error position, along with the message and an
 * optional cause.
 */
package com.landetia.platform.gwt.emul.java.time.format;

import com.landetia.platform.gwt.emul.java.time.DateTimeException;

/**
 * Text could not be parsed as a date or time (emulation of java.time.format.DateTimeParseException).
 */
public class DateTimeParseException extends DateTimeException {

    private static final long serialVersionUID = 1L;

    private final String parsedString;
    private final int errorIndex;

    public DateTimeParseException(String message, CharSequence parsedData, int errorIndex) {
        this(message, parsedData, errorIndex, null);
    }

    public DateTimeParseException(String message, CharSequence parsedData, int errorIndex, Throwable cause) {
        super(message, cause);
        // The text is kept as a String copy, and null stays null.
        this.parsedString = parsedData == null ? null : parsedData.toString();
        // The index is stored as given; LocalTime, OffsetTime and ZoneOffsetBuilder always pass 0.
        this.errorIndex = errorIndex;
    }

    public String getParsedString() {
        return parsedString;
    }

    public int getErrorIndex() {
        return errorIndex;
    }
}
