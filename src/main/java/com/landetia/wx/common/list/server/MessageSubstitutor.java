package com.landetia.wx.common.list.server;

import java.util.Map;

import org.apache.commons.lang3.text.StrSubstitutor;

public final class MessageSubstitutor {

	private MessageSubstitutor() {
		// Utility class, it shouldn't be instantiated
	}

	/**
	 * Applies substitution for raw message. Variables to be substituted are in format ${variable}. If given raw template is null or empty or
	 * substitution map is null or empty, the raw message will be returned as is.
	 *
	 * @param rawMessage
	 *            Message template to be substituted
	 * @param substitutionMap
	 *            Map of substitution values
	 * @return Formatted message or original raw message if some of preconditions weren't met
	 */
	public static String substitute(String rawMessage, Map<String, String> substitutionMap) {

		if (rawMessage == null || rawMessage.length() == 0 || substitutionMap == null || substitutionMap.isEmpty()) {
			return rawMessage;
		}

		// Variables missing from the map are left as written, e.g. "${a} ${b}" with only a=1 gives
		// "1 ${b}". Null or empty input skips substitution entirely.
		return StrSubstitutor.replace(rawMessage, substitutionMap);
	}
}
