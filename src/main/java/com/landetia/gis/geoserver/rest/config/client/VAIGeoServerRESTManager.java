package com.landetia.gis.geoserver.rest.config.client;

import it.geosolutions.geoserver.rest.GeoServerRESTManager;

import java.net.URL;

/**
 * <code>GeoServerRESTManager</code> whose publisher is a {@link VAIGeoServerRESTPublisher}, so
 * that the 'crs_list' end-point is reached through {@link #getPublisher()}.
 */
public class VAIGeoServerRESTManager extends GeoServerRESTManager {

    private final VAIGeoServerRESTPublisher publisher;

    public VAIGeoServerRESTManager(URL restURL, String username, String password) {
        super(restURL, username, password);
        this.publisher = new VAIGeoServerRESTPublisher(restURL.toString(), username, password);
    }

    @Override
    public VAIGeoServerRESTPublisher getPublisher() {
        return publisher;
    }
}
