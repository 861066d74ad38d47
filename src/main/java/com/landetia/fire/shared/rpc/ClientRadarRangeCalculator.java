package com.landetia.fire.shared.rpc;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.fire.shared.dto.RadarSiteWithLocation;
import com.landetia.fire.shared.dto.protectedarea.ProtectedArea;
import com.landetia.fire.shared.dto.sitesproducts.SitesProducts;

/**
 * GWT client side interface for {@link RadarRangeCalculator}.
 *
 */
public interface ClientRadarRangeCalculator {

    /**
     * Gets the maximum range for the radar.
     *
     * @param productId the selected product
     * @param callback callback function
     */
    void getRadarMaximumRange(String productId, SitesProducts sitesProducts, AsyncCallback<Double> callback);

    /**
     * Checks the area against the given site's range, using the supplied SitesProducts.
     */
    void isAreaInRadarRange(RadarSiteWithLocation site, ProtectedArea area, SitesProducts sitesProducts, AsyncCallback<Boolean> callback);

    void getLiveMaximumRange(String productId, SitesProducts sitesProducts, AsyncCallback<Double> callback);

    /**
     * Live ranges are requested by product id, pregenerated ones by the selected site.
     */
    void getPregenMaximumRange(RadarSiteWithLocation selectedSite, SitesProducts sitesProducts, AsyncCallback<Double> callback);
}
