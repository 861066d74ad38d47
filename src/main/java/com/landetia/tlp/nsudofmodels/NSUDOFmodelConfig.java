package com.landetia.tlp.nsudofmodels;

import com.landetia.config.TlpConfig;
import com.landetia.config.ValueLookup;

import java.io.IOException;

/**
 *
 * Encapsulate the settings for NSUDOFmodel
 * 
 */
public class NSUDOFmodelConfig {

    public static final String DEFAULT_CFG_DIRECTORY = "/opt/vai/tlp/etc";
    public static final String DEFAULT_CFG_NAME      = "nsudof.cfg";
    /**
     * Resolves to /opt/vai/tlp/etc/nsudof.cfg, which is the file getConfig() with no argument
     * reads.
     */
    public static final String DEFAULT_CFG_PATH      = String.format("%s/%s", DEFAULT_CFG_DIRECTORY, DEFAULT_CFG_NAME);

    public static final String MIN_LATITUDE_KEY    = "MinimumLatitude";
    public static final Double MIN_LATITUDE_DEF    = -90.0;
    public static final String MAX_LATITUDE_KEY    = "MaximumLatitude";
    public static final Double MAX_LATITUDE_DEF    =  90.0;
    public static final String N_LATITUDE_KEY      = "NLatitudes";
    public static final Integer N_LATITUDE_DEF     =  18;
    public static final String MIN_LONGITUDE_KEY   = "MinimumLongitude";
    public static final Double MIN_LONGITUDE_DEF   = -180.0;
    public static final String MAX_LONGITUDE_KEY   = "MaximumLongitude";
    public static final Double MAX_LONGITUDE_DEF   =  180.0;
    public static final String N_LONGITUDE_KEY     = "NLongitudes";
    public static final Integer N_LONGITUDE_DEF    =  36;
    public static final String MIN_REQUIRED_ANGLES_KEY = "MinUsableAngles";
    public static final Integer MIN_REQUIRED_ANGLES_DEF = 1;
    public static final String MIN_REQUIRED_TIMES_KEY = "MinUsableTimes";
    public static final Integer MIN_REQUIRED_TIMES_DEF = 4;
    public static final String VHF_ALTITUDE_KEY    = "VhfLightningAltitude";
    public static final Integer VHF_ALTITUDE_DEF   =  7000;
    public static final String IS_LF_NETWORK_KEY   = "IsLFnetwork";
    public static final Boolean IS_LF_NETWORK_DEF  =  true;
    public static final String MIN_DISTANCE_KEY    = "CloseRange";
    public static final Double MIN_DISTANCE_DEF    = 0.0;
    public static final String MAX_DISTANCE_KEY    = "MaxDistance";
    public static final Double MAX_DISTANCE_DEF    = 625.0;
    public static final String MAX_ELLIPSE_KEY     = "EllLimit";
    public static final Double MAX_ELLIPSE_DEF     = 15.0;
    public static final String MAX_ANGLE_OF_INT_KEY= "AOIlimit";
    public static final Double MAX_ANGLE_OF_INT_DEF= 5.0;
    public static final String INITIAL_N_CHOOSE_KEY= "InitialNChoose";
    public static final Integer INITIAL_N_CHOOSE_DEF = -1;
    public static final String VHF_REFRACTION_RATIO_KEY = "VhfRefractionRatio";
    public static final Double VHF_REFRACTION_RATIO_DEF = 1.33;
    public static final String VHF_DEM_DIRECTORY_KEY  = "VhfDEMdirectory";
    /**
     * Resolves to /opt/vai/tlp/etc/terrain. getVhfDEMdirectory() returns it unchecked when the key
     * is absent.
     */
    public static final String VHF_DEM_DIRECTORY_DEF  = String.format("%s/terrain", DEFAULT_CFG_DIRECTORY);

    private final ValueLookup lookup;

    /**
     * Create an NSUDOFmodelConfig that reads values from an already opened lookup.
     *
     * @param valueLookup the lookup to read from
     */
    public NSUDOFmodelConfig(ValueLookup valueLookup) {
        // This is enforced only when assertions are enabled. Otherwise a null lookup fails on the
        // first getter call.
        assert (valueLookup != null) ;
        lookup = valueLookup;
    }

    /**
     * Factory method to read the settings from /opt/vai/tlp/etc/nsudof.cfg
     *
     * @return a NSUDOFmodelConfig object (never null) filled with data from the file
     */
    public static NSUDOFmodelConfig getConfig() {
        return getConfig(DEFAULT_CFG_PATH);
    }

    /**
     * Factory method to read the settings from an nsudof.cfg file.
     */
    public static NSUDOFmodelConfig getConfig(String pathAndFile) {
        TlpConfig tc = new TlpConfig();
        try {
            tc.readTlpConfig(pathAndFile);
        }
        catch(IOException iox) {
            // swallow; the get* methods will use defaults when needed
        }
        // An object is built even when the read failed, so this never returns null. Callers cannot
        // tell a missing file from a file with no overrides.
        return new NSUDOFmodelConfig(tc.getValueLookup());
    }

    /**
     * Getter for latitude limit property.
     *
     * @return the minimum latitude the SOLO will consider for modeling, a number
     *         between -90.0 and 89.0 with a default of -90.0
     */
    public double getMinLatitudeDeg() {
        // A value out of range is replaced by the default, not clamped: MinimumLatitude = 95
        // yields -90.0, not 89.0. Each bound is checked on its own, so the minimum is never
        // compared with the maximum.
        Double val = lookup.getDouble(MIN_LATITUDE_KEY, MIN_LATITUDE_DEF);
        if (val < -90.0 || val > 89.0) {
            val = MIN_LATITUDE_DEF;
        }
        return val;
    }

    /**
     * Getter for latitude limit property.
     *
     * @return the maximum latitude the SOLO will consider for modeling, a number
     *         between -89.0 and 90.0 with a default of 90.0
     */
    public double getMaxLatitudeDeg() {
        // The ranges leave at least one degree at each pole: the maximum must be at least -89.0
        // and the minimum at most 89.0.
        Double val = lookup.getDouble(MAX_LATITUDE_KEY, MAX_LATITUDE_DEF);
        if (val < -89.0 || val > 90.0) {
            val = MAX_LATITUDE_DEF;
        }
        return val;
    }

    /**
     * Counts outside 1..100 fall back to the default, so 0 and 150 both give 18.
     */
    public int getNLatitudes() {
        Integer val = lookup.getInteger(N_LATITUDE_KEY, N_LATITUDE_DEF);
        if (val < 1 || val > 100) {
            val = N_LATITUDE_DEF;
        }
        return val;
    }

    /**
     * Getter for longitude limit property.
     *
     * @return the minimum longitude the SOLO will consider for modeling, a number
     *         between -180.0 and 179.0 with a default of -180.0
     */
    public double getMinLongitudeDeg() {
        Double val = lookup.getDouble(MIN_LONGITUDE_KEY, MIN_LONGITUDE_DEF);
        if (val < -180.0 || val > 179.0) {
            val = MIN_LONGITUDE_DEF;
        }
        return val;
    }

    /**
     * Getter for longitude limit property.
     *
     * @return the maximum longitude the SOLO will consider for modeling, a number
     *         between -179.0 and 180.0 with a default of 180.0
     */
    public double getMaxLongitudeDeg() {
        Double val = lookup.getDouble(MAX_LONGITUDE_KEY, MAX_LONGITUDE_DEF);
        if (val < -179.0 || val > 180.0) {
            val = MAX_LONGITUDE_DEF;
        }
        return val;
    }

    public int getNLongitudes() {
        Integer val = lookup.getInteger(N_LONGITUDE_KEY, N_LONGITUDE_DEF);
        if (val < 1 || val > 100) {
            val = N_LONGITUDE_DEF;
        }
        return val;
    }

    public int getMinRequiredAngles() {
        Integer val = lookup.getInteger(MIN_REQUIRED_ANGLES_KEY, MIN_REQUIRED_ANGLES_DEF);
        if (val < 1 || val > 100) {
            val = MIN_REQUIRED_ANGLES_DEF;
        }
        return val;
    }

    /**
     * Uses the same 1..100 window as the grid counts, so a configured 0 yields 4.
     */
    public int getMinRequiredTimes() {
        Integer val = lookup.getInteger(MIN_REQUIRED_TIMES_KEY, MIN_REQUIRED_TIMES_DEF);
        if (val < 1 || val > 100) {
            val = MIN_REQUIRED_TIMES_DEF;
        }
        return val;
    }

    /**
     * No validation is done. The value is whatever the lookup gives, with true as the default.
     */
    public boolean isLFnetwork() {
        return lookup.getBoolean(IS_LF_NETWORK_KEY, IS_LF_NETWORK_DEF);
    }

    /**
     * The accepted range is 100..20000 metres inclusive, so 50 yields 7000.
     */
    public int getVhfLightningAltitudeMeters() {
        int val = lookup.getInteger(VHF_ALTITUDE_KEY, VHF_ALTITUDE_DEF);
        if (val < 100 || val > 20000) {
            val = VHF_ALTITUDE_DEF;
        }
        return val;
    }

    public double getMinDistanceKm() {
        double val = lookup.getDouble(MIN_DISTANCE_KEY, MIN_DISTANCE_DEF);
        if (val < 0 || val > 100.0) {
            val = MIN_DISTANCE_DEF;
        }
        return val;
    }

    public double getMaxDistanceKm() {
        double val = lookup.getDouble(MAX_DISTANCE_KEY, MAX_DISTANCE_DEF);
        if (val < 100.0 || val > 10000.0) {
            val = MAX_DISTANCE_DEF;
        }
        return val;
    }

    /**
     * The ellipse, AOI and refraction-ratio getters share the window 0.1..100.0, so a configured
     * 0.0 yields the respective default.
     */
    public double getEllipseLimit() {
        double val = lookup.getDouble(MAX_ELLIPSE_KEY, MAX_ELLIPSE_DEF);
        if (val < 0.1 || val > 100.0) {
            val = MAX_ELLIPSE_DEF;
        }
        return val;
    }

    public double getAOILimit() {
        double val = lookup.getDouble(MAX_ANGLE_OF_INT_KEY, MAX_ANGLE_OF_INT_DEF);
        if (val < 0.1 || val > 100.0) {
            val = MAX_ANGLE_OF_INT_DEF;
        }
        return val;
    }

    public int getInitialNChoose() {
        int val = lookup.getInteger(INITIAL_N_CHOOSE_KEY, INITIAL_N_CHOOSE_DEF);
        if (val < 100 || val > 20000) {
            val = INITIAL_N_CHOOSE_DEF;
        }
        return val;
    }

    public double getVhfRefractionRatio() {
        double val = lookup.getDouble(VHF_REFRACTION_RATIO_KEY, VHF_REFRACTION_RATIO_DEF);
        if (val < 0.1 || val > 100.0) {
            val = VHF_REFRACTION_RATIO_DEF;
        }
        return val;
    }

    public String getVhfDEMdirectory() {
        return lookup.getString(VHF_DEM_DIRECTORY_KEY, VHF_DEM_DIRECTORY_DEF);
    }

}
