/*
 * Turns JVM system properties, environment variables and an IniConfigurationAccess into settings
 * the rest of the program reads. configure finds the configuration directory, taking the system
 * property first and then the environment variable. It then publishes paths derived from that
 * directory as system properties. ensureConfigurationPropertiesSet is the check-only counterpart:
 * it fails fast when the directory is unset or the override INI file cannot be read. The remaining
 * methods are stateless queries over the INI access object; the socket server, data manager and
 * nowcast checks all require radar to be enabled first.
 */
package com.landetia.fire.util;

import com.landetia.wx.common.service.IniConfigurationAccess;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Convenience basket class for configuration reading functions.
 */
public final class ConfigurationUtils {

    /**
     * Both socket server checks read this section and key, so renaming either changes
     * isSocketServerEnabled and getIrisSocketServerHost together.
     */
    static final String IRIS_SOCKET_SERVER_HOST_KEY = "iris.socket.server.host";
    static final String IRIS_SOCKET_SERVER_SECTION = "IRIS_SOCKET_SERVER";

    static final String DATA_MANAGER_SECTION = "DATA_MANAGER_INTERFACE";
    static final String DATA_MANAGER_URL_KEY = "data.manager.rest.api.url";

    /**
     * Throwing here means even reflective instantiation fails, and private alone would not stop
     * that.
     */
    private ConfigurationUtils() {
        throw new AssertionError("Utility class");
    }

    /**
     * Callers never see null: a missing value becomes the empty string and a present one loses
     * surrounding whitespace, so "  host  " yields "host".
     */
    public static String getStringTrimmed(IniConfigurationAccess access, String section, String key) {
        String value = access.getValue(section, key);
        if (value == null) {
            value = "";
        } else {
            value = value.trim();
        }
        return value;
    }

    /**
     * Looked up under the same name both as a system property and as an environment variable.
     */
    public static final String FIRE_CONFIG_DIR_PROPERTY = "LANDETIA_RADARSW_CONFIG_DIR";
    public static final String LANDETIA_RADARSW_CONFIG_VSOWEB_OVERRIDE_FILENAME_PROPERTY =
            "LANDETIA_RADARSW_CONFIG_VSOWEB_OVERRIDE_FILENAME";
    public static final String NOWCAST_GENERAL_SECTION_NAME = "NOWCAST";
    public static final String NOWCAST_MVF_RUN_PROP = "nowcast.mvf.run";

    /**
     * The directory check must run first, so that validateIniExists never reaches Paths.get with a
     * null directory.
     */
    public static void ensureConfigurationPropertiesSet() {
        ensureConfigurationPropertySet();
        validateIniExists();
    }

    private static void validateIniExists() {
        String configDir = getSystemOrEnvProperty(FIRE_CONFIG_DIR_PROPERTY);
        String configFile = getSystemOrEnvProperty(LANDETIA_RADARSW_CONFIG_VSOWEB_OVERRIDE_FILENAME_PROPERTY);
        // Same default file name that configure uses, so the file checked here is the one
        // configure points the override property at.
        if (configFile == null) {
            configFile = "vsoweb-override.ini";
        }
        Path path = Paths.get(configDir, configFile);
        // canRead is false both for a missing file and for one without read permission, so one
        // message covers both cases.
        if (!path.toFile().canRead()) {
            String message = "Make sure " + path + " exists and is readable.";
            throw new RuntimeException(message);
        }
    }

    /**
     * Prints two lines to standard error before throwing ImproperlyConfiguredException, so the
     * cause is visible even if the exception is swallowed.
     */
    public static void ensureConfigurationPropertySet() {
        String errorMessage = "Make sure LANDETIA_RADARSW_CONFIG_DIR points to a valid configuration directory!";
        if (getSystemOrEnvProperty(FIRE_CONFIG_DIR_PROPERTY) == null) {
            System.err.println("Environment variable or system property " + FIRE_CONFIG_DIR_PROPERTY
                    + " not set, bailing out!");

            System.err.println(errorMessage);

            throw new ImproperlyConfiguredException(errorMessage);
        }
    }

    /**
     * Configure system properties from the configuration directory, printing what is set.
     */
    public static void configure() {
        configure(true);
    }

    public static void configure(boolean print) {
        // Reads the system property directly rather than through getSystemOrEnvProperty. When the
        // environment variable is used instead, its value is copied into a system property, so
        // later System.getProperty reads see the directory too.
        String configDir = System.getProperty(FIRE_CONFIG_DIR_PROPERTY);
        if (configDir == null) {
            if (print) {
                // Printed before the environment is read, so it also appears when the variable
                // turns out to be missing.
                System.err.println("Using environment variable " + FIRE_CONFIG_DIR_PROPERTY
                        + " for configuration directory.");
            }
            configDir = System.getenv(FIRE_CONFIG_DIR_PROPERTY);
            if (configDir != null) {
                setProperty(print, FIRE_CONFIG_DIR_PROPERTY, configDir);
            }
        }

        // Reached only when neither source is set, and nothing has been written to system
        // properties by then.
        if (configDir == null) {
            throw new ImproperlyConfiguredException(FIRE_CONFIG_DIR_PROPERTY + " environment variable "
                    + "nor system property set");
        }

        final String configFile;
        // The resolved name is always written back as a system property, even when it is the
        // default. With neither source set, the property becomes "vsoweb-override.ini".
        final String filename = getSystemOrEnvProperty(LANDETIA_RADARSW_CONFIG_VSOWEB_OVERRIDE_FILENAME_PROPERTY);
        if (filename == null) {
            configFile = "vsoweb-override.ini";
        } else {
            configFile = filename;
            if (print) {
                System.err.println("Using environment variable " + LANDETIA_RADARSW_CONFIG_VSOWEB_OVERRIDE_FILENAME_PROPERTY
                        + " for vsoweb-override.ini configuration file.");
            }
        }
        setProperty(print, LANDETIA_RADARSW_CONFIG_VSOWEB_OVERRIDE_FILENAME_PROPERTY, configFile);

        // Tell the geotools lib where to store epsg spatial database.
        setProperty(print, "EPSG-HSQL.directory",
                Paths.get(System.getProperty("user.home"), "tmp", "geotools-epsg-hsql-database").toString());

        // Both logging keys get the same path, so with directory /opt/conf each becomes
        // /opt/conf/logback.xml.
        String logbackXmlDefault = Paths.get(configDir, "logback.xml").toString();
        setProperty(print, "logback.configurationFile", logbackXmlDefault);
        setProperty(print, "logging.config", logbackXmlDefault);

        // Configure all the ini files based on configuration directory.
        // Default ini properties
        setProperty(print, "ini.configuration.file.name", Paths.get(configDir, "default", "vsoweb-default.ini")
                .toString());
        // The override file
        setProperty(print, "ini.configuration.override.file.name", Paths.get(configDir, configFile).toString());
        // The ini file containing the portion that is sent to clients
        setProperty(print, "client.ini.configuration.file.name", Paths.get(configDir, "vsoweb-client.ini").toString());

        // Paths are only joined here, using the platform separator; no file is checked for
        // existence in configure.
        setProperty(print, "radar.centers.file.name", Paths.get(configDir, "radar_centers.properties").toString());
    }

    /**
     * Printing happens before the set, and any existing value of the property is overwritten.
     */
    private static void setProperty(boolean print, String name, String value) {
        if (print) {
            System.err.println("Setting property " + name + " to " + value);
        }
        System.setProperty(name, value);
    }

    /**
     * A system property wins over an environment variable of the same name; null only when neither
     * is set.
     */
    public static String getSystemOrEnvProperty(String key) {
        String value = System.getProperty(key);
        if (value != null) {
            return value;
        }
        return System.getenv(key);
    }

    public static final String PROVIDERS_SECTION = "PROVIDERS";
    public static final String RADAR_ENABLED = "radar.enabled";
    public static final boolean RADAR_ENABLED_DEFAULT = true;

    public static final String LIGHTNING_ENABLED = "lightning.enabled";
    public static final boolean LIGHTNING_ENABLED_DEFAULT = true;

    /**
     * Parallel to PROVIDERS_DEFAULT_VALUES: createSection pairs keys[i] with defVals[i], so both
     * arrays must keep the same length and order.
     */
    static final String[] PROVIDERS_KEYS = { RADAR_ENABLED, LIGHTNING_ENABLED };
    static final String[] PROVIDERS_DEFAULT_VALUES = { String.valueOf(RADAR_ENABLED_DEFAULT),
            String.valueOf(LIGHTNING_ENABLED_DEFAULT) };

    /**
     * A missing or unrecognised radar.enabled reads as RADAR_ENABLED_DEFAULT, as in the client
     * portion.
     */
    public static boolean isRadarEnabled(IniConfigurationAccess access) {
        // A value such as "off" or " true" is not recognised by getBoolean, so it yields the
        // default true.
        return getIniBoolean(access, PROVIDERS_SECTION, RADAR_ENABLED, RADAR_ENABLED_DEFAULT);
    }

    public static boolean isLightningEnabled(IniConfigurationAccess access) {
        return getIniBoolean(access, PROVIDERS_SECTION, LIGHTNING_ENABLED, LIGHTNING_ENABLED_DEFAULT);
    }

    /**
     * A whitespace-only host counts as undefined, and the host is ignored entirely when radar is
     * disabled.
     */
    public static boolean isSocketServerEnabled(IniConfigurationAccess access) {
        return (isRadarEnabled(access) && isDefined(access.getValue(IRIS_SOCKET_SERVER_SECTION,
                IRIS_SOCKET_SERVER_HOST_KEY)));
    }

    /**
     * Returns the raw value, untrimmed and possibly null, unlike getStringTrimmed.
     */
    public static String getIrisSocketServerHost(IniConfigurationAccess access) {
        return access.getValue(IRIS_SOCKET_SERVER_SECTION, IRIS_SOCKET_SERVER_HOST_KEY);
    }

    public static boolean isDataManagerEnabled(IniConfigurationAccess access) {
        return (isRadarEnabled(access) && isDefined(access.getValue(DATA_MANAGER_SECTION, DATA_MANAGER_URL_KEY)));
    }

    public static boolean isNowcastEnabled(IniConfigurationAccess access) {
        // Unlike the provider flags, a missing or unrecognised value here defaults to false.
        return (isRadarEnabled(access) && getIniBoolean(access, NOWCAST_GENERAL_SECTION_NAME, NOWCAST_MVF_RUN_PROP,
                false));
    }

    public static final String GENERAL_SECTION = "GENERAL";
    public static final String INITIAL_LATITUDE_KEY = "initial.latitude";
    public static final String INITIAL_LATITUDE_DEF = "60.2814187";

    public static final String INITIAL_LONGITUDE_KEY = "initial.longitude";
    public static final String INITIAL_LONGITUDE_DEF = "24.8741114";

    public static final String INITIAL_ZOOM_KEY = "initial.zoom";
    public static final String INITIAL_ZOOM_DEF = "3";

    public static final String PRODUCT_TIMES_POLL_INTERVAL_SECONDS_KEY = "product.times.poll.interval.seconds";
    public static final String PRODUCT_TIMES_POLL_INTERVAL_SECONDS_DEF = "30";

    /**
     * Parallel arrays again: the i-th key takes the i-th default string when absent from the INI.
     */
    static final String[] GENERAL_KEYS = { INITIAL_LATITUDE_KEY, INITIAL_LONGITUDE_KEY, INITIAL_ZOOM_KEY,
            PRODUCT_TIMES_POLL_INTERVAL_SECONDS_KEY };
    static final String[] GENERAL_DEFAULT_VALUES = { INITIAL_LATITUDE_DEF, INITIAL_LONGITUDE_DEF, INITIAL_ZOOM_DEF,
            PRODUCT_TIMES_POLL_INTERVAL_SECONDS_DEF };

    public static final String LIGHTNING_WEBSOCKET_SECTION = "LIGHTNING_WEBSOCKET";
    public static final String WEBSOCKET_AUTH_TOKEN_KEY = "auth.token";
    public static final String WEBSOCKET_AUTH_TOKEN_DEFAULT = "<websocket-auth-token>";

    static final String[] LIGHTNING_WEBSOCKET_KEYS = { WEBSOCKET_AUTH_TOKEN_KEY };
    static final String[] LIGHTNING_WEBSOCKET_DEFAULT_VALUES = { WEBSOCKET_AUTH_TOKEN_DEFAULT };

    public static final String LIGHTNING_NETWORK_HEALTH_SECTION = "LIGHTNING_NETWORK_HEALTH";
    public static final String DETECTION_EFFICIENCY_IDEAL = "detection_efficiency.ideal";
    public static final double DETECTION_EFFICIENCY_IDEAL_DEFAULT = 0.7;

    public static final String DETECTION_EFFICIENCY_MINIMUM = "detection_efficiency.minimum";
    public static final double DETECTION_EFFICIENCY_MINIMUM_DEFAULT = 0.7;

    public static final String DEGREES_OF_FREEDOM_MINIMUM = "degrees_of_freedom.minimum";
    public static final double DEGREES_OF_FREEDOM_MINIMUM_DEFAULT = 3;

    public static final String OUT_OF_RANGE_COLOR = "out_of_range.color";
    public static final String OUT_OF_RANGE_COLOR_DEFAULT = "#df1616";

    public static final String IN_RANGE_COLOR = "in_range.color";
    public static final String IN_RANGE_COLOR_DEFAULT = "";

    public static final String LINE_COLOR = "line.color";
    public static final String LINE_COLOR_DEFAULT = "#363636";

    /**
     * Keys are numbered from 1, as radar.list.1, radar.list.2 and so on; see
     * getUserDefinedRadarList.
     */
    public static final String LICENSING_SECTION_NAME = "LICENSING";
    public static final String LICENSING_RADAR_LIST_KEY_PREFIX = "radar.list.";

    static final String[] LIGHTNING_NETWORK_HEALTH_KEYS = { DETECTION_EFFICIENCY_IDEAL, DETECTION_EFFICIENCY_MINIMUM,
            DEGREES_OF_FREEDOM_MINIMUM, OUT_OF_RANGE_COLOR, IN_RANGE_COLOR, LINE_COLOR };
    /**
     * Numeric defaults are sent as strings via String.valueOf, so
     * DEGREES_OF_FREEDOM_MINIMUM_DEFAULT, declared as double 3, becomes "3.0".
     */
    static final String[] LIGHTNING_NETWORK_HEALTH_DEFAULT_VALUES = { String
            .valueOf(DETECTION_EFFICIENCY_IDEAL_DEFAULT), String.valueOf(DETECTION_EFFICIENCY_MINIMUM_DEFAULT),
            String.valueOf(DEGREES_OF_FREEDOM_MINIMUM_DEFAULT), OUT_OF_RANGE_COLOR_DEFAULT, IN_RANGE_COLOR_DEFAULT,
            LINE_COLOR_DEFAULT };

    public static final String NOWCAST_MVF_PRODUCTS = "nowcast.ui.mvf.reference.products";
    /**
     * Sent to the client as a single comma-separated string; nothing here splits it.
     */
    public static final String NOWCAST_MVF_PRODUCTS_DEFAULT = "CAPPI,VIL,PPI,SRI,MAX,LAYER,ECHO,TOPS";
    public static final String NOWCAST_MVF_DATATYPES = "nowcast.ui.mvf.reference.datatypes";
    public static final String NOWCAST_MVF_DATATYPES_DEFAULT = "zdr,reflectivity,rain_rate";

    static final String[] NOWCAST_KEYS = { NOWCAST_MVF_PRODUCTS, NOWCAST_MVF_DATATYPES };
    static final String[] NOWCAST_DEFAULT_VALUES = { NOWCAST_MVF_PRODUCTS_DEFAULT, NOWCAST_MVF_DATATYPES_DEFAULT };

    public static final String IMAGE_EXPORT_SECTION = "IMAGE_EXPORT";
    public static final String IMAGE_EXPORT_ANIMATION_TIME_SPAN_MAX = "image.export.animation.time.span.max.hours";
    public static final int IMAGE_EXPORT_ANIMATION_TIME_SPAN_MAX_DEFAULT = 24;

    static final String[] IMAGE_EXPORT_KEYS = { IMAGE_EXPORT_ANIMATION_TIME_SPAN_MAX };
    /**
     * The int 24 reaches the client as the string "24".
     */
    static final String[] IMAGE_EXPORT_DEFAULT_VALUES = { String.valueOf(IMAGE_EXPORT_ANIMATION_TIME_SPAN_MAX_DEFAULT) };

    /**
     * Get the items that are sent to the web client.
     */
    public static Map<String, Map<String, String>> getClientPortionOfIni(IniConfigurationAccess configuration) {
        // Each call builds new HashMaps, so section and key order in the result is not preserved
        // and callers may modify it freely.
        Map<String, Map<String, String>> conf = new HashMap<>();
        conf.put(PROVIDERS_SECTION, createSection(configuration, PROVIDERS_SECTION, PROVIDERS_KEYS,
                PROVIDERS_DEFAULT_VALUES));
        conf.put(GENERAL_SECTION, createSection(configuration, GENERAL_SECTION, GENERAL_KEYS, GENERAL_DEFAULT_VALUES));
        conf.put(LIGHTNING_WEBSOCKET_SECTION, createSection(configuration, LIGHTNING_WEBSOCKET_SECTION,
                LIGHTNING_WEBSOCKET_KEYS, LIGHTNING_WEBSOCKET_DEFAULT_VALUES));
        conf.put(LIGHTNING_NETWORK_HEALTH_SECTION, createSection(configuration, LIGHTNING_NETWORK_HEALTH_SECTION,
                LIGHTNING_NETWORK_HEALTH_KEYS, LIGHTNING_NETWORK_HEALTH_DEFAULT_VALUES));
        conf.put(NOWCAST_GENERAL_SECTION_NAME, createSection(configuration, NOWCAST_GENERAL_SECTION_NAME,
                NOWCAST_KEYS, NOWCAST_DEFAULT_VALUES));
        conf.put(IMAGE_EXPORT_SECTION, createSection(configuration, IMAGE_EXPORT_SECTION, IMAGE_EXPORT_KEYS,
                IMAGE_EXPORT_DEFAULT_VALUES));

        return conf;
    }

    /**
     * Whitespace-only counts as undefined, so "  " gives false.
     */
    public static boolean isDefined(String value) {
        if (value != null) {
            return !value.trim().isEmpty();
        }
        return false;
    }

    private static Map<String, String> createSection(IniConfigurationAccess configuration, String section,
            String[] keys, String[] defVals) {
        Map<String, String> props = new HashMap<>();
        Map<String, String> sectionVals = configuration.getSection(section);
        // A missing section is treated as empty, so every key in it takes its default.
        if (sectionVals == null) {
            sectionVals = Collections.emptyMap();
        }
        for (int i = 0; i < keys.length; i++) {
            String key = keys[i];
            // A key present in the INI keeps its value even when blank, so an empty in_range.color
            // is sent as "" and not replaced. Values pass through unparsed and untrimmed.
            String val = sectionVals.getOrDefault(key, defVals[i]);

            props.put(key, val);
        }
        return props;

    }

    /**
     * Reads one key and applies getBoolean's recognised words, falling back to defVal otherwise.
     */
    private static boolean getIniBoolean(IniConfigurationAccess configuration, String section, String key, boolean defVal) {
        String sval = configuration.getValue(section, key);
        return getBoolean(sval, defVal);
    }

    private static boolean getBoolean(String sval, boolean defVal) {
        if (isDefined(sval)) {
            // Matching ignores case but not surrounding spaces, so "YES" gives true while " yes"
            // falls through to defVal.
            if (sval.equalsIgnoreCase("true") || sval.equalsIgnoreCase("yes")) {
                return true;
            } else if (sval.equalsIgnoreCase("false") || sval.equalsIgnoreCase("no")) {
                return false;
            }
        }
        return defVal;
    }

    /**
     * Reads radar.list.1, radar.list.2 and onward until the first missing index, so a gap ends the
     * list. With 1=A, 2=B, 3=A and 5=C the result is [A, B]. Duplicates are dropped, keeping order
     * of first appearance, and values are not trimmed.
     */
    public static List<String> getUserDefinedRadarList(IniConfigurationAccess access) {
        List<String> radarList = new ArrayList<>();
        int i = 1;
        String configValue = access.getValue(LICENSING_SECTION_NAME, LICENSING_RADAR_LIST_KEY_PREFIX + i);
        while (configValue != null) {
            if (!radarList.contains(configValue))
            {
                radarList.add(configValue);
            }

            i++;
            configValue = access.getValue(LICENSING_SECTION_NAME, LICENSING_RADAR_LIST_KEY_PREFIX + i);
        }

        return radarList;
    }
}
