/*
 * Answers radar range questions on the client: maximum ranges for a product id or a selected site,
 * and whether a protected area lies within a site's range. Each call forwards the caller's
 * SitesProducts and other arguments to a GWT RPC proxy and returns immediately, with the Double or
 * Boolean answer arriving through the callback.
 */
package com.landetia.fire.shared.rpc;

import com.google.gwt.core.shared.GWT;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.fire.shared.dto.RadarSiteWithLocation;
import com.landetia.fire.shared.dto.protectedarea.ProtectedArea;
import com.landetia.fire.shared.dto.sitesproducts.SitesProducts;

/**
 * GWT client side implementation for {@link RadarRangeCalculator}.
 *
 */
public final class ClientRadarRangeCalculatorImpl implements ClientRadarRangeCalculator {

    private final RadarRangeCalculatorGwtAsync service = GWT.create(RadarRangeCalculatorGwt.class);

    @Override
    public void getRadarMaximumRange(String productId, SitesProducts sitesProducts, AsyncCallback<Double> callback) {
        service.getRadarMaximumRange(productId,sitesProducts, callback);
    }

    @Override
    public void isAreaInRadarRange(RadarSiteWithLocation site, ProtectedArea area, SitesProducts sitesProducts, AsyncCallback<Boolean> callback) {
        // This method returns before the server replies, so a caller that needs the answer before
        // drawing must continue from the callback.
        service.isAreaInRadarRange(site, area, sitesProducts, callback);
    }

    @Override
    public void getLiveMaximumRange(String productId, SitesProducts sitesProducts, AsyncCallback<Double> callback) {
        service.getLiveMaximumRange(productId, sitesProducts, callback);
    }

    @Override
    public void getPregenMaximumRange(RadarSiteWithLocation selectedSite, SitesProducts sitesProducts, AsyncCallback<Double> callback) {
        service.getPregenMaximumRange(selectedSite, sitesProducts, callback);
    }
}
