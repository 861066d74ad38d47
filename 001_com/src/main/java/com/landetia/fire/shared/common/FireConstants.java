/*
 * Holds shared constants: the application code, the main organization code, a set of user role
 * names, and two integer limits for map-loading time and iterations.
 */
package com.landetia.fire.shared.common;

public class FireConstants {

    public static final String APPLICATION_CODE = "radarsw";
    public static final String MAIN_ORGANIZATION_CODE = "root";
    public static final String ADMIN = "administrator";
    public static final String POWER_USER = "poweruser";
    public static final String LIGHT_USER = "lightuser";
    public static final String KIOSK_USER = "kiosk";
    public static final String FOCUS_USER = "focus";
    public static final String USER = "user";

	public static final int MAX_LOADING_MAP_TIME = 60000;
	public static final int MAX_ITERATIONS = 200;
}
