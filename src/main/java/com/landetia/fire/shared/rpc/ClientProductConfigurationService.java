package com.landetia.fire.shared.rpc;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.fire.mvf.shared.MvfSiteConfiguration;
import com.landetia.fire.shared.dto.PregenProductSelection;
import com.landetia.fire.shared.dto.SourceId;

import java.util.List;

/**
 * GWT client side interface for {@link ProductConfigurationService}.
 * 
 */
public interface ClientProductConfigurationService {

    /**
     * Returns product selections, unlike getAllMvfSiteConfigurations, which returns site
     * configurations.
     */
    void getEnabledMvfProductSelections(AsyncCallback<List<PregenProductSelection>> callback);

    void getAllMvfSiteConfigurations(AsyncCallback<List<MvfSiteConfiguration>> callback);

    /**
     * Looks up one MVF product selection by its site id.
     */
    void getMvfProductSelection(SourceId siteId, AsyncCallback<PregenProductSelection> callback);

    /**
     * Replaces existing MVF site configurations with the given ones.
     * 
     * @param configurations configurations to replace existing ones with
     * @param callback callback {@link AsyncCallback}
     */
    void replaceConfigurations(List<MvfSiteConfiguration> configurations, AsyncCallback<Void> callback);
}
