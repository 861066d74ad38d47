/*
 * Exposes desktop, page and module operations to GWT clients as a remote service. Every method
 * forwards its arguments unchanged to the injected DesktopService and returns its result, so any
 * checks and persistence happen there. Desktop, Page and Module each have their own saveOrUpdate
 * overload, and the declared VaiUnauthorizedException and BusinessLogicException come from the
 * delegate.
 */
package com.landetia.vsoweb.presentation;

import com.landetia.platform.auth.resource.VaiUnauthorizedException;
import com.landetia.vsoweb.client.model.component.Desktop;
import com.landetia.vsoweb.client.model.component.Module;
import com.landetia.vsoweb.client.model.component.Page;
import com.landetia.wx.common.service.XsrfProtectedBaseGWTService;
import com.landetia.wx.common.shared.exceptions.BusinessLogicException;
import com.landetia.wx.desktop.service.DesktopService;
import com.landetia.wx.desktop.shared.service.DesktopGWTService;

import org.springframework.beans.factory.annotation.Autowired;

public class DesktopGWTServiceImpl extends XsrfProtectedBaseGWTService implements DesktopGWTService {

    private static final long serialVersionUID = 5088627213025392418L;

    /**
     * Transient, so the servlet's serialized form skips the service; it is filled by Spring
     * autowiring or by setDesktopService, and a deserialized instance holds null here until it is
     * set again.
     */
    @Autowired
    private transient DesktopService desktopService;
    
    @Override
    public Desktop saveOrUpdate(Desktop desktop) throws VaiUnauthorizedException, BusinessLogicException {
        return desktopService.saveOrUpdate(desktop);
    }
    
    @Override
    public Desktop getCurrentOrgDesktop() throws VaiUnauthorizedException {
        return desktopService.getContextDesktop();
    }

    @Override
    public Page saveOrUpdate(Page page) throws VaiUnauthorizedException, BusinessLogicException {
        return desktopService.saveOrUpdate(page);
    }

    @Override
    public Boolean delete(Page page) throws VaiUnauthorizedException, BusinessLogicException {    
        return desktopService.delete(page);
    }

    @Override
    public Page copyPage(Long pageId, String copyPageName) throws VaiUnauthorizedException, BusinessLogicException {
        return desktopService.copyPage(pageId, copyPageName);
    }

    @Override
    public Module saveOrUpdate(Module module) throws VaiUnauthorizedException, BusinessLogicException {
        return desktopService.saveOrUpdate(module);
    }

    @Override
    public void changeSelectedPage(Long prevPageId, Long newPageId) throws VaiUnauthorizedException {
        desktopService.changeSelectedPage(prevPageId, newPageId);
    }   
    
    /**
     * Allows the service to be set without autowiring, for example when the servlet is built by
     * hand.
     */
    public void setDesktopService(DesktopService desktopService) {
        this.desktopService = desktopService;
    }
}
