/*
 * Gives the client access to MVF site configuration through three reads and one replace, each
 * forwarded to a single GWT RPC proxy built at construction. Every method returns immediately, and
 * results or failures reach the caller's callback. The wrapper keeps no state beyond the proxy, so
 * any call order must be chained through the callbacks by the caller.
 */
package com.landetia.fire.shared.rpc;

import com.google.gwt.core.shared.GWT;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.fire.mvf.shared.MvfSiteConfiguration;
import com.landetia.fire.shared.dto.PregenProductSelection;
import com.landetia.fire.shared.dto.SourceId;

import java.util.List;

/**
 * GWT client side implementation for {@link ProductConfigurationService}.
 * 
 */
public final class ClientProductConfigurationServiceImpl implements ClientProductConfigurationService {

    private final ProductConfigurationServiceGwtAsync service = GWT
            .create(ProductConfigurationServiceGwt.class);

    @Override
    public void getEnabledMvfProductSelections(AsyncCallback<List<PregenProductSelection>> callback) {
        service.getEnabledMvfProductSelections(callback);
    }

    @Override
    public void getAllMvfSiteConfigurations(AsyncCallback<List<MvfSiteConfiguration>> callback) {
        service.getAllMvfSiteConfigurations(callback);
    }

    @Override
    public void getMvfProductSelection(SourceId siteId, AsyncCallback<PregenProductSelection> callback) {
        service.getMvfProductSelection(siteId, callback);
    }

    @Override
    public void replaceConfigurations(List<MvfSiteConfiguration> configurations, AsyncCallback<Void> callback) {
        // The list goes to the proxy as given; per the interface contract, it replaces the
        // existing site configurations instead of merging with them.
        service.replaceConfigurations(configurations, callback);
    }
}
