/*
 * Declares the lookups, saves and deletes for map view contexts and for the layers, services,
 * format types, layer types, SRS definitions, extents and menu items they use. Lookups by id, name
 * or title return one object and the others return lists. The lists ending in ForLayerId,
 * ForMapExtentId or ForSRSDefinitionId select objects by a referenced id.
 */
package com.landetia.vsoweb.dao;

import com.landetia.platform.webui.mapviewcontext.api.resource.GeoFormatType;
import com.landetia.platform.webui.mapviewcontext.api.resource.GeoService;
import com.landetia.platform.webui.mapviewcontext.api.resource.Layer;
import com.landetia.platform.webui.mapviewcontext.api.resource.LayerType;
import com.landetia.platform.webui.mapviewcontext.api.resource.LayerUsage;
import com.landetia.platform.webui.mapviewcontext.api.resource.MapExtent;
import com.landetia.platform.webui.mapviewcontext.api.resource.MapMenuItem;
import com.landetia.platform.webui.mapviewcontext.api.resource.MapViewBoundingBox;
import com.landetia.platform.webui.mapviewcontext.api.resource.MapViewContext;
import com.landetia.platform.webui.mapviewcontext.api.resource.MapViewGeneral;
import com.landetia.platform.webui.mapviewcontext.api.resource.SRSDefinition;
import com.landetia.platform.webui.mapviewcontext.api.resource.Style;
import com.landetia.vsoweb.client.model.PersistentObject;

import java.util.List;

/**
 * Storage of the map view contexts and the objects they are made of.
 */
public interface MapViewContextDao {

    /**
     * The JPA implementation returns null, not an exception, when no context has the id.
     */
    MapViewContext findById(Long id);

    MapViewContext findByName(String name);

    List<MapViewContext> findAllMapViewContexts();

    List<MapViewContext> findAllMapViewContextsForLayerId(Long layerId);

    List<MapViewContext> findAllMapViewContextsForMapExtentId(Long mapExtentId);

    /**
     * Together with the two SRS lookups below, this lists what is tied to an SRS definition id; in
     * the JPA implementation all three bind the id to the same anId parameter.
     */
    List<MapViewGeneral> findAllMapViewGeneralsForSRSDefinitionId(Long srsDefinitionId);

    List<MapViewBoundingBox> findAllMapViewBoundingBoxesForSRSDefinitionId(Long srsDefinitionId);

    List<Layer> findAllLayersForSRSDefinitionId(Long srsDefinitionId);

    List<Layer> findAllLayers();

    Layer findLayerById(Long id);

    Layer findLayerByName(String name);

    Layer findLayerByTitle(String title);

    List<GeoFormatType> findAllGeoFormatTypes();

    GeoFormatType findGeoFormatTypeById(Long id);

    List<GeoService> findAllGeoServices();

    GeoService findGeoServiceById(Long id);

    List<LayerType> findAllLayerTypes();

    LayerType findLayerTypeById(Long id);

    List<SRSDefinition> findAllSRSDefinitions();

    SRSDefinition findSRSDefinitionById(Long id);

    List<MapExtent> findAllMapExtents();

    MapExtent findMapExtentById(Long id);

    List<MapMenuItem> findAllMapMenuItems();

    MapMenuItem findMapMenuItemById(Long id);

    /**
     * Stores a new object or merges a stored one.
     *
     * @return the stored object
     */
    <T extends PersistentObject> T saveOrUpdate(T object);

    /**
     * The JPA implementation merges a detached object before removing it.
     */
    void delete(PersistentObject object);

    /**
     * Deletes each usage one by one, in list order; the list must not be null.
     */
    void deleteLayerUsages(List<LayerUsage> layerUsages);

    /**
     * Removes the styles from the layer and deletes them.
     */
    void deleteStyles(Layer layer, List<Style> styles);
}
