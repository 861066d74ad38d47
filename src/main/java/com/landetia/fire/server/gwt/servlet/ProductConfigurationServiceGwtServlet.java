/*
 * Lets GWT RPC clients read and replace Mvf site configurations and product selections through the
 * injected ProductConfigurationService. Three reads return either lists or a single selection for
 * a SourceId. replaceConfigurations is the only write, and it passes the whole configuration list
 * to the service in one call.
 */
package com.landetia.fire.server.gwt.servlet;

import com.landetia.fire.mvf.shared.MvfSiteConfiguration;
import com.landetia.fire.server.service.ProductConfigurationService;
import com.landetia.fire.shared.dto.PregenProductSelection;
import com.landetia.fire.shared.dto.SourceId;
import com.landetia.fire.shared.rpc.ProductConfigurationServiceGwt;
import com.landetia.wx.common.service.XsrfProtectedBaseGWTService;

import java.util.List;

import javax.inject.Inject;

public class ProductConfigurationServiceGwtServlet extends XsrfProtectedBaseGWTService
                                                   implements ProductConfigurationServiceGwt {

    /**
     * Null until field injection completes after the constructor.
     */
    @Inject
    private ProductConfigurationService productConfigurationService;

    public ProductConfigurationServiceGwtServlet() {
    }

    @Override
    public List<PregenProductSelection> getEnabledMvfProductSelections() {
        return productConfigurationService.getEnabledMvfProductSelections();
    }

    @Override
    public List<MvfSiteConfiguration> getAllMvfSiteConfigurations() {
        return productConfigurationService.getAllMvfSiteConfigurations();
    }

    @Override
    public PregenProductSelection getMvfProductSelection(SourceId sourceId) {
        return productConfigurationService.getMvfProductSelection(sourceId);
    }

    /**
     * How configurations missing from the list are treated is decided by the service; this method
     * only forwards the list.
     */
    @Override
    public void replaceConfigurations(List<MvfSiteConfiguration> configurations) {
        productConfigurationService.replaceConfigurations(configurations);
    }

}
