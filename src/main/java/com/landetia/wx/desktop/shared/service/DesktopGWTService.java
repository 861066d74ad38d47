/*
 * Synchronous GWT RPC contract that the browser client reaches through a generated proxy, at a
 * path resolved against the GWT module's base URL. It has methods named as in DesktopService plus
 * getCurrentOrgDesktop, and its declared exceptions are serialized back to the caller's onFailure.
 */
package com.landetia.wx.desktop.shared.service;

import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;
import com.landetia.platform.auth.resource.VaiUnauthorizedException;
import com.landetia.vsoweb.client.model.component.Desktop;
import com.landetia.vsoweb.client.model.component.Module;
import com.landetia.vsoweb.client.model.component.Page;
import com.landetia.wx.common.shared.exceptions.BusinessLogicException;

/**
 * GWT RPC service, served at {prefix}/desktop/DesktopGWTService.
 */
@RemoteServiceRelativePath("desktop/DesktopGWTService")
public interface DesktopGWTService extends RemoteService {

    /**
     * Each change to a method here needs the matching change in DesktopGWTServiceAsync, or GWT
     * cannot create the proxy.
     */
    Desktop saveOrUpdate(Desktop desktop) throws VaiUnauthorizedException, BusinessLogicException;

    Desktop getCurrentOrgDesktop() throws VaiUnauthorizedException;

    Page saveOrUpdate(Page page) throws VaiUnauthorizedException, BusinessLogicException;

    Boolean delete(Page page) throws VaiUnauthorizedException, BusinessLogicException;

    Page copyPage(Long pageId, String copyPageName) throws VaiUnauthorizedException, BusinessLogicException;

    Module saveOrUpdate(Module module) throws VaiUnauthorizedException, BusinessLogicException;

    void changeSelectedPage(Long prevPageId, Long newPageId) throws VaiUnauthorizedException;
}
