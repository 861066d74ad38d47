package com.landetia.fire.server.component.generators;

import com.landetia.platform.core.shared.util.ValidatorUtils;
import com.landetia.wx.common.service.IniConfigurationAccess;

import javax.annotation.PostConstruct;
import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

/**
 * Configuration for the Motion Vector Field (MVF) generator class {@link MvfGenerator}.
 * <p>
 * This class reads in the following configuration properties:
 *
 * <ul>
 * <li><b>nowcast.mvf.run</b>: Whether or not to activate the generation of Motion Vector Field (MVF) products by regular HTTP
 * requests to an external server.
 *
 * <li><b>nowcast.http.server.url</b>: Base URL of the external server processing the MVF generation requests. Only used if
 * {@link #running} is true.
 *
 * <li><b>nowcast.netcdf.dir</b>: Base system directory where products created but netCDF files should be written to. Only used
 * if {@link #running} is true.
 *
 * <li><b>nowcast.mvf.request.num.rasters</b>: Number of products that an MVF request should contain. Only used if {@link #running} is true.
 *
 * <li><b>nowcast.mvf.product.age.limit.minutes</b>: Maximum age, in minutes, that an MVF product's newest product can be, relative to its
 * oldest product, in order to not be rejected. Only used if {@link #running} is true.
 *
 * <li><b>nowcast.mvf.max.gap.minutes</b>: Maximum gap, in minutes, allowed between consecutive products of an MVF
 * request, in order to not be rejected. Only used if {@link #running} is true.
 *
 * <li><b>nowcast.product.times.age.limit.minutes</b>: Maximum age, in minutes, that an MVF advection product time's newest
 * product can be, relative to its oldest product, in order to not be rejected. Only used if {@link #running} is true.
 *
 * <li><b>nowcast.advection.mvf.age.limit.minutes</b>: Maximum age, in minutes, that an MVF advection product's newest
 * product can be relative to the advection product time, in order to not
 * be rejected. Only used if {@link #running} is true.
 *
 * <li><b>nowcast.advection.time.span.minutes</b>: The range of time for which advections will be made starting from
 * the current real-time. Only used if {@link #running} is true.
 *
 * </ul>
 */
@Component
public final class MvfConfig {

    public static final String NOWCAST_GENERAL_SECTION_NAME = "NOWCAST";
    static final String NOWCAST_MVF_RUN_PROP = "nowcast.mvf.run";
    static final String NOWCAST_URL_PROP = "nowcast.http.server.url";
    public static final String MVF_NETCDF_DIR_PROP = "nowcast.netcdf.dir";
    static final String MVF_REQUEST_NUM_RASTERS_PROP = "nowcast.mvf.request.num.rasters";
    /**
     * Bounds for how many of the newest product times the generator sends in one request; it skips
     * any window holding fewer.
     */
    private static final int MVF_REQUEST_NUM_RASTERS_MIN = 2;
    private static final int MVF_REQUEST_NUM_RASTERS_MAX = 10;
    static final String MVF_PRODUCT_AGE_LIMIT_MINUTES_PROP = "nowcast.mvf.product.age.limit.minutes";
    private static final int MVF_PRODUCT_AGE_LIMIT_MINUTES_MIN = 5;
    private static final int MVF_PRODUCT_AGE_LIMIT_MINUTES_MAX = 1000;
    static final String MVF_MAX_GAP_MINUTES_PROP = "nowcast.mvf.max.gap.minutes";
    private static final int MVF_MAX_GAP_MINUTES_MIN = 1;
    private static final int MVF_MAX_GAP_MINUTES_MAX = 1000;
    static final String ADVECTION_PRODUCT_TIMES_AGE_LIMIT_MINUTES_PROP = "nowcast.product.times.age.limit.minutes";
    private static final int ADVECTION_PRODUCT_TIMES_AGE_LIMIT_MINUTES_MIN = 2;
    private static final int ADVECTION_PRODUCT_TIMES_AGE_LIMIT_MINUTES_MAX = 2880; // 48 hours
    static final String ADVECTION_MVF_AGE_LIMIT_MINUTES_PROP = "nowcast.advection.mvf.age.limit.minutes";
    private static final int ADVECTION_MVF_AGE_LIMIT_MINUTES_MIN = 5;
    private static final int ADVECTION_MVF_AGE_LIMIT_MINUTES_MAX = 1000;
    static final String ADVECTION_TIME_SPAN_MINUTES_PROP = "nowcast.advection.time.span.minutes";
    private static final int ADVECTION_TIME_SPAN_MINUTES_MIN = 60; // 1 hour
    private static final int ADVECTION_TIME_SPAN_MINUTES_MAX = 360; // 6 hours

    private static final Logger LOGGER = LoggerFactory.getLogger(MvfConfig.class);

    @Inject
    private IniConfigurationAccess configuration;

    /**
     * Stays false unless the run property reads "true" or "yes"; the generator checks this before
     * subscribing to any products.
     */
    private boolean running = false;
    private String nowcastUrl;
    private String nowcastNetcdfDir;
    private int mvfRequestNumRasters;
    private int mvfProductAgeLimitMinutes;
    private int mvfMaxGapMinutes;
    private int advectionProductTimesAgeLimitMinutes;
    private int advectionMvfAgeLimitMinutes;
    private int advectionTimeSpanMinutes;

    /**
     * Runs once after injection; an IllegalArgumentException from the checks is logged and turns
     * nowcasting off, as its message says, instead of failing creation of this bean.
     */
    @PostConstruct
    public void setup() {
        try {
            readGeneralConfiguration();
        } catch (IllegalArgumentException e) {
            LOGGER.error(e.getMessage());
            running = false;
        }
    }

    /**
     * Reads every NOWCAST property, then parses and range-checks the numeric ones, throwing
     * IllegalArgumentException on the first failure. Fields assigned before a failure keep their
     * values.
     */
    private void readGeneralConfiguration() throws IllegalArgumentException {
        nowcastUrl = configuration.getValue(NOWCAST_GENERAL_SECTION_NAME, NOWCAST_URL_PROP);
        nowcastNetcdfDir = configuration.getValue(NOWCAST_GENERAL_SECTION_NAME, MVF_NETCDF_DIR_PROP);
        String mvfRequestNumRastersString = configuration.getValue(NOWCAST_GENERAL_SECTION_NAME, MVF_REQUEST_NUM_RASTERS_PROP);
        String mvfAgeLimitMinutesString = configuration.getValue(NOWCAST_GENERAL_SECTION_NAME, MVF_PRODUCT_AGE_LIMIT_MINUTES_PROP);
        String mvfMaxGapMinutesString = configuration.getValue(NOWCAST_GENERAL_SECTION_NAME, MVF_MAX_GAP_MINUTES_PROP);
        String advectionProductTimesAgeLimitMinutesString = configuration.getValue(
                NOWCAST_GENERAL_SECTION_NAME,
                ADVECTION_PRODUCT_TIMES_AGE_LIMIT_MINUTES_PROP
        );
        String advectionMvfAgeLimitMinutesString = configuration.getValue(
                NOWCAST_GENERAL_SECTION_NAME,
                ADVECTION_MVF_AGE_LIMIT_MINUTES_PROP
        );
        String advectionTimeSpanMinutesString = configuration.getValue(NOWCAST_GENERAL_SECTION_NAME, ADVECTION_TIME_SPAN_MINUTES_PROP);

        // Only "true" or "yes", in any case, turn generation on; any other value, including a
        // missing one, leaves running false. The parsing and range checks below run either way, so
        // a bad numeric value is reported (see setup) even when running is false.
        String nowcastStr = configuration.getValue(NOWCAST_GENERAL_SECTION_NAME, NOWCAST_MVF_RUN_PROP);
        if (!StringUtils.isEmpty(nowcastStr)) {
            if (nowcastStr.equalsIgnoreCase("true") || nowcastStr.equalsIgnoreCase("yes")) {
                running = true;
            }
        }

        // Built after running is resolved, so it shows the parsed flag, while the numeric settings
        // appear as the raw strings read from the file. Every failure below reports this same
        // message.
        String msg = "Missing one or more Nowcasting settings.  Please ensure all properties are configured "
                + "properly and restart.  Nowcasting will be turned off.  The required properties and current "
                + "settings are: " + NOWCAST_MVF_RUN_PROP + ": " + running + ", " + NOWCAST_URL_PROP + ": " + nowcastUrl
                + ", " + MVF_NETCDF_DIR_PROP + ": " + nowcastNetcdfDir + ", " + MVF_REQUEST_NUM_RASTERS_PROP
                + " (integer): " + mvfRequestNumRastersString + ", " + MVF_PRODUCT_AGE_LIMIT_MINUTES_PROP
                + " (integer): " + mvfAgeLimitMinutesString + ", " + MVF_MAX_GAP_MINUTES_PROP + " (integer): "
                + mvfMaxGapMinutesString + ", " + ADVECTION_PRODUCT_TIMES_AGE_LIMIT_MINUTES_PROP + " (integer): "
                + advectionProductTimesAgeLimitMinutesString + ", " + ADVECTION_MVF_AGE_LIMIT_MINUTES_PROP
                + " (integer): " + advectionMvfAgeLimitMinutesString + ", " + ADVECTION_TIME_SPAN_MINUTES_PROP
                + " (integer): " + advectionTimeSpanMinutesString;

        // Integer.parseInt throws NumberFormatException for null, empty or whitespace-padded text,
        // so a missing numeric property also ends up here; parsing stops at the first bad value.
        try {
            mvfRequestNumRasters = Integer.parseInt(mvfRequestNumRastersString);
            mvfProductAgeLimitMinutes = Integer.parseInt(mvfAgeLimitMinutesString);
            mvfMaxGapMinutes = Integer.parseInt(mvfMaxGapMinutesString);
            advectionProductTimesAgeLimitMinutes = Integer.parseInt(advectionProductTimesAgeLimitMinutesString);
            advectionMvfAgeLimitMinutes = Integer.parseInt(advectionMvfAgeLimitMinutesString);
            advectionTimeSpanMinutes = Integer.parseInt(advectionTimeSpanMinutesString);
        } catch (NumberFormatException nfe) {
            // The NumberFormatException is not chained; the message carries every raw value
            // instead.
            throw new IllegalArgumentException(msg);
        }

        ValidatorUtils.validateNotEmpty(nowcastUrl, msg);
        ValidatorUtils.validateNotEmpty(nowcastNetcdfDir, msg);
        // Each range check uses the MIN and MAX constants above; for example, the request raster
        // count must lie between 2 and 10.
        ValidatorUtils.validateBetween(
                mvfRequestNumRasters,
                MVF_REQUEST_NUM_RASTERS_MIN,
                MVF_REQUEST_NUM_RASTERS_MAX,
                msg
        );
        ValidatorUtils.validateBetween(mvfProductAgeLimitMinutes,
                MVF_PRODUCT_AGE_LIMIT_MINUTES_MIN,
                MVF_PRODUCT_AGE_LIMIT_MINUTES_MAX,
                msg
        );
        ValidatorUtils.validateBetween(
                mvfMaxGapMinutes,
                MVF_MAX_GAP_MINUTES_MIN,
                MVF_MAX_GAP_MINUTES_MAX,
                msg
        );
        ValidatorUtils.validateBetween(
                advectionProductTimesAgeLimitMinutes,
                ADVECTION_PRODUCT_TIMES_AGE_LIMIT_MINUTES_MIN,
                ADVECTION_PRODUCT_TIMES_AGE_LIMIT_MINUTES_MAX,
                msg
        );
        ValidatorUtils.validateBetween(
                advectionMvfAgeLimitMinutes,
                ADVECTION_MVF_AGE_LIMIT_MINUTES_MIN,
                ADVECTION_MVF_AGE_LIMIT_MINUTES_MAX,
                msg
        );
        ValidatorUtils.validateBetween(
                advectionTimeSpanMinutes,
                ADVECTION_TIME_SPAN_MINUTES_MIN,
                ADVECTION_TIME_SPAN_MINUTES_MAX,
                msg
        );
    }

    /**
     * Values are fixed once setup has run; nothing in this class reads the configuration again.
     */
    public String getNowcastUrl() {
        return nowcastUrl;
    }

    public String getNowcastNetcdfDir() {
        return nowcastNetcdfDir;
    }

    public boolean isRunning() {
        return running;
    }

    public int getMvfRequestNumRasters() {
        return mvfRequestNumRasters;
    }

    public int getMvfProductAgeLimitMinutes() {
        return mvfProductAgeLimitMinutes;
    }

    public int getMvfMaxGapMinutes() {
        return mvfMaxGapMinutes;
    }

    public int getAdvectionProductTimesAgeLimitMinutes() {
        return advectionProductTimesAgeLimitMinutes;
    }

    public int getAdvectionMvfAgeLimitMinutes() {
        return advectionMvfAgeLimitMinutes;
    }

    public int getAdvectionTimeSpanMinutes() {
        return advectionTimeSpanMinutes;
    }
}
