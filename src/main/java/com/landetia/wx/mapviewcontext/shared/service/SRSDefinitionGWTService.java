/*
 * Declares a GWT RPC contract under the admin path for listing, deleting and saving SRS
 * definitions and map menu items. Unlike MapViewContextGWTService, it works on whole objects and
 * lists: delete takes the object, and saves take and return a list and may throw
 * ObjectAlreadyExistsException. No method here is XSRF-marked.
 */
package com.landetia.wx.mapviewcontext.shared.service;

import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;
import com.landetia.platform.webui.mapviewcontext.api.resource.MapMenuItem;
import com.landetia.platform.webui.mapviewcontext.api.resource.SRSDefinition;
import com.landetia.vsoweb.client.exceptions.ObjectAlreadyExistsException;
import com.landetia.wx.common.shared.exceptions.CannotDeleteException;
import java.util.List;

/**
 * GWT RPC service, served at {prefix}/admin/SRSDefinitionGWTService.
 */
@RemoteServiceRelativePath("admin/SRSDefinitionGWTService")
public interface SRSDefinitionGWTService extends RemoteService {

    List<SRSDefinition> findAllSRSDefinitions();

    void delete(SRSDefinition tempSRSDefinition) throws CannotDeleteException;

    List<SRSDefinition> saveOrUpdate(List<SRSDefinition> tempSRSDefinitions) throws ObjectAlreadyExistsException;

    List<MapMenuItem> findAllMenus();

    void deleteMenu(MapMenuItem tempMenu) throws CannotDeleteException;

    List<MapMenuItem> saveOrUpdateMenus(List<MapMenuItem> tempMenus) throws ObjectAlreadyExistsException;
}
