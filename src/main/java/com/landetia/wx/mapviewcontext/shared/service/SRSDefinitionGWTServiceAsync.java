/*
 * Client side of SRSDefinitionGWTService: each method mirrors one service method with an
 * AsyncCallback of its return type appended. Util.getInstance creates the GWT proxy on the first
 * call and returns that same instance afterwards.
 */
package com.landetia.wx.mapviewcontext.shared.service;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.platform.webui.mapviewcontext.api.resource.MapMenuItem;
import com.landetia.platform.webui.mapviewcontext.api.resource.SRSDefinition;
import java.util.List;

/**
 * Asynchronous side of {@link SRSDefinitionGWTService}.
 */
public interface SRSDefinitionGWTServiceAsync {

    void findAllSRSDefinitions(AsyncCallback<List<SRSDefinition>> callback);

    void delete(SRSDefinition tempSRSDefinition, AsyncCallback<Void> callback);

    void saveOrUpdate(List<SRSDefinition> tempSRSDefinitions, AsyncCallback<List<SRSDefinition>> callback);

    void findAllMenus(AsyncCallback<List<MapMenuItem>> callback);

    void deleteMenu(MapMenuItem tempMenu, AsyncCallback<Void> callback);

    void saveOrUpdateMenus(List<MapMenuItem> tempMenus, AsyncCallback<List<MapMenuItem>> callback);

    final class Util {

        private static SRSDefinitionGWTServiceAsync instance;

        private Util() {
        }

        public static SRSDefinitionGWTServiceAsync getInstance() {
            if (instance == null) {
                // Reached only while instance is null, so one proxy is created per page and every
                // later caller shares it.
                instance = GWT.create(SRSDefinitionGWTService.class);
            }
            return instance;
        }
    }
}
