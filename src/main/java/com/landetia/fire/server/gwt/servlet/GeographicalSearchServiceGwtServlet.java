/*
 * Forwards place searches from GWT RPC clients to the injected GeographicalSearchService, either
 * by search term alone or restricted around a LonLat centre.
 */
package com.landetia.fire.server.gwt.servlet;

import com.landetia.fire.server.service.GeographicalSearchService;
import com.landetia.fire.shared.dto.GeoSearchResult;
import com.landetia.fire.shared.rpc.GeographicalSearchServiceGwt;
import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.wx.common.service.XsrfProtectedBaseGWTService;

import javax.inject.Inject;

public class GeographicalSearchServiceGwtServlet extends XsrfProtectedBaseGWTService
                                                      implements GeographicalSearchServiceGwt {

    @Inject
    private GeographicalSearchService geographicalSearchService;

    public GeographicalSearchServiceGwtServlet() {
    }

    @Override
    public GeoSearchResult search(String searchTerm) {
        return geographicalSearchService.search(searchTerm);
    }

    /**
     * range is an int handed over as is, with no check here for zero or negative values; its unit
     * and meaning are set by the service.
     */
    @Override
    public GeoSearchResult searchInRange(String searchTerm, LonLat centerPoint, int range) {
        return geographicalSearchService.searchInRange(searchTerm, centerPoint, range);
    }

}
