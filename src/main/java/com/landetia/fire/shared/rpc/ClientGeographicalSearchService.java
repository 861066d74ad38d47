package com.landetia.fire.shared.rpc;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.fire.shared.dto.GeoSearchResult;
import com.landetia.platform.core.shared.dto.LonLat;

/**
 * GWT client side interface for {@link GeographicalSearchService}.
 *
 */
public interface ClientGeographicalSearchService {

    /**
     * Executes the search using given search term.
     *
     * @param searchTerm term to search
     * @param callback callback {@link AsyncCallback}
     */
    void search(String searchTerm, AsyncCallback<GeoSearchResult> callback);

    /**
     * Same as search, narrowed by a center point and an integer range. The result also arrives
     * through the callback.
     */
    void searchInRange(String searchTerm, LonLat centerPoint, int range, AsyncCallback<GeoSearchResult> callback);

}
