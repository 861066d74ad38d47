/*
 * Declares the synchronous GWT RPC contract for reading and editing map configuration: map view
 * contexts, extents, layers, SRS definitions and menu items, plus read-only lists of geo format
 * types and layer types. The client reaches it through MapViewContextGWTServiceAsync, whose
 * methods mirror these one for one. Every read takes no argument. Every write is marked
 * @XsrfProtect, so such a call needs a valid XSRF token. Every method declares
 * VaiUnauthorizedException, which GWT RPC delivers to the client callback's onFailure.
 */
package com.landetia.wx.mapviewcontext.shared.service;

import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;
import com.google.gwt.user.server.rpc.XsrfProtect;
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
 * GWT RPC service, served at {prefix}/desktop/MapViewContextGWTService. GWT checks the XSRF token of
 * the methods marked {@code @XsrfProtect} here (the servlet reads the annotations of this interface).
 */
@RemoteServiceRelativePath("desktop/MapViewContextGWTService")
public interface MapViewContextGWTService extends RemoteService {

    List<MapViewContext> findAllMapViewContexts() throws VaiUnauthorizedException;

    /**
     * Same element type as findAllMapViewContexts, but no argument names the session, so the
     * narrowing happens on the server side.
     */
    List<MapViewContext> findCurrentSessionMapViewContexts() throws VaiUnauthorizedException;

    List<MapExtent> findAllMapExtents() throws VaiUnauthorizedException;

    List<GeoFormatType> findAllGeoFormatTypes() throws VaiUnauthorizedException;

    List<LayerType> findAllLayerTypes() throws VaiUnauthorizedException;

    List<Layer> findAllLayers() throws VaiUnauthorizedException;

    List<SRSDefinition> findAllSRSDefinitions() throws VaiUnauthorizedException;

    List<MapMenuItem> findAllMapMenuItems() throws VaiUnauthorizedException;

    /**
     * saveOrUpdate is overloaded by argument type; each overload returns an object of the type it
     * was given.
     */
    @XsrfProtect
    MapViewContext saveOrUpdate(MapViewContext mapViewContext) throws VaiUnauthorizedException;

    @XsrfProtect
    MapExtent saveOrUpdate(MapExtent mapExtent) throws VaiUnauthorizedException;

    @XsrfProtect
    Layer saveOrUpdate(Layer layer) throws VaiUnauthorizedException;

    @XsrfProtect
    SRSDefinition saveOrUpdate(SRSDefinition srsDefinition) throws VaiUnauthorizedException;

    @XsrfProtect
    MapMenuItem saveOrUpdate(MapMenuItem mapMenuItem) throws VaiUnauthorizedException;

    /**
     * Deletes take only the id; CannotDeleteException is declared for four of the five kinds, not
     * for menu items.
     */
    @XsrfProtect
    void deleteMapViewContext(Long id) throws CannotDeleteException, VaiUnauthorizedException;

    @XsrfProtect
    void deleteMapExtent(Long id) throws CannotDeleteException, VaiUnauthorizedException;

    @XsrfProtect
    void deleteLayer(Long id) throws CannotDeleteException, VaiUnauthorizedException;

    @XsrfProtect
    void deleteSRSDefinition(Long id) throws CannotDeleteException, VaiUnauthorizedException;

    @XsrfProtect
    void deleteMapMenuItem(Long id) throws VaiUnauthorizedException;
}
