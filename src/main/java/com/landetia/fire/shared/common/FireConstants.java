/*
 * Non-instantiable holder of shared constants: role name strings, the MAX_LOADING_MAP_TIME and
 * MAX_ITERATIONS limits, and a nested Projection holder of projection identifiers and
 * per-site-type defaults.
 */
package com.landetia.fire.shared.common;

/**
 * Common fire constants
 */
public final class FireConstants {
	public static final String ADMIN = "administrator";
	public static final String POWER_USER = "poweruser";
	public static final String LIGHT_USER = "lightuser";
	public static final String KIOSK_USER = "kiosk";
	public static final String FOCUS_USER = "focus";
	public static final String USER = "user";
	public static final int MAX_LOADING_MAP_TIME = 60000;
	public static final int MAX_ITERATIONS = 200;

	private FireConstants() {
	}

	public static final class Projection {
		public static final String AZ_EQ = "AzEq";
		public static final String WEB_MERCATOR = "EPSG:3857";
		public static final String HAYFORD_GAUSS = "EPSG:27493";
		/**
		 * Both defaults alias WEB_MERCATOR, so changing that constant moves the composite and
		 * single-site defaults together.
		 */
		public static final String COMPOSITE_SITE_DEFAULT = WEB_MERCATOR;
		public static final String SINGLE_SITE_DEFAULT = WEB_MERCATOR;

		private Projection() {
		}
	}
}
