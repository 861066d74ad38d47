/*
 * Forwards geographical search calls from the GWT client to a generated RPC proxy; each method
 * returns at once and the GeoSearchResult arrives later through the given callback.
 */
package com.landetia.fire.shared.rpc;

import com.google.gwt.core.shared.GWT;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.fire.shared.dto.GeoSearchResult;
import com.landetia.platform.core.shared.dto.LonLat;

/**
 * GWT client side implementation for {@link GeographicalSearchService}.
 *
 */
public final class ClientGeographicalSearchServiceImpl implements ClientGeographicalSearchService {

    /**
     * GWT.create builds the async proxy once per wrapper instance, and both search methods share
     * it.
     */
    private final GeographicalSearchServiceGwtAsync service = GWT.create(GeographicalSearchServiceGwt.class);

    @Override
    public void search(String searchTerm, AsyncCallback<GeoSearchResult> callback) {
        service.search(searchTerm, callback);
    }

    @Override
    public void searchInRange(String searchTerm, LonLat centerPoint, int range, AsyncCallback<GeoSearchResult> callback) {
        // Nothing is checked here; the term, center point and range reach the proxy exactly as
        // given.
        service.searchInRange(searchTerm, centerPoint, range, callback);
    }

}
