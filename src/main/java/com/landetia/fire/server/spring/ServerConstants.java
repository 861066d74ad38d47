package com.landetia.fire.server.spring;

/**
 * Holds constant keys only; final so it cannot be subclassed.
 */
public final class ServerConstants {
	/**
	 * The XSRF cookie name param.
	 */
	public static final String XSRF_SESSION_COOKIE_PARAM = "xsrf.session_cookie_name";	
	
}
