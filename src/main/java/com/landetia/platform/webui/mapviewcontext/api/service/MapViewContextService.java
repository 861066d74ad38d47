package com.landetia.platform.webui.mapviewcontext.api.service;

import com.landetia.platform.auth.resource.VaiUnauthorizedException;
import com.landetia.platform.webui.mapviewcontext.api.resource.GeoFormatType;
import com.landetia.platform.webui.mapviewcontext.api.resource.GeoService;
import com.landetia.platform.webui.mapviewcontext.api.resource.Layer;
import com.landetia.platform.webui.mapviewcontext.api.resource.LayerType;
import com.landetia.platform.webui.mapviewcontext.api.resource.MapExtent;
import com.landetia.platform.webui.mapviewcontext.api.resource.MapMenuItem;
import com.landetia.platform.webui.mapviewcontext.api.resource.MapViewContext;
import com.landetia.platform.webui.mapviewcontext.api.resource.SRSDefinition;
import com.landetia.vsoweb.client.exceptions.ObjectAlreadyExistsException;
import com.landetia.wx.common.shared.exceptions.CannotDeleteException;
import com.landetia.wx.common.shared.exceptions.DataNotAvailableException;

import java.util.List;

/**
 * The basic services this interface provides.  <br>
 *  - GeoFormatType findGeoFormatType(Long id) <br>
    - GeoService findGeoService(Long id) <br>
    - LayerType findLayerType(Long id) <br>
    - SRSDefinition findSRSDefinition(Long id) <br>
    - MapMenuItem findMapMenuItem(Long id) <br>
    - Layer findLayer(String name)<br>
    - Layer findLayer(Long id)<br>
    - MapViewContext findMapViewContext(Long id)<br>
    - MapViewContext findMapViewContext(String name)<br>
    - GeoFormatType saveOrUpdate(GeoFormatType geoFormatType)<br>
    - GeoService saveOrUpdate(GeoService geoService)<br>
    - LayerType saveOrUpdate(LayerType layerType)<br>
    - Layer saveOrUpdate(Layer layer)<br>
    - SRSDefinition  saveOrUpdate(SRSDefinition srsDefinition)<br>
    - MapMenuItem  saveOrUpdate(MapMenuItem mapMenuItem)<br>
    - MapViewContext  saveOrUpdate(MapViewContext mapViewContext)<br>
    - List<GeoFormatType> findAllGeoFormatTypes()<br>
    - List<GeoService> findAllGeoServices()<br>
    - List<LayerType> findAllLayerTypes()<br>
    - List<Layer> findAllLayers()<br>
    - List<SRSDefinition> findAllSRSDefinitions()<br>
    - List<MapMenuItem> findAllMapMenuItems()<br>
    - List<MapViewContext> findAllMapViewContexts()<br>
    - void deleteGeoFormatType(Long id);<br>
    - void deleteGeoService(Long id);<br>
    - void deleteLayerType(Long id);<br>
    - void deleteLayer(Long id)<br>
    - void deleteSRSDefinition(Long id)<br>
    - void deleteMapMenuItem(Long id)<br>
    - void deleteMapViewContext(Long id)<br>
 *
 */
public interface MapViewContextService {

    /**
     * Find a MapViewContext instance , lazy load everything.
     *
     * @param id
     * @return MapViewContext
     *
     * @throws VaiUnauthorizedException
     * 
     */
    MapViewContext findMapViewContext(Long id) throws VaiUnauthorizedException;

    /**
     * Find a MapViewContext instance , lazy load everything.
     *
     * @param name
     * @return MapViewContext
     *
     * @throws VaiUnauthorizedException
     * 
     */
    MapViewContext findMapViewContext(String name) throws VaiUnauthorizedException;

    /**
     * Find a Layer instance , lazy load everything.
     *
     * @param name
     * @return Layer
     *
     * @throws VaiUnauthorizedException
     * 
     */
    Layer findLayer(String name) throws VaiUnauthorizedException;

    /**
     * Find all MapViewContexts, lazy load everything.
     *
     * @return List<MapViewContext>
     *
     * @throws VaiUnauthorizedException
     * 
     */
    public List<MapViewContext> findAllMapViewContexts() throws VaiUnauthorizedException;

    /**
     * Find the MapViewContexts of the current session.
     *
     * @return List<MapViewContext>
     * @throws VaiUnauthorizedException
     */
    public List<MapViewContext> findCurrentSessionMapViewContexts() throws VaiUnauthorizedException;

    /**
     * Find all MapExtents, lazy load everything.
     *
     * @return List<MapExtent>
     *
     * @throws VaiUnauthorizedException
     * 
     */
    public List<MapExtent> findAllMapExtents() throws VaiUnauthorizedException;

    /**
     * Find all GeoFormatTypes, lazy load everything.
     *
     * @return List<GeoFormatType>
     *
     * @throws VaiUnauthorizedException
     * 
     */
    public List<GeoFormatType> findAllGeoFormatTypes() throws VaiUnauthorizedException;

    /**
     * Find all GeoServices, lazy load everything.
     *
     * @return List<GeoService>
     *
     * @throws VaiUnauthorizedException
     * 
     */
    public List<GeoService> findAllGeoServices() throws VaiUnauthorizedException;

    /**
     * Find all LayerTypes, lazy load everything.
     *
     * @return List<LayerType>
     *
     * @throws VaiUnauthorizedException
     * 
     */
    public List<LayerType> findAllLayerTypes() throws VaiUnauthorizedException;

    /**
     * Find all Layers, lazy load everything.
     *
     * @return List<Layer>
     *
     * @throws VaiUnauthorizedException
     * 
     */
    public List<Layer> findAllLayers() throws VaiUnauthorizedException;

    /**
     * Find all SRSDefinitions, lazy load everything.
     *
     * @return List<SRSDefinition>
     *
     * @throws VaiUnauthorizedException
     * 
     */
    public List<SRSDefinition> findAllSRSDefinitions() throws VaiUnauthorizedException;

    /**
     * Find all MapMenuItems, lazy load everything.
     *
     * @return List<MapMenuItem>
     *
     * @throws VaiUnauthorizedException
     * 
     */
    public List<MapMenuItem> findAllMapMenuItems() throws VaiUnauthorizedException;

    /**
     * Save or update the GeoFormatType. Including all the information
     * associated with it.
     *
     * @param geoFormatType
     * @return GeoFormatType
     * @throws VaiUnauthorizedException
     * 
     */
    GeoFormatType saveOrUpdate(GeoFormatType geoFormatType) throws VaiUnauthorizedException;

    /**
     * Save or update the GeoService. Including all the information associated
     * with it.
     *
     * @param geoService
     * @return GeoService
     * @throws VaiUnauthorizedException
     * 
     */
    GeoService saveOrUpdate(GeoService geoService) throws VaiUnauthorizedException;

    /**
     * Save or update the LayerType. Including all the information associated
     * with it.
     *
     * @param layerType
     * @return LayerType
     *
     * @throws VaiUnauthorizedException
     * 
     */
    LayerType saveOrUpdate(LayerType layerType) throws VaiUnauthorizedException;

    /**
     * Save or update the Layer. Including all the information associated with
     * it.
     *
     * @param layer
     * @return Layer
     *
     * @throws VaiUnauthorizedException
     * 
     */
    Layer saveOrUpdate(Layer layer) throws VaiUnauthorizedException;

    /**
     * Save or update the SRSDefinition. Including all the information
     * associated with it.
     *
     * @param srsDefinition
     * @return SRSDefinition
     *
     * @throws VaiUnauthorizedException
     * 
     */
    SRSDefinition saveOrUpdate(SRSDefinition srsDefinition) throws VaiUnauthorizedException;

    /**
     * Save or update the MapMenuItem. Including all the information associated
     * with it.
     *
     * @param mapMenuItem
     * @return MapMenuItem
     *
     * @throws VaiUnauthorizedException
     * 
     */
    MapMenuItem saveOrUpdate(MapMenuItem mapMenuItem) throws VaiUnauthorizedException;

    /**
     * Save or update the MapViewContext. Including all the information
     * associated with it.
     *
     * @param mapViewContext
     * @return MapViewContext
     *
     * @throws VaiUnauthorizedException
     * 
     */
    MapViewContext saveOrUpdate(MapViewContext mapViewContext) throws VaiUnauthorizedException;

    /**
     * Save or update the MapExtent. Including all the information associated
     * with it.
     *
     * @param mapExtent
     * @return MapExtent
     *
     * @throws VaiUnauthorizedException
     * 
     */
    MapExtent saveOrUpdate(MapExtent mapExtent) throws VaiUnauthorizedException;

    /**
     * Delete the MapViewContext with the given id.
     *
     * @param id
     *
     * @throws CannotDeleteException
     * @throws com.landetia.platform.auth.resource.VaiUnauthorizedException
     * 
     */
    void deleteMapViewContext(Long id) throws CannotDeleteException, VaiUnauthorizedException;

    /**
     * Import a new MapViewContext.
     *
     * @param mapViewContext
     * @return MapViewContext
     * @throws ObjectAlreadyExistsException
     * @throws VaiUnauthorizedException
     */
    MapViewContext importNewMapViewContext(MapViewContext mapViewContext) throws ObjectAlreadyExistsException, VaiUnauthorizedException;

    /**
     * Import new MapViewContexts.
     *
     * @param mapViewContexts
     * @return int
     * @throws ObjectAlreadyExistsException
     * @throws VaiUnauthorizedException
     */
    public int importNewMapViewContexts(List<MapViewContext> mapViewContexts)
            throws ObjectAlreadyExistsException, VaiUnauthorizedException;

    /**
     * Import an existing MapViewContext.
     *
     * @param mapViewContext
     * @throws com.landetia.wx.common.shared.exceptions.DataNotAvailableException
     * @throws com.landetia.platform.auth.resource.VaiUnauthorizedException
     */
    public void importExistingMapViewContext(MapViewContext mapViewContext) throws DataNotAvailableException, VaiUnauthorizedException;

    /**
     * Delete the GeoFormatType with the given id.
     *
     * @param id
     * @throws VaiUnauthorizedException
     * 
     */
    void deleteGeoFormatType(Long id) throws VaiUnauthorizedException;

    /**
     * Delete the GeoService with the given id.
     *
     * @param id
     * @throws VaiUnauthorizedException
     * 
     */
    void deleteGeoService(Long id) throws VaiUnauthorizedException;

    /**
     * Delete the LayerType with the given id.
     *
     * @param id
     * @throws VaiUnauthorizedException
     * 
     */
    void deleteLayerType(Long id) throws VaiUnauthorizedException;

    /**
     * Delete the Layer with the given id.
     *
     * @param id
     * @throws CannotDeleteException
     * @throws com.landetia.platform.auth.resource.VaiUnauthorizedException
     * 
     */
    void deleteLayer(Long id) throws CannotDeleteException, VaiUnauthorizedException;

    /**
     * Delete the SRSDefinition with the given id.
     *
     * @param id
     * @throws CannotDeleteException
     * @throws com.landetia.platform.auth.resource.VaiUnauthorizedException
     * 
     */
    void deleteSRSDefinition(Long id) throws CannotDeleteException, VaiUnauthorizedException;

    /**
     * Delete the MapMenuItem with the given id.
     * 
     * @param id
     * @throws VaiUnauthorizedException
     */
    void deleteMapMenuItem(Long id) throws VaiUnauthorizedException;

    /**
     * Delete the MapExtent with the given id.
     *
     * @param id
     * @throws VaiUnauthorizedException
     * @throws CannotDeleteException
     */
    void deleteMapExtent(Long id) throws CannotDeleteException, VaiUnauthorizedException;

    /**
     * Find a GeoFormatType by id, lazy load everything.
     *
     * @param id
     * @return GeoFormatType
     *
     * @throws VaiUnauthorizedException
     * 
     */
    GeoFormatType findGeoFormatType(Long id) throws VaiUnauthorizedException;

    /**
     * Find a GeoService by id, lazy load everything.
     *
     * @param id
     * @return GeoService
     *
     * @throws VaiUnauthorizedException
     * 
     */
    GeoService findGeoService(Long id) throws VaiUnauthorizedException;

    /**
     * Find a LayerType by id, lazy load everything.
     *
     * @param id
     * @return LayerType
     *
     * @throws VaiUnauthorizedException
     * 
     */
    LayerType findLayerType(Long id) throws VaiUnauthorizedException;

    /**
     * Find a Layer by id, lazy load everything.
     *
     * @param id
     * @return Layer
     *
     * @throws VaiUnauthorizedException
     * 
     */
    Layer findLayer(Long id) throws VaiUnauthorizedException;

    /**
     * Find a SRSDefinition by id, lazy load everything.
     *
     * @param id
     * @return SRSDefinition
     *
     * @throws VaiUnauthorizedException
     * 
     */
    SRSDefinition findSRSDefinition(Long id) throws VaiUnauthorizedException;

    /**
     * Find a MapMenuItem by id, lazy load everything.
     *
     * @param id
     * @return MapMenuItem
     *
     * @throws VaiUnauthorizedException
     * 
     */
    MapMenuItem findMapMenuItem(Long id) throws VaiUnauthorizedException;

}
