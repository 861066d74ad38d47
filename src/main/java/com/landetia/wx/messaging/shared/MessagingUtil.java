/*
 * Holds destination path constants and joins them into client-side destinations, each starting
 * with the application prefix.
 */
package com.landetia.wx.messaging.shared;

public class MessagingUtil {
	
	public static final String PUBLIC_DESTINATION = "/broadcast";
	public static final String SESSION_DESTINATION_PREFIX = "/session";
	
	public static final String APPLICATION_DESTINATION_PREFIX = "/app";

	/** Client side destinations */
	public static String clientPublicDestination() {
		// Yields "/app/broadcast".
		return APPLICATION_DESTINATION_PREFIX + PUBLIC_DESTINATION;
	}
	public static String clientSessionDestinationPrefix() {
		return APPLICATION_DESTINATION_PREFIX + SESSION_DESTINATION_PREFIX;
	}
	public static String clientSessionDestination(String sessionId) {
		// For session id "abc" this gives "/app/session/abc"; string concatenation turns a null id
		// into "null".
		return clientSessionDestinationPrefix() + "/" + sessionId ;
	}
}
