/*
 * Declares the operations on application desktops and on their pages, modules and properties, each
 * of which can throw VaiUnauthorizedException. The saveOrUpdate, delete and copyPage methods also
 * declare BusinessLogicException.
 */
package com.landetia.wx.desktop.service;

import com.landetia.platform.auth.resource.VaiUnauthorizedException;
import com.landetia.vsoweb.client.model.component.Desktop;
import com.landetia.vsoweb.client.model.component.Module;
import com.landetia.vsoweb.client.model.component.Page;
import com.landetia.vsoweb.client.model.component.Property;
import com.landetia.wx.common.shared.exceptions.BusinessLogicException;

import java.util.List;

/**
 * Desktops of the applications: their pages, columns, modules and properties.
 */
public interface DesktopService {

    Desktop getApplicationDesktop(String applicationCode) throws VaiUnauthorizedException;

    Desktop setApplicationDesktop(String applicationCode, Desktop desktop) throws VaiUnauthorizedException;

    Desktop getRawContextDesktop(boolean withIds) throws VaiUnauthorizedException;

    Desktop getContextDesktop() throws VaiUnauthorizedException;

    /**
     * saveOrUpdate is overloaded for Desktop, Page and Module, and Java picks the overload from
     * the argument's static type, so a bare null argument does not compile without a cast.
     */
    Desktop saveOrUpdate(Desktop desktop) throws VaiUnauthorizedException, BusinessLogicException;

    void delete(Desktop clientDesktop) throws VaiUnauthorizedException, BusinessLogicException;

    List<Page> findAllPages() throws VaiUnauthorizedException;

    List<Module> findAllModules() throws VaiUnauthorizedException;

    List<Property> findAllProperties() throws VaiUnauthorizedException;

    Page saveOrUpdate(Page page) throws VaiUnauthorizedException, BusinessLogicException;

    /**
     * Unlike delete(Desktop), which returns nothing, this returns a boxed Boolean, so a caller
     * that unboxes it needs it to be non-null.
     */
    Boolean delete(Page page) throws VaiUnauthorizedException, BusinessLogicException;

    Page copyPage(Long pageId, String copyPageName) throws VaiUnauthorizedException, BusinessLogicException;

    Module saveOrUpdate(Module module) throws VaiUnauthorizedException, BusinessLogicException;

    void changeSelectedPage(Long prevPageId, Long newPageId) throws VaiUnauthorizedException;

    Long getSelectedPageId() throws VaiUnauthorizedException;
}
