/*
 * Asks the REST manager's reader for the GeoServer version. A negative version number is taken to
 * mean that no GeoServer is at the URL: the method logs an error and throws IllegalStateException.
 */
package com.landetia.fire.geoserver;

import com.landetia.platform.logging.Logger;
import com.landetia.platform.logging.LoggerFactory;

import it.geosolutions.geoserver.rest.GeoServerRESTManager;
import it.geosolutions.geoserver.rest.decoder.about.GSVersionDecoder;

import java.net.URL;

public class GeoServerUtils {

    private static final Logger LOG = LoggerFactory.getLogger(GeoServerUtils.class);

    /**
     * Get GeoServer version
     *
     * @return GeoServer Version
     */
    public static String getGeoserverVersion(GeoServerRESTManager manager, URL url) {

        GSVersionDecoder.VERSION version = manager.getReader().getGeoserverVersion().getVersion();

        // url is used only in the log message. The negative version is what decides the failure.
        if(version.getVersion() < 0)
        {
            LOG.error("No GeoServer running at " + url);
            LOG.error("The URL should point to GeoServer ROOT, e.g. http://localhost:34180/geoserver");
            throw new IllegalStateException("Invalid GeoServer URL");
        }

        // Returns the text form of the decoded version for the caller to log.
        return version.toString();
    }

}
