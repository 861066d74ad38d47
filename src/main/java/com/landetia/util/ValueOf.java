/*
 * Turns nullable boxed values and strings, given directly or looked up in Properties, into typed
 * values, falling back to the caller's default when the input is null or cannot be parsed. Each
 * Properties overload looks up the key with getProperty and passes the text to its String
 * overload.
 */
package com.landetia.util;

import java.util.Properties;

public final class ValueOf {
	private ValueOf() {}
	
	/**
	 * A null argument yields defValue; otherwise the value is unboxed.
	 */
	public static boolean booleanValue(Boolean from, boolean defValue) {
		return from != null ? from : defValue;
	}
	public static int intValue(Number from, int defValue) {
		return from != null ? from.intValue() : defValue;
	}
	public static double doubleValue(Number from, double defValue) {
		return from != null ? from.doubleValue() : defValue;
	}
	public static long longValue(Number from, long defValue) {
		return from != null ? from.longValue() : defValue;
	}

	/**
	 * Text that Long.parseLong rejects, such as "12a" or a number beyond the long range, leaves
	 * defValue in place.
	 */
	public static Long getLong(String sval, Long defValue) {
		Long value = defValue;
		if (sval != null) {
			try {
				value = Long.parseLong(sval);
			} catch (Exception exc) {
				// we could log this
			}
		}
		return value;
	}

	/**
	 * A missing key makes getProperty return null, so defVal comes back unchanged.
	 */
	public static Long getLong(Properties props, String key, Long defVal) {
		return getLong(props.getProperty(key), defVal);
	}

	public static Integer getInteger(String sval, Integer defValue) {
		Integer value = defValue;
		if (sval != null) {
			try {
				value = Integer.parseInt(sval);
			} catch (Exception exc) {
				// we could log this
			}
		}
		return value;
	}

	public static Integer getInteger(Properties props, String key, Integer defVal) {
		return getInteger(props.getProperty(key), defVal);
	}

	public static Double getDouble(String sval, Double defValue) {
		Double value = defValue;
		if (sval != null) {
			try {
				value = Double.parseDouble(sval);
			} catch (Exception exc) {
				// we could log this
			}
		}
		return value;
	}

	public static Double getDouble(Properties props, String key, Double defVal) {
		return getDouble(props.getProperty(key), defVal);
	}

	/**
	 * Only "true" or "false", in any letter case, change the result, so "TRUE" gives true while
	 * "yes" or "1" returns defValue.
	 */
	public static Boolean getBoolean(String sval,Boolean defValue) {
		Boolean value = defValue;
		if (sval != null) {
			if (sval.equalsIgnoreCase("true")) {
				value = true;
			} else if (sval.equalsIgnoreCase("false")) {
				value = false;
			}
		}
		return value;
	}

	public static Boolean getBoolean(Properties props,String key,Boolean defVal) {
		return getBoolean(props.getProperty(key),defVal);
	}

	/**
	 * Only null falls back to the default, so an empty string is returned as it is.
	 */
	public static String getString(String sval,String defValue) {
		return sval == null ? defValue : sval;
	}

}
