/*
 * Async twin of ProductConfigurationServiceGwt. Methods keep the synchronous parameters and add an
 * AsyncCallback, and replaceConfigurations uses AsyncCallback<Void> because its synchronous form
 * returns nothing.
 */
package com.landetia.fire.shared.rpc;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.fire.mvf.shared.MvfSiteConfiguration;
import com.landetia.fire.shared.dto.PregenProductSelection;
import com.landetia.fire.shared.dto.SourceId;

import java.util.List;

public interface ProductConfigurationServiceGwtAsync {
    void getEnabledMvfProductSelections( AsyncCallback<List<PregenProductSelection>> callback);

    void getAllMvfSiteConfigurations(AsyncCallback<List<MvfSiteConfiguration>> callback);

    void getMvfProductSelection(SourceId sourceId, AsyncCallback<PregenProductSelection> callback);

    void replaceConfigurations(List<MvfSiteConfiguration> simpleMvfSiteConfiguration, AsyncCallback<Void> callback);
    
}
