/*
 * Gives GWT RPC clients create, read, update, delete and validation operations on protected areas,
 * each forwarded unchanged to the injected ProtectedAreaService. save and savePoint take an Srs
 * along with the area or point and return the service's Long id, which getById and remove accept
 * later; update takes no Srs. InvalidAreaException from save, savePoint and update reaches the
 * client as a declared checked exception, while validate reports a plain boolean instead.
 */
package com.landetia.fire.server.gwt.servlet;

import com.landetia.fire.server.service.ProtectedAreaService;
import com.landetia.fire.shared.dto.protectedarea.PointMarker;
import com.landetia.fire.shared.dto.protectedarea.ProtectedArea;
import com.landetia.fire.shared.dto.protectedarea.ProtectedAreaType;
import com.landetia.fire.shared.exception.InvalidAreaException;
import com.landetia.fire.shared.rpc.ProtectedAreaServiceGwt;
import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.platform.core.shared.dto.Srs;
import com.landetia.wx.common.service.XsrfProtectedBaseGWTService;

import java.util.List;

import javax.inject.Inject;

public class ProtectedAreaServiceGwtServlet extends XsrfProtectedBaseGWTService
                                                      implements ProtectedAreaServiceGwt {

    @Inject
    private ProtectedAreaService protectedAreaService;

    public ProtectedAreaServiceGwtServlet() {
    }

    @Override
    public Long save(ProtectedArea protectedArea, Srs srs) throws InvalidAreaException {
        return protectedAreaService.save(protectedArea, srs);
    }

    @Override
    public Long savePoint(PointMarker point, Srs srs) throws InvalidAreaException {
        return protectedAreaService.savePoint(point, srs);
    }

    @Override
    public ProtectedArea getById(Long id) {
        return protectedAreaService.getById(id);
    }

    @Override
    public List<ProtectedArea> getAll() {
        return protectedAreaService.getAll();
    }

    @Override
    public List<ProtectedArea> getEnabled() {
        return protectedAreaService.getEnabled();
    }

    @Override
    public List<ProtectedArea> getByType(ProtectedAreaType type) {
        return protectedAreaService.getByType(type);
    }

    /**
     * excludedType names the type to leave out, which is the reverse of the filter that getByType
     * applies.
     */
    @Override
    public List<ProtectedArea> getAllExcludeType(ProtectedAreaType excludedType) {
        return protectedAreaService.getAllExcludeType(excludedType);
    }

    /**
     * This method and the NoUser variant below differ only in which service method they call; both
     * take just a LonLat here.
     */
    @Override
    public List<ProtectedArea> getProtectedAreasForLocation(LonLat location) {
        return protectedAreaService.getProtectedAreasForLocation(location);
    }

    @Override
    public List<ProtectedArea> getProtectedAreasForLocationNoUser(LonLat location) {
        return protectedAreaService.getProtectedAreasForLocationNoUser(location);
    }

    @Override
    public void update(ProtectedArea protectedArea) throws InvalidAreaException {
        protectedAreaService.update(protectedArea);
    }

    @Override
    public void remove(Long id) {
        protectedAreaService.remove(id);
    }

    @Override
    public boolean validate(ProtectedArea protectedArea) {
        return protectedAreaService.validate(protectedArea);
    }

}
