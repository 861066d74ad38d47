/*
 * Fluent builder whose append and optional-section methods ignore their arguments and return the
 * same builder, so chained calls compile but record nothing.
 */
package com.landetia.platform.gwt.emul.java.time.format;

import com.landetia.platform.gwt.emul.java.time.temporal.TemporalField;

public class DateTimeFormatterBuilder {

	public DateTimeFormatterBuilder appendValue(TemporalField field, int number) {
		return this;
	}

	public DateTimeFormatterBuilder appendLiteral(char ch) {
		return this;
	}

	public DateTimeFormatterBuilder optionalStart() {
		return this;
	}

	public DateTimeFormatterBuilder appendFraction(TemporalField field, int minLength, int maxLength, boolean decimalPoint) {
		return this;
	}

	public DateTimeFormatterBuilder optionalEnd() {
		return this;
	}

	public DateTimeFormatterBuilder appendOffset(String pattern, String noOffsetText) {
		return this;
	}

	/**
	 * Each call returns a fresh, empty formatter; no earlier append or optional call affects it,
	 * since none keeps any state.
	 */
	public DateTimeFormatter toFormatter() {
		return new DateTimeFormatter();
	}
}
