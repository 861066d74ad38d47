/*
 * Gives GWT RPC clients read and write access to radar sites and to the composites built from
 * them, forwarding each call to the injected CompositeRadarConfigService without changing
 * arguments or results. Reads return a single site, composite lists or a boolean. The void methods
 * have no effect of their own, and because none of them declares a checked exception, they can
 * report failure only through unchecked ones. The servlet holds nothing besides the service, so it
 * adds no ordering between creating radars, adding them to composites and deleting them.
 */
package com.landetia.fire.server.gwt.servlet;

import com.landetia.fire.server.service.composite.CompositeRadarConfigService;
import com.landetia.fire.shared.dto.CompositeRadarSite;
import com.landetia.fire.shared.dto.RadarSiteWithLocation;
import com.landetia.fire.shared.rpc.CompositeRadarConfigServiceGwt;
import com.landetia.wx.common.service.XsrfProtectedBaseGWTService;

import java.util.List;

import javax.inject.Inject;

public class CompositeRadarConfigServiceGwtServlet extends XsrfProtectedBaseGWTService
                                                   implements CompositeRadarConfigServiceGwt {

    /**
     * Null until field injection completes after construction; every method below dereferences it.
     */
    @Inject
    private CompositeRadarConfigService compositeRadarConfigService;

    public CompositeRadarConfigServiceGwtServlet() {
    }

    @Override
    public RadarSiteWithLocation getRadarById(String id) {
        return compositeRadarConfigService.getRadarById(id);
    }

    @Override
    public List<CompositeRadarSite> getAllComposites() {
        return compositeRadarConfigService.getAllComposites();
    }

    @Override
    public List<CompositeRadarSite> getAllCompositesTempFiltered() {
        return compositeRadarConfigService.getAllCompositesTempFiltered();
    }

    /**
     * Only the id string is passed to the service here, while saveRadar, createRadar and
     * updateRadar each hand over a full RadarSiteWithLocation.
     */
    @Override
    public void deleteRadar(String id) {
        compositeRadarConfigService.deleteRadar(id);
    }

    @Override
    public void saveRadar(RadarSiteWithLocation radar) {
        compositeRadarConfigService.saveRadar(radar);
    }

    @Override
    public void createRadar(RadarSiteWithLocation radar) {
        compositeRadarConfigService.createRadar(radar);

    }

    @Override
    public void updateRadar(RadarSiteWithLocation radar) {
        compositeRadarConfigService.updateRadar(radar);
    }

    @Override
    public void removeRadarFromComposite(String compositeId, String radarId) {
        compositeRadarConfigService.removeRadarFromComposite(compositeId, radarId);
    }

    @Override
    public void addRadarToComposite(String compositeId, String radarId) {
        compositeRadarConfigService.addRadarToComposite(compositeId, radarId);
    }

    /**
     * The whole list reaches the service in a single call rather than element by element, so the
     * service sees every composite at once.
     */
    @Override
    public void deleteAndSaveAllComposites(List<CompositeRadarSite> radarsToSave) {
        compositeRadarConfigService.deleteAndSaveAllComposites(radarsToSave);
    }

    @Override
    public boolean isComposite(String id) {
        return compositeRadarConfigService.isComposite(id);
    }
}
