package com.landetia.wx.common.list.server;

import org.springframework.core.env.Environment;

/**
 * Common severity levels.
 */
public class Severities {
	public static final int SEVERITY_ALARM_MAX_DEFAULT = 39;
	public static final int SEVERITY_WARNING_MAX_DEFAULT = 49;
	public static final int SEVERITY_INFO_MAX_DEFAULT = 69;
	public static final int SEVERITY_DEBUG_MAX_DEFAULT = 79;

	private int alarmMax = SEVERITY_ALARM_MAX_DEFAULT;
	private int warningMax = SEVERITY_WARNING_MAX_DEFAULT;
	private int infoMax = SEVERITY_INFO_MAX_DEFAULT;
	private int debugMax = SEVERITY_DEBUG_MAX_DEFAULT;

	private static final String PREFIX_EVENTS = "events.";
	private static final String PREFIX_ALERTS = "alerts.";

	/**
	 * The type for which the severity thresholds are retrieved.
	 */
	public enum Type {
		EVENT, ALERT
	};

	/**
	 * Initialize the severity mapping with values obtained from environment.
	 * 
	 * @param environment
	 *            The environment used for reading the max severity levels.
	 * @param type
	 *            The type (event or alert) for which the severities are read.
	 */
	public Severities(Environment environment, Type type) {
		// Without an environment, all thresholds keep their defaults.
		if (environment != null) {
			String usedPrefix = PREFIX_EVENTS;
			// A null type reads events properties. ALERT reads keys such as
			// "alerts.severity.alarm.max".
			if (type != null && type.equals(Type.ALERT)) {
				usedPrefix = PREFIX_ALERTS;
			}
			// Each missing property falls back to its own default, so some values can be
			// configured while others stay default.
			this.alarmMax = environment.getProperty(usedPrefix + "severity.alarm.max", Integer.class, SEVERITY_ALARM_MAX_DEFAULT);
			this.warningMax = environment.getProperty(usedPrefix + "severity.warning.max", Integer.class, SEVERITY_WARNING_MAX_DEFAULT);
			this.infoMax = environment.getProperty(usedPrefix + "severity.info.max", Integer.class, SEVERITY_INFO_MAX_DEFAULT);
			this.debugMax = environment.getProperty(usedPrefix + "severity.debug.max", Integer.class, SEVERITY_DEBUG_MAX_DEFAULT);
		}
	}

	/**
	 * Create a new instance.
	 */
	public Severities() {
	}

	public int getAlarmMax() {
		return alarmMax;
	}

	public int getWarningMax() {
		return warningMax;
	}

	public int getInfoMax() {
		return infoMax;
	}

	public int getDebugMax() {
		return debugMax;
	}

	@Override
	public boolean equals(Object other) {
		// Equality compares only the four thresholds. Event and alert instances with the same
		// values are equal.
		if (other instanceof Severities) {
			Severities otherSeverities = (Severities) other;
			if (this.getAlarmMax() == otherSeverities.getAlarmMax() && this.getWarningMax() == otherSeverities.getWarningMax()
					&& this.getInfoMax() == otherSeverities.getInfoMax() && this.getDebugMax() == otherSeverities.getDebugMax()) {
				return true;
			}
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Uses the same fields as equals; keep the two in sync.
		int result = alarmMax;
		result = 31 * result + warningMax;
		result = 31 * result + infoMax;
		result = 31 * result + debugMax;
		return result;
	}
}
