package com.landetia.fire.client.desktop;

import com.google.gwt.i18n.client.DateTimeFormatInfo;
import com.google.gwt.i18n.client.impl.LocaleInfoImpl;
import com.google.gwt.i18n.client.impl.cldr.DateTimeFormatInfoImpl_en;
import com.google.gwt.i18n.client.impl.cldr.DateTimeFormatInfoImpl_es;
import com.google.gwt.i18n.client.impl.cldr.DateTimeFormatInfoImpl_fi;
import com.google.gwt.i18n.client.impl.cldr.DateTimeFormatInfoImpl_pt;
import com.google.gwt.i18n.client.impl.cldr.DateTimeFormatInfoImpl_ru;
import com.landetia.wx.webcomp.common.ClientLog;

/**
 * Dynamic implementation of LocaleInfo. The locale is set at runtime and DateTimeFormatInfo returns an
 * implementation based on it. Currently there are only implementations for English, Russian, Spanish,
 * Portuguese and Finnish.
 * 
 */
public class DynamicLocaleInfoImpl extends LocaleInfoImpl {
	/**
	 * This is static and shared by every instance. It stays null until setLocale is called.
	 */
	public static String sLocale;
	
	/**
	 * Set locale to use when requesting DateTimeFormatInfo.
	 * 
	 * @param locale locale code
	 */
	public static void setLocale(String locale) {
		sLocale = locale;
	}
	
	/**
	 * Get locale string.
	 * 
	 * @return the locale that was set, or null
	 */
	public static String getLocale() {
		return sLocale;
	}
	
	@Override
	public DateTimeFormatInfo getDateTimeFormatInfo() {
		// Without a locale, the formats fall back to the default and a log line is written.
		if (sLocale == null) {
			ClientLog.info("Could not set correct user locale!");
			return super.getDateTimeFormatInfo();
		} else if (sLocale.startsWith("en")) {
			// A new instance is created on every call.
			return new DateTimeFormatInfoImpl_en();
		} else if (sLocale.startsWith("ru")) {
			return new DateTimeFormatInfoImpl_ru();
		} else if (sLocale.startsWith("fi")) {
			return new DateTimeFormatInfoImpl_fi();
		} else if (sLocale.startsWith("es")) {
			return new DateTimeFormatInfoImpl_es();
		} else if (sLocale.startsWith("pt")) {
			return new DateTimeFormatInfoImpl_pt();
		} else {
			// Any other language falls back to the default without logging.
			return super.getDateTimeFormatInfo();
		}
	}
}
