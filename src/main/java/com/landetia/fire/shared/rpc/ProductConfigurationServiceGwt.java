/*
 * Synchronous GWT RPC contract for Mvf product configuration. It reads the enabled product
 * selections, reads every site configuration, looks up one selection by SourceId, and sends a list
 * of site configurations back in a single call.
 */
package com.landetia.fire.shared.rpc;

import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;
import com.landetia.fire.mvf.shared.MvfSiteConfiguration;
import com.landetia.fire.shared.dto.PregenProductSelection;
import com.landetia.fire.shared.dto.SourceId;

import java.util.List;

@RemoteServiceRelativePath("../rpc/ProductConfigurationServiceGwt")
public interface ProductConfigurationServiceGwt extends RemoteService {

    List< PregenProductSelection > getEnabledMvfProductSelections();

    List< MvfSiteConfiguration > getAllMvfSiteConfigurations();

    PregenProductSelection getMvfProductSelection(SourceId sourceId);

    void replaceConfigurations(List< MvfSiteConfiguration > simpleMvfSiteConfiguration);
    
}
