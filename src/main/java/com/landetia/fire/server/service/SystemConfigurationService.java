/*
 * Declares administrative operations: configuring the map view context, changing the root log
 * level, and adding a map layer with its server, visibility and zoom settings. The map and layer
 * calls can fail with authorization, missing-user or licence exceptions, and map configuration can
 * also fail with a deletion exception.
 */
package com.landetia.fire.server.service;

import com.landetia.fire.shared.exception.ClientLicenseException;
import com.landetia.fire.shared.exception.UserDoesNotExistException;
import com.landetia.platform.auth.resource.VaiUnauthorizedException;
import com.landetia.platform.webui.mapviewcontext.api.resource.MapViewContext;
import com.landetia.wx.common.shared.exceptions.CannotDeleteException;

public interface SystemConfigurationService {

    MapViewContext configureMap(String defaultBaseLayerId, boolean showLegend, boolean showScale) throws CannotDeleteException,
            VaiUnauthorizedException, UserDoesNotExistException, ClientLicenseException;
    
    void changeRootLogLevel(String logLevel);
    
    void addLayer(String layerName, String layerServerURL, String layerServerType, String layerOlId,
        String layerMapFile, boolean isVisible, boolean isLoadedAtStart, int minZoom, int maxZoom)
        throws VaiUnauthorizedException, UserDoesNotExistException, ClientLicenseException;
}
