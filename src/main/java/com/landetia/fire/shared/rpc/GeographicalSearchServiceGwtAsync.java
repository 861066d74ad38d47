/*
 * Async twin of GeographicalSearchServiceGwt. Both searches return immediately and hand their
 * GeoSearchResult to the callback once the server responds.
 */
package com.landetia.fire.shared.rpc;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.fire.shared.dto.GeoSearchResult;
import com.landetia.platform.core.shared.dto.LonLat;

public interface GeographicalSearchServiceGwtAsync {
    void search(String pattern, AsyncCallback<GeoSearchResult> callback);

    void searchInRange(String pattern, LonLat center, int distKm, AsyncCallback<GeoSearchResult> callback);
}
