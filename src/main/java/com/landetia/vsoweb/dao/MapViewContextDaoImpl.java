/*
 * Implements each map view context lookup by passing a literal named-query name and at most one
 * parameter, with the container-injected entity manager, to the inherited helpers. Single-object
 * lookups return the first result or null, and list lookups return the whole result list. The
 * findAll queries bind no parameter. Writes go through the shared saveOrUpdate and delete helpers,
 * and the two batch deletes loop over their input and delete each element in turn.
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

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.stereotype.Repository;

/**
 * JPA storage of the map view contexts, through the named queries of the entities.
 */
@Repository("mapViewContextDao")
public class MapViewContextDaoImpl extends AbstractJpaDaoImpl implements MapViewContextDao {

    /**
     * Parameter name bound by every id-based lookup below, including the ForLayerId,
     * ForMapExtentId and ForSRSDefinitionId lists, so each of those named queries must declare
     * :anId; renaming it breaks all of them at once.
     */
    private static final String ID = "anId";

    /**
     * Injected for the wx-pu persistence unit and handed to every inherited helper, since the
     * helpers hold no entity manager of their own.
     */
    @PersistenceContext(unitName = "wx-pu")
    private EntityManager em;

    @Override
    public MapViewContext findById(Long id) {
        // Yields null rather than throwing when no context has the id, because only the first
        // element of the result list is taken.
        return findSingleByNamedQueryForParameter(em, "MapViewContext.findById", ID, id);
    }

    @Override
    public MapViewContext findByName(String name) {
        // Name lookups bind aName; if several contexts share a name, the first result in query
        // order is returned.
        return findSingleByNamedQueryForParameter(em, "MapViewContext.findByName", "aName", name);
    }

    @Override
    public List<MapViewContext> findAllMapViewContexts() {
        // Null name and value arrays make the helper skip binding entirely.
        return findByNamedQuery(em, "MapViewContext.findAll", null, null);
    }

    @Override
    public List<MapViewContext> findAllMapViewContextsForLayerId(Long layerId) {
        // A Long is passed as is; only an Object[] value would be turned into a list for an in
        // clause.
        return findByNamedQueryForParameter(em, "MapViewContext.findAllForLayerId", ID, layerId);
    }

    @Override
    public List<MapViewContext> findAllMapViewContextsForMapExtentId(Long mapExtentId) {
        return findByNamedQueryForParameter(em, "MapViewContext.findAllForMapExtentId", ID, mapExtentId);
    }

    @Override
    public List<MapViewGeneral> findAllMapViewGeneralsForSRSDefinitionId(Long srsDefinitionId) {
        return findByNamedQueryForParameter(em, "MapViewGeneral.findAllForSRSDefinitionId", ID, srsDefinitionId);
    }

    @Override
    public List<MapViewBoundingBox> findAllMapViewBoundingBoxesForSRSDefinitionId(Long srsDefinitionId) {
        return findByNamedQueryForParameter(em, "MapViewBoundingBox.findAllForSRSDefinitionId", ID, srsDefinitionId);
    }

    @Override
    public List<Layer> findAllLayersForSRSDefinitionId(Long srsDefinitionId) {
        return findByNamedQueryForParameter(em, "Layer.findAllForSRSDefinitionId", ID, srsDefinitionId);
    }

    @Override
    public List<Layer> findAllLayers() {
        return findByNamedQuery(em, "Layer.findAll", null, null);
    }

    @Override
    public Layer findLayerById(Long id) {
        return findSingleByNamedQueryForParameter(em, "Layer.findById", ID, id);
    }

    @Override
    public Layer findLayerByName(String name) {
        return findSingleByNamedQueryForParameter(em, "Layer.findByName", "aName", name);
    }

    @Override
    public Layer findLayerByTitle(String title) {
        return findSingleByNamedQueryForParameter(em, "Layer.findByTitle", "aTitle", title);
    }

    @Override
    public List<GeoFormatType> findAllGeoFormatTypes() {
        return findByNamedQuery(em, "GeoFormatType.findAll", null, null);
    }

    @Override
    public GeoFormatType findGeoFormatTypeById(Long id) {
        return findSingleByNamedQueryForParameter(em, "GeoFormatType.findById", ID, id);
    }

    @Override
    public List<GeoService> findAllGeoServices() {
        return findByNamedQuery(em, "GeoService.findAll", null, null);
    }

    @Override
    public GeoService findGeoServiceById(Long id) {
        return findSingleByNamedQueryForParameter(em, "GeoService.findById", ID, id);
    }

    @Override
    public List<LayerType> findAllLayerTypes() {
        return findByNamedQuery(em, "LayerType.findAll", null, null);
    }

    @Override
    public LayerType findLayerTypeById(Long id) {
        return findSingleByNamedQueryForParameter(em, "LayerType.findById", ID, id);
    }

    @Override
    public List<SRSDefinition> findAllSRSDefinitions() {
        return findByNamedQuery(em, "SRSDefinition.findAll", null, null);
    }

    @Override
    public SRSDefinition findSRSDefinitionById(Long id) {
        return findSingleByNamedQueryForParameter(em, "SRSDefinition.findById", ID, id);
    }

    @Override
    public List<MapExtent> findAllMapExtents() {
        return findByNamedQuery(em, "MapExtent.findAll", null, null);
    }

    @Override
    public MapExtent findMapExtentById(Long id) {
        return findSingleByNamedQueryForParameter(em, "MapExtent.findById", ID, id);
    }

    @Override
    public List<MapMenuItem> findAllMapMenuItems() {
        return findByNamedQuery(em, "MapMenuItem.findAll", null, null);
    }

    @Override
    public MapMenuItem findMapMenuItemById(Long id) {
        return findSingleByNamedQueryForParameter(em, "MapMenuItem.findById", ID, id);
    }

    @Override
    public <T extends PersistentObject> T saveOrUpdate(T object) {
        // The identifier read from the persistence unit decides the path: null, as for a new
        // layer, means persist, and the same instance comes back; an id such as 7 means merge,
        // which returns a managed copy, so callers must keep the returned object.
        return saveOrUpdate(em, object, em.getEntityManagerFactory().getPersistenceUnitUtil().getIdentifier(object));
    }

    @Override
    public void delete(PersistentObject object) {
        // A detached object is merged first, because remove accepts only managed instances.
        delete(em, object);
    }

    @Override
    public void deleteLayerUsages(List<LayerUsage> layerUsages) {
        // Each usage gets its own remove call, in list order; an empty list does nothing, and a
        // null list throws a NullPointerException.
        for (LayerUsage layerUsage : layerUsages) {
            delete(em, layerUsage);
        }
    }

    @Override
    public void deleteStyles(Layer layer, List<Style> styles) {
        // Iterates over a copy so the loop stays valid even when styles is the same list that
        // removeLayerStyle changes.
        for (Style style : new ArrayList<Style>(styles)) {
            layer.removeLayerStyle(style);
            // Deleted only after it is unlinked, so the layer no longer holds the removed style in
            // memory.
            delete(em, style);
        }
    }
}
