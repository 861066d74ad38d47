/*
 * Finds the configuration directory from the LANDETIA_RADARSW_CONFIG_DIR system property, falling
 * back to the environment variable of the same name, and checks or publishes settings derived from
 * it. configure builds file paths under that directory and sets them as system properties, also
 * copying an environment-only value into a system property so later lookups see it.
 * ensureConfigurationPropertiesSet first checks that the directory is known, then reads
 * vsoweb-override.ini there and requires the IRIS_SOCKET_SERVER section to hold the host key.
 * Failures print to standard error before throwing.
 */
package com.landetia.fire.util;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.apache.commons.io.IOUtils;
import org.ini4j.Ini;

public final class ConfigurationUtils {
    
    public final static String FIRE_CONFIG_DIR_PROPERTY = "LANDETIA_RADARSW_CONFIG_DIR";
    
    public final static String IRIS_SOCKET_SERVER_SECTION = "IRIS_SOCKET_SERVER";
    public final static String IRIS_SOCKET_SERVER_HOST_KEY = "iris.socket.server.host";
    
    private ConfigurationUtils() {
        throw new AssertionError("Utility class");
    }
    
    /**
     * Only reached after ensureConfigurationPropertySet has passed, so configDir is non-null here;
     * Paths.get would throw NullPointerException on a null directory.
     */
    private static void validateIrisSocketServerHost() {
        String configDir = System.getProperty(FIRE_CONFIG_DIR_PROPERTY) == null ?
                System.getenv(FIRE_CONFIG_DIR_PROPERTY) : System.getProperty(FIRE_CONFIG_DIR_PROPERTY);
        String errorMessage = "Make sure '" + IRIS_SOCKET_SERVER_HOST_KEY + "' is properly configured in " + configDir + "/vsoweb-override.ini. Use /usr/landetia/radarsw/database/bin/configure-iris-host to configure. Example configuration: \n"
                + "[" + IRIS_SOCKET_SERVER_SECTION + "]\n" + IRIS_SOCKET_SERVER_HOST_KEY + " = <your-iris-socket-server-host-name>\n";

        Path path = Paths.get(configDir, "vsoweb-override.ini");
        InputStream in = null;
        try {
            in = new FileInputStream(path.toFile());
            Ini ini = new Ini(in);
            Ini.Section section = ini.get(IRIS_SOCKET_SERVER_SECTION);
            // A missing section and a section without the host key are both treated as
            // misconfiguration.
            if(section == null || section.get(IRIS_SOCKET_SERVER_HOST_KEY) == null) {
                System.err.println(errorMessage);
                throw new ImproperlyConfiguredException(errorMessage);
            }
        } catch (IOException e) {
            // A missing file also ends up here, because FileNotFoundException is an IOException,
            // so it gets the same parse message and a RuntimeException rather than
            // ImproperlyConfiguredException.
            String parseError = "Unable to parse '" + path + "' as ini file";
            System.err.println(parseError);
            System.err.println(e.getMessage());
            throw new RuntimeException(parseError, e);
        } finally {
           // closeQuietly accepts null, which covers the case where the FileInputStream
           // constructor threw before in was assigned.
           IOUtils.closeQuietly(in);
        }
    }

    public static void ensureConfigurationPropertiesSet() {
        // The directory check must come first so the ini lookup never builds a path from a null
        // directory.
        ensureConfigurationPropertySet();
        validateIrisSocketServerHost();
    }
    
    public static void ensureConfigurationPropertySet() {
        String errorMessage= "Make sure " + FIRE_CONFIG_DIR_PROPERTY + " points to a valid configuration directory!";
        if (getSystemOrEnvProperty(FIRE_CONFIG_DIR_PROPERTY) == null) {                
            System.err.println("Environment variable or system property " + FIRE_CONFIG_DIR_PROPERTY + " not set, bailing out!");
            System.err.println(errorMessage);
            throw new ImproperlyConfiguredException(errorMessage);
        }
    }
    
    public static void configure() {
        configure(true);
    }
    

    /**
     * print only controls the messages on standard error; the properties are set either way. A
     * directory that already comes from the system property is used as is and not set again.
     */
    public static void configure(boolean print) {
        String configDir = System.getProperty("LANDETIA_RADARSW_CONFIG_DIR");
        if (configDir == null) {
            if (print) {
            System.err.println("Using environment variable LANDETIA_RADARSW_CONFIG_DIR for configuration directory.");
            }
            configDir = System.getenv("LANDETIA_RADARSW_CONFIG_DIR");
            if (configDir != null) {
                setProperty(print, "LANDETIA_RADARSW_CONFIG_DIR", configDir);
            }
        }
        if (configDir == null) {
            // At this point we bail out
            throw new ImproperlyConfiguredException("LANDETIA_RADARSW_CONFIG_DIR environment variable nor system property set");
        }
        // This path depends only on the user's home directory, not on configDir; the rest resolve
        // under configDir, e.g. /cfg gives /cfg/default/vsoweb-default.ini for the default ini.
        setProperty(print, "EPSG-HSQL.directory", Paths.get(System.getProperty("user.home"), "tmp", "geotools-epsg-hsql-database").toString());
        setProperty(print, "logback.configurationFile", Paths.get(configDir, "logback.xml").toString());
        setProperty(print, "ini.configuration.file.name", Paths.get(configDir, "default", "vsoweb-default.ini").toString());
        setProperty(print, "ini.configuration.override.file.name", Paths.get(configDir, "vsoweb-override.ini").toString());
        setProperty(print, "client.ini.configuration.file.name", Paths.get(configDir, "vsoweb-client.ini").toString());
        setProperty(print, "radar.centers.file.name", Paths.get(configDir, "radar_centers.properties").toString());
    }
 
    private static void setProperty(boolean print, String key, String value) {
        if (print) {
            System.err.println("Setting property " + key + " to " + value);
        }
        System.setProperty(key, value);
    }
    
   
    /**
     * The system property wins when both are set; null comes back only when neither exists.
     */
    public static String getSystemOrEnvProperty(String key) {
        String tmp = System.getProperty(key);
        if (tmp != null) {
            return tmp;
        }
        return System.getenv(key);
    }   
}
