/*
 * Four time-of-day fields, each holding a readable name that getName returns, usable wherever the
 * builder expects a TemporalField.
 */
package com.landetia.platform.gwt.emul.java.time.temporal;

public enum ChronoField implements TemporalField {

	HOUR_OF_DAY("HourOfDay"), MINUTE_OF_HOUR("MinuteOfHour"), SECOND_OF_MINUTE("SecondOfMinute"), NANO_OF_SECOND("NanoOfSecond");

	private final String name;

	private ChronoField(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
