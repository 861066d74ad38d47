package com.landetia.wx.mapviewcontext.shared.service;

import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;
import com.landetia.platform.auth.resource.VaiUnauthorizedException;
import com.landetia.platform.webui.mapviewcontext.api.resource.GeoFormatType;
import com.landetia.platform.webui.mapviewcontext.api.resource.Layer;
import com.landetia.platform.webui.mapviewcontext.api.resource.LayerType;
import com.landetia.platform.webui.mapviewcontext.api.resource.MapExtent;
import com.landetia.platform.webui.mapviewcontext.api.resource.MapMenuItem;
import com.landetia.platform.webui.mapviewcontext.api.resource.MapViewContext;
import com.landetia.platform.webui.mapviewcontext.api.resource.SRSDefinition;
import com.landetia.wx.common.shared.exceptions.CannotDeleteException;
import java.util.List;

/**
 * GWT RPC service, served at {prefix}/desktop/MapViewContextGWTService.
 */
@RemoteServiceRelativePath("desktop/MapViewContextGWTService")
public interface MapViewContextGWTService extends RemoteService {

    List<MapViewContext> findAllMapViewContexts() throws VaiUnauthorizedException;

    List<MapViewContext> findCurrentSessionMapViewContexts() throws VaiUnauthorizedException;

    List<MapExtent> findAllMapExtents() throws VaiUnauthorizedException;

    List<GeoFormatType> findAllGeoFormatTypes() throws VaiUnauthorizedException;

    List<LayerType> findAllLayerTypes() throws VaiUnauthorizedException;

    List<Layer> findAllLayers() throws VaiUnauthorizedException;

    List<SRSDefinition> findAllSRSDefinitions() throws VaiUnauthorizedException;

    List<MapMenuItem> findAllMapMenuItems() throws VaiUnauthorizedException;

    MapViewContext saveOrUpdate(MapViewContext mapViewContext) throws VaiUnauthorizedException;

    MapExtent saveOrUpdate(MapExtent mapExtent) throws VaiUnauthorizedException;

    Layer saveOrUpdate(Layer layer) throws VaiUnauthorizedException;

    SRSDefinition saveOrUpdate(SRSDefinition srsDefinition) throws VaiUnauthorizedException;

    MapMenuItem saveOrUpdate(MapMenuItem mapMenuItem) throws VaiUnauthorizedException;

    void deleteMapViewContext(Long id) throws CannotDeleteException, VaiUnauthorizedException;

    void deleteMapExtent(Long id) throws CannotDeleteException, VaiUnauthorizedException;

    void deleteLayer(Long id) throws CannotDeleteException, VaiUnauthorizedException;

    void deleteSRSDefinition(Long id) throws CannotDeleteException, VaiUnauthorizedException;

    void deleteMapMenuItem(Long id) throws VaiUnauthorizedException;
}
