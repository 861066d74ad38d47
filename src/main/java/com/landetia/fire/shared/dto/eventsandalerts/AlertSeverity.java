/*
 * Fixed severity levels, each with a numeric value and a lowercase label, with static lookups from
 * either key back to the constant.
 */
package com.landetia.fire.shared.dto.eventsandalerts;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public enum AlertSeverity implements Serializable {
	/**
	 * Lower numbers are more severe: EMERGENCY is 5 and DEBUG is 75, in steps of 10.
	 */
	DEBUG(75, "debug"), INFO(65, "information"), NOTICE(55, "notice"), WARNING(45, "warning"), ERROR(35,
			"error"), CRITICAL(25, "critical"), ALARM(15, "alarm"), EMERGENCY(5, "emergency");

	private static final Map<Integer, AlertSeverity>	BY_VALUE	= new HashMap<Integer, AlertSeverity>();
	private static final Map<String, AlertSeverity>		BY_SEVERITY	= new HashMap<String, AlertSeverity>();

	static {
		// The maps are filled here because an enum constructor cannot use the class's static
		// fields.
		for (final AlertSeverity e : values()) {
			BY_VALUE.put(e.value, e);
			BY_SEVERITY.put(e.severity, e);
		}
	}

	public static AlertSeverity getBySeverity(String severity) {
		return BY_SEVERITY.get(severity);
	}

	/**
	 * Returns null for any value not listed, e.g. getByValue(45) gives WARNING but getByValue(50)
	 * gives null.
	 */
	public static AlertSeverity getByValue(Integer value) {
		return BY_VALUE.get(value);
	}

	private final String	severity;
	private final int		value;

	AlertSeverity(int value, String severity) {
		this.value = value;
		this.severity = severity;
	}

	public String severity() {
		return severity;
	}

	public int value() {
		return value;
	}

	/**
	 * Returns the label, not the constant name, so Enum.valueOf("warning") fails; getBySeverity
	 * takes labels.
	 */
	@Override
	public String toString() {
		return severity;
	}
}
