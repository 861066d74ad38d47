/*
 * Rebuilds and extends the single map view context named TheMap through MapViewContextService, and
 * changes the root log level. configureMap deletes every stored context and layer. It then saves
 * one WMS layer per row of one of the two default tables, attaches the layers in table order and
 * saves the new context. Each table row holds a layer name, a title and an optional third cell
 * "base". addLayer later finds that context by the same name, rejects a duplicate layer name, and
 * saves and appends one more transparent overlay. addLayer fails unless a context with that name
 * already exists, as configureMap creates one.
 */
package com.landetia.fire.server.service;

import com.codahale.metrics.annotation.Timed;
import com.google.common.base.Strings;
import com.landetia.fire.shared.exception.ClientLicenseException;
import com.landetia.fire.shared.exception.UserDoesNotExistException;
import com.landetia.platform.auth.resource.VaiUnauthorizedException;
import com.landetia.platform.logging.Logger;
import com.landetia.platform.logging.LoggerFactory;
import com.landetia.platform.logging.LoggingLevel;
import com.landetia.platform.webui.mapviewcontext.api.resource.GeoFormatType;
import com.landetia.platform.webui.mapviewcontext.api.resource.Layer;
import com.landetia.platform.webui.mapviewcontext.api.resource.LayerTimeSupport;
import com.landetia.platform.webui.mapviewcontext.api.resource.LayerType;
import com.landetia.platform.webui.mapviewcontext.api.resource.LayerUsage;
import com.landetia.platform.webui.mapviewcontext.api.resource.MapLegend;
import com.landetia.platform.webui.mapviewcontext.api.resource.MapMenuItem;
import com.landetia.platform.webui.mapviewcontext.api.resource.MapViewBoundingBox;
import com.landetia.platform.webui.mapviewcontext.api.resource.MapViewContext;
import com.landetia.platform.webui.mapviewcontext.api.resource.MapViewGeneral;
import com.landetia.platform.webui.mapviewcontext.api.resource.OnlineResourceType;
import com.landetia.platform.webui.mapviewcontext.api.resource.SRSDefinition;
import com.landetia.platform.webui.mapviewcontext.api.resource.ServerDefinition;
import com.landetia.platform.webui.mapviewcontext.api.resource.TimeParameter;
import com.landetia.platform.webui.mapviewcontext.api.service.MapViewContextService;
import com.landetia.wx.common.shared.exceptions.CannotDeleteException;

import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SystemConfigurationServiceImpl implements SystemConfigurationService {
    /**
     * Shared key: configureMap saves the context under this name and addLayer looks it up by it,
     * so contexts saved under any other name are not found by addLayer.
     */
    static final String FIRE_MAP_CONTEXT_NAME = "TheMap";
    private static final Logger LOGGER = LoggerFactory.getLogger(SystemConfigurationServiceImpl.class);

    /** Layer configuration: osm_base, osm_base2 & terrain are base layers, the others are overlays */
    private static final String[][] DEFAULT_LAYER_DEFS =
            { { "osm_base", "baseLayer",             "base" },
              { "osm_base2", "baseLayerSimplified",   "base" },
              { "terrain",  "baseLayerTerrain",  "base" },
              { "osm_border",   "internationalBorders" },
              { "osm_border2",  "stateBorders" },
              { "osm_road",     "roads" },
              { "osm_labels_en", "labels" } };

    /** Layer configuration for the vai_* map styles: vai_base, vai_base_simplified & vai_terrain are base layers, the others are overlays */
    private static final String[][] DEFAULT_VAI_LAYER_DEFS =
            { { "vai_base",             "baseLayer",     "base" },
              { "vai_base_simplified",  "baseLayerSimplified",   "base" },
              { "vai_terrain",          "baseLayerTerrain",  "base" },
              { "vai_minimal",          "minimal" },
              { "vai_roads_en",         "roads" },
              { "vai_aviation_en",      "aviation"},
              { "vai_general_en",       "general"},
              { "vai_full_en",          "full"},
            };
    @Autowired
    private MapViewContextService mapViewContextService;

    @Autowired
    public FireStringBundleService fireStringBundleService;
    
    /**
     * Used here only to name the session user in log lines; its lookup can throw, and both methods
     * call it before changing any data.
     */
    @Inject
    private UserLoginService userLoginService;


    public SystemConfigurationServiceImpl() {
    }
    
    @Override
    @Timed
    public MapViewContext configureMap(String url, boolean gwc, boolean newMaps) throws CannotDeleteException, VaiUnauthorizedException, UserDoesNotExistException, ClientLicenseException {
        // Runs before any deletion, so a missing session user or a license failure ends the call
        // with nothing removed.
        LOGGER.info("User '{}' configured maps to URL '{}'", userLoginService.getSessionUserData().getUsername(), url);
        // Contexts are deleted before layers, so no context still holds a usage of a layer when
        // that layer is deleted.
        for (MapViewContext context : mapViewContextService.findAllMapViewContexts()) {
            mapViewContextService.deleteMapViewContext(context.getId());
        }

        for (Layer layer : mapViewContextService.findAllLayers()) {
            mapViewContextService.deleteLayer(layer.getId());
        }

        MapViewContext context = new MapViewContext();
        context.setName(FIRE_MAP_CONTEXT_NAME);

        List<SRSDefinition> srsDefinitions = mapViewContextService.findAllSRSDefinitions();

        // Each lookup falls back to the first entry when nothing matches and returns null only for
        // an empty list, so a missing "wms" type or "image/png" format does not throw here.
        MapMenuItem ourMenuItem = findMenuItemByName(mapViewContextService.findAllMapMenuItems(), "Base");
        LayerType ourLayerType = findLayerTypeByName(mapViewContextService.findAllLayerTypes(), "wms");
        GeoFormatType geoFormatType = findGeoFormatTypeByName(mapViewContextService.findAllGeoFormatTypes(), "image/png");

        // Stacking order follows table order: each layer takes the current value, which is then
        // increased, so the eight vai rows get z-levels 0 to 7 and the base rows take the lowest
        // ones.
        int zLevel = 0;

        // newMaps selects the vai_* table; otherwise the seven-row osm table is used.
        String[][] layerDefs = (newMaps) ? DEFAULT_VAI_LAYER_DEFS : DEFAULT_LAYER_DEFS;
        for (String[] layerDef : layerDefs) {
            Layer layer = new Layer();
            String prefix = "";
            // With gwc, names get a workspace prefix: "osm_road" becomes "osm:osm_road" and
            // "vai_base" becomes "landetia:vai_base". "terrain" matches neither prefix and stays
            // unchanged.
            if (gwc) {
                if (layerDef[0].startsWith("osm")) {
                    prefix = "osm:";
                } else if (layerDef[0].startsWith("vai")) {
                    prefix = "landetia:";
                }
            }
            layer.setName(prefix + layerDef[0]);
            layer.setLayerType(ourLayerType);
            layer.setServer(createServerDefinition(url));
            layer.setFormat(geoFormatType);
            layer.setTitle(layerDef[1]);
            layer.setLayerExtents(new MapViewBoundingBox());
            // A new HashSet is built for each layer and again for the general section, so no two
            // objects share one set instance.
            layer.addAllSupportedProjections(new HashSet<SRSDefinition>(srsDefinitions));
            // The length check guards the index: two-cell rows are overlays, so "osm_road" becomes
            // transparent and not a base layer, while "terrain" becomes an opaque base layer.
            boolean base = layerDef.length == 3 && layerDef[2].equals("base");
            if (base) {
                layer.setTransparent(false);
                layer.setBaseLayer(true);
            } else {
                layer.setTransparent(true);
                layer.setBaseLayer(false);
            }

            // The layer is saved first, and the returned instance, not the local one, is what the
            // context's usage refers to.
            layer = mapViewContextService.saveOrUpdate(layer);
            LayerUsage layerUsage = context.addLayer(layer);
            layerUsage.setMenuItem(ourMenuItem);
            layerUsage.setZLevel(zLevel);
            zLevel++;
        }


        MapViewGeneral general = new MapViewGeneral();
        general.setBoundingBox(new MapViewBoundingBox());
        context.setGeneral(general);
        general.addAllSupportedProjections(new HashSet<SRSDefinition>(srsDefinitions));


        // Only the context is saved here; its layers were already saved inside the loop.
        return mapViewContextService.saveOrUpdate(context);
    }

    /**
     * Matches the format value exactly; falls back to the first entry when nothing matches and
     * returns null only for an empty list.
     */
    private GeoFormatType findGeoFormatTypeByName(List<GeoFormatType> allGeoFormatTypes, String name) {
        GeoFormatType found = allGeoFormatTypes.isEmpty() ? null : allGeoFormatTypes.get(0);
        for (GeoFormatType geoFormatType : allGeoFormatTypes) {
            if (geoFormatType.getValue().equals(name)) {
                found = geoFormatType;
                break;
            }
        }
        return found;
    }

    /**
     * Unlike the other lookups this matches a substring of the title, so "Base" also matches a
     * title such as "Base Maps"; the first match in list order wins.
     */
    private MapMenuItem findMenuItemByName(List<MapMenuItem> menuItems, String name) {
        MapMenuItem ourMenuItem = menuItems.isEmpty() ? null : menuItems.get(0);
        for (MapMenuItem item : menuItems) {
            if (item.getMenuItemTitle().contains(name)) {
                ourMenuItem = item;
                break;
            }
        }
        return ourMenuItem;
    }

    /**
     * Same exact match with first-entry fallback as findGeoFormatTypeByName, applied to layer type
     * values.
     */
    private LayerType findLayerTypeByName(List<LayerType> layerTypes, String name) {
        LayerType ourLayerType = layerTypes.isEmpty() ? null : layerTypes.get(0);
        for (LayerType layerType : layerTypes) {
            if (layerType.getValue().equals(name)) {
                ourLayerType = layerType;
                break;
            }
        }
        return ourLayerType;
    }

    /**
     * Synchronized like addLayer on this instance, so a level change and a layer addition never
     * run at the same time.
     */
    @Override
    @Timed
    public synchronized void changeRootLogLevel(String level) {
        LoggerFactory.getLogger("ROOT").setLogLevel(LoggingLevel.valueOf(level));
        LOGGER.info("Changing ROOT log level to {}", level);
    }

    @Override
    @Timed
    public synchronized void addLayer(String layerName, String url, String layer, String sldUrl, String sldNames, boolean requestAsTiles, boolean enableCursorTool, int realtimeOffset, int refreshRate)
            throws VaiUnauthorizedException, UserDoesNotExistException, ClientLicenseException {
        LOGGER.info("User '{}' attempting to add layer {}.", userLoginService.getSessionUserData().getUsername(), layerName);
        // Requires the context created by configureMap; without it the call fails with a
        // RuntimeException before anything is saved.
        MapViewContext context = mapViewContextService.findMapViewContext(FIRE_MAP_CONTEXT_NAME);
        if (context == null) {
            throw new RuntimeException("Failed to get map view context to add layer " + layerName + ".");
        }

        // Check if layer already exists
        for (Layer existingLayer : mapViewContextService.findAllLayers()) {
            // Always use case insensitive layer name check
            if (layer.equalsIgnoreCase(existingLayer.getName())) {
                // Duplicates are judged by the WMS layer name in layer, not the title in
                // layerName: adding "Radar" when "radar" exists is rejected, while two layers with
                // the same title are allowed.
                throw new RuntimeException("Layer with name " + layer + " already exists.");
            }
        }

        Layer newLayer = new Layer();
        newLayer.setTitle(layerName);
        newLayer.setName(layer);
        newLayer.setServer(createServerDefinition(url));
        // Type, format and menu item use the same lookups and fallbacks as configureMap, so an
        // added layer gets the same settings as the defaults.
        newLayer.setLayerType(findLayerTypeByName(mapViewContextService.findAllLayerTypes(), "wms"));
        newLayer.setFormat(findGeoFormatTypeByName(mapViewContextService.findAllGeoFormatTypes(), "image/png"));
        newLayer.setLayerExtents(new MapViewBoundingBox());
        newLayer.addAllSupportedProjections(new HashSet<SRSDefinition>(mapViewContextService.findAllSRSDefinitions()));
        newLayer.setRequestAsTiles(requestAsTiles);
        newLayer.setQueryable(enableCursorTool);
        newLayer.setTransparent(true);
        newLayer.setBaseLayer(false);
        // Time support is added when either value is positive: offset 0 with refresh rate 0, or
        // negative values, leave the layer without it, while offset 0 with refresh rate 60 still
        // adds it with offset 0.
        if (realtimeOffset > 0 || refreshRate > 0) {
            LayerTimeSupport timeSupport = new LayerTimeSupport();
            timeSupport.setTimeParameter(TimeParameter.EVERY_REQUEST);
            timeSupport.setRealTimeOffset(realtimeOffset);
            timeSupport.setRefreshRate(refreshRate);
            newLayer.setTimeSupport(timeSupport);
        }
        // A legend needs both the style URL and its names; if either is null or empty the layer
        // gets none.
        if (!Strings.isNullOrEmpty(sldUrl) && !Strings.isNullOrEmpty(sldNames)) {
            newLayer.setLayerLegend(createMapLegend(sldUrl, sldNames));
        }

        // Saved before being attached, as in configureMap, so the usage refers to the persisted
        // layer.
        newLayer = mapViewContextService.saveOrUpdate(newLayer);
        LayerUsage layerUsage = context.addLayer(newLayer);

        layerUsage.setMenuItem( findMenuItemByName(mapViewContextService.findAllMapMenuItems(), "Base") );
        // The z-level is the context's layer count read after the new layer was added, which
        // places it after the layers that configureMap numbered from zero.
        layerUsage.setZLevel(context.getLayers().size());

        // Saving the context persists the new usage; the layer itself was already saved above.
        mapViewContextService.saveOrUpdate(context);

        LOGGER.info("User '{}' added layer {}.", userLoginService.getSessionUserData().getUsername(), layerName);
    }

    /**
     * Builds a fresh definition on each call, so each layer holds its own object with the given
     * URL as href.
     */
    private ServerDefinition createServerDefinition(String url) {
        ServerDefinition def = new ServerDefinition();
        OnlineResourceType ort = new OnlineResourceType();
        ort.setHref(url);
        def.setOnlineResource(ort);
        return def;
    }

    /**
     * The style URL becomes the legend source's href and the style names become its title.
     */
    private MapLegend createMapLegend(String sldUrl, String sldNames) {
        MapLegend mapLegend = new MapLegend();
        OnlineResourceType onlineResourceType = new OnlineResourceType();
        onlineResourceType.setHref(sldUrl);
        onlineResourceType.setTitle(sldNames);
        mapLegend.setLegendSource(onlineResourceType);
        return mapLegend;
    }
}
