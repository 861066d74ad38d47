/*
 * Holds process-wide static settings: a flag that the GIS database is configured, and the
 * advection time span in minutes, which starts at 120 and can be replaced by any int.
 */
package com.landetia.fire.client;

public final class AvailabilityAndGlobalConfiguration {

    private static boolean GIS_DB_CONFIGURED = false;

    // Default is 2 hours
    private static int advectionTimeSpanInMinutes = 60 * 2;

    private AvailabilityAndGlobalConfiguration() {
    }

    /**
     * The flag only moves from false to true; this class has no way to clear it again.
     */
    public static void setGisDbConfigured() {
        GIS_DB_CONFIGURED = true;
    }

    public static boolean isGisDbConfigured() {
        return GIS_DB_CONFIGURED;
    }

    public static void setAdvectionTimeSpanInMinutes(int advectionTimeSpanInMinutes) {
        AvailabilityAndGlobalConfiguration.advectionTimeSpanInMinutes = advectionTimeSpanInMinutes;
    }

    public static int getAdvectionTimeSpanInMinutes() {
        return advectionTimeSpanInMinutes;
    }

}
