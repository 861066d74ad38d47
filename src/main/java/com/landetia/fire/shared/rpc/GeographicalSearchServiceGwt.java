/*
 * Synchronous GWT RPC contract for text search over places, either unrestricted or limited by a
 * LonLat center and a distance in kilometres.
 */
package com.landetia.fire.shared.rpc;

import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;
import com.landetia.fire.shared.dto.GeoSearchResult;
import com.landetia.platform.core.shared.dto.LonLat;

@RemoteServiceRelativePath("../rpc/GeographicalSearchServiceGwt")
public interface GeographicalSearchServiceGwt extends RemoteService {
    GeoSearchResult search(String pattern);

    /**
     * distKm is an int, so only whole-kilometre radii can be requested.
     */
    GeoSearchResult searchInRange(String pattern, LonLat center, int distKm);
}
