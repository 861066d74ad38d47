package com.landetia.util;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.ResourceBundle;
import java.util.TimeZone;

/**
 An application information holder.
 Retrieves and provides application name, verion, build time and copyright from
 the resource bundle specified
 */
public class AppInfo {
    /**
     * With the zone set to UTC below, the X pattern letter prints "Z" rather than a numeric
     * offset, which gives output like 2015-10-12T08:00:00.000Z.
     */
    private static final SimpleDateFormat ISO8601_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSX");
    private static final String DEFAULT_COPYRIGHT_FMT = "Copyright © Example Corp {0,date,yyyy}. All rights reserved.";

    
    static {
        // Formatting and parsing both go through this single instance, so every time stamp in this
        // class is read and written as UTC.
        ISO8601_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    
    /**
     Returns a ISO8601 formatted version of the given date.
     The format is "yyyy-MM-dd'T'HH:mm:ss.SSSX". For example: 2015-10-12T08:00:00.000Z
     
     @param timeStamp Date to format. Non-null
     @return Formatted date
     */
    public static String formatIso8601Z(Date timeStamp) {
        synchronized (ISO8601_FORMAT) {
            return ISO8601_FORMAT.format(timeStamp);
        }
    }

    
    /**
     Parses the given string as a ISO8601 time stamp
     
     @param timeStr Time stamp to parse, may be null
     @param defVal Value returned if the string can't be parsed
     @return Parsed date, or the default value on failure
     */
    public static Date parseIso8601(String timeStr, Date defVal) {
        Date rc = defVal;
        try {
            // A null string makes parse throw, so both null and unparsable input fall through to
            // defVal.
            synchronized (ISO8601_FORMAT) {
                rc = ISO8601_FORMAT.parse(timeStr);
            }
        } catch (Throwable ignore) {
        }
        return rc;
    }
    
    
    /**
     * Bundles are searched in array order and the first one holding the key wins. Null bundles are
     * skipped. A null key or a null array returns defVal.
     */
    public static String getString(String key, ResourceBundle[] resources, String defVal) {
        if (key != null && resources != null) {
            for (ResourceBundle rb : resources) {
                if (rb != null && rb.containsKey(key)) return rb.getString(key);
            }
        }
        return defVal;
    }
    
    private final String version;
    private final long buildTimestampMillis;
    private final String name;
    private final String copyright;
    private final ResourceBundle[] resources;
    
    /**
     Constructs a new instance by loading the resources bundle of the specified name.
     @param appName Application name. Must be non-null, at least one character long
     @param resourceName Name of the bundle. May be null, in which case the application
     name is used as the bundle name
     @see java.util.ResourceBundle#getBundle(java.lang.String) 
     */
    public AppInfo(String appName, String resourceName) {
        // A null appName throws NullPointerException here rather than IllegalArgumentException.
        if (appName.length() < 1)
            throw new IllegalArgumentException("name must be at least one character long");
        this.name = appName;
        ResourceBundle rb = null;
        try {
            // If this bundle can't be loaded, rb stays null and lookups fall through to the next
            // bundle.
            rb = ResourceBundle.getBundle(resourceName == null ? appName : resourceName);
        } catch (Throwable ignore) {
        }
        // The application bundle comes first, so its keys override "nlib". The "nlib" lookup is
        // not guarded, so if it can't be loaded the constructor throws.
        resources = new ResourceBundle[] {rb, ResourceBundle.getBundle("nlib")}; 
        this.version = getString("version", resources, "0.0-SNAPSHOT");
        // A missing "buildTimestamp" key yields null, which fails to parse, so the fallback date
        // is used.
        final Date buildDate = parseIso8601(getString("buildTimestamp", resources, null), new Date(1577836800000L)); // 2020-01-01 .. 00:00:00 UTC
        this.buildTimestampMillis = buildDate.getTime();
        String copyrightFmt = getString("copyright", resources, DEFAULT_COPYRIGHT_FMT);
        String cr;
        try {
            // The build date is passed as argument {0}, so the default pattern shows the build
            // year.
            cr = MessageFormat.format(copyrightFmt, buildDate);
        } catch (Throwable ignore) {
        	// broken copyright format, revert to default
        	cr = MessageFormat.format(DEFAULT_COPYRIGHT_FMT, buildDate);
        }

        this.copyright = cr;
    }

    /**
     Get the string with the given key from the resource bundle(s). If not present, returns
     the given default value
     @param key Keys to query, non-null
     @param defVal Default value if no such key can be found
     @return Value in the bundle, or the default value if can't be found
     */
    public final String getString(String key, String defVal) {
        return getString(key, resources, defVal);
    }
    
    /**
     Returns the application name
     
     @return Name of application this class presents, supplied in the constructor. Non-null, non-empty
     */
    public final String getName() {
        return name;
    }

    /**
     Returns the application version information
     
     @return Application version as a string, configured by the build process, or "0.0-SNAPSHOT"
     if not configured
     */
    public final String getVersion() {
        return version;
    }

    /**
     Returns the time the application was built
     
     @return Time stamp in UTC when this application was built. If parse of
     ISO8601 fails, this method returns January 1, 2020 00:00:00 UTC, just to have something
     */
    public final long getBuildTimeMillis() {
        return buildTimestampMillis;
    }

    /**
     @return Returns copyright information in this context.
     */
    public final String getCopyright() {
        return copyright;
    }
    
    @Override
    public String toString() {
        // This produces "name version (built: <ISO8601 UTC>)".
        return name + ' ' + version + " (built: " + formatIso8601Z(new Date(buildTimestampMillis)) + ')';
    }
}
