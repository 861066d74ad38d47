/*
 * Builds the SitesProducts value for a permission set: a map from each radar site to the product
 * selections it offers, moment and angle details per task, and a build timestamp.
 * makeSitesProducts turns permission strings into feature flags. makeAllSitesProducts then gathers
 * pregenerated products from radar site metadata and live products from the data access service,
 * and merges sites that both describe. It trims the map to the licensed radars, then appends
 * composites, WMS layers and lightning products. Most helpers build or mutate the same site map in
 * place, so the map and its lists must stay mutable. The only shared state is a static flag that
 * limits license logging to one pass.
 */
package com.landetia.fire.server.service;

import com.landetia.fire.colorscale.shared.dto.DataType;
import com.landetia.fire.server.configuration.IniConfigurationAccessSingleton;
import com.landetia.fire.server.dto.RadarSiteMetadata;
import com.landetia.fire.server.service.composite.CompositeRadarConfigService;
import com.landetia.fire.shared.dto.CompositeRadarSite;
import com.landetia.fire.shared.dto.CompositeSourceId;
import com.landetia.fire.shared.dto.DateTimeImpl;
import com.landetia.fire.shared.dto.FeaturePermission;
import com.landetia.fire.shared.dto.FixedRadarSite;
import com.landetia.fire.shared.dto.ImmutableRadarId;
import com.landetia.fire.shared.dto.ImmutableTask;
import com.landetia.fire.shared.dto.LightningProductSelection;
import com.landetia.fire.shared.dto.LiveProductSelection;
import com.landetia.fire.shared.dto.PregenProductMetadata;
import com.landetia.fire.shared.dto.PregenProductSelection;
import com.landetia.fire.shared.dto.ProductSelection;
import com.landetia.fire.shared.dto.ProductSource;
import com.landetia.fire.shared.dto.ProductType;
import com.landetia.fire.shared.dto.PseudoRadarSite;
import com.landetia.fire.shared.dto.RadarId;
import com.landetia.fire.shared.dto.RadarIdType;
import com.landetia.fire.shared.dto.RadarSite;
import com.landetia.fire.shared.dto.RadarSiteWithLocation;
import com.landetia.fire.shared.dto.SourceId;
import com.landetia.fire.shared.dto.Task;
import com.landetia.fire.shared.dto.WmsLayerProductSelection;
import com.landetia.fire.shared.dto.sitesproducts.SitesProducts;
import com.landetia.fire.shared.dto.sitesproducts.SourceTask;
import com.landetia.fire.shared.dto.sitesproducts.SourceVolumeConfiguration;
import com.landetia.fire.shared.util.ProductTypeDetails;
import com.landetia.fire.util.ConfigurationUtils;
import com.landetia.jx.core.time.JxDateTimeBuilder;
import com.landetia.platform.auth.resource.VaiUnauthorizedException;
import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.platform.core.shared.dto.Pair;
import com.landetia.platform.extension.CustomData;
import com.landetia.platform.location.Coordinates;
import com.landetia.platform.location.PointLocation;
import com.landetia.platform.source.service.api.Source;
import com.landetia.platform.webui.mapviewcontext.api.resource.Layer;
import com.landetia.platform.webui.mapviewcontext.api.resource.LayerUsage;
import com.landetia.platform.webui.mapviewcontext.api.resource.MapViewContext;
import com.landetia.platform.webui.mapviewcontext.api.service.MapViewContextService;
import com.landetia.wx.common.service.IniConfigurationAccess;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

final class SitesProductsUtils {

    /**
     * Key in a data access source's custom data. When the key is present, its value becomes the
     * source's IRIS radar id.
     */
    public static final String IRIS_RADAR_ID = "vwr_radar_id_value_IRIS";

    /**
     * Group name given to every WMS layer selection that addCustomLayersToResult adds.
     */
    private static final String CUSTOM_LAYER_GROUP_NAME = "WMS";
    private static final Logger LOGGER = LoggerFactory.getLogger(SitesProductsUtils.class);
    /**
     * Source id of the placeholder site that addFakeSiteIfNecessary puts into an empty map, so
     * appended products still have a site to attach to.
     */
    static final String EMPTY_SOURCE_ID = "NoSource";
    /**
     * Site id of that same placeholder site.
     */
    static final String EMPTY_SITE_ID = "";
    /**
     * Static and shared by every call. It is set false the first time filterSitesBasedOnLicense
     * reaches its site listing, so the system and licensed radar lists are logged only once per
     * loaded class.
     */
    private static boolean printRadarLicenseInfo = true;

    /**
     * Throws even when reached through reflection, so the class is never instantiated.
     */
    private SitesProductsUtils() {
        throw new AssertionError("Utility class");
    }

    /**
     * Turns permission name strings into feature flags and delegates. Live products need both the
     * caller's allowLiveProducts and the LIVE_PRODUCTS permission. Every other flag comes from its
     * permission alone, and hasComposites is passed through unchanged. Names are compared exactly
     * with the enum constant names, so case matters.
     */
    static SitesProducts makeSitesProducts(Set<String> permissions, RadarSiteMetadataService rsmService,
            DataAccessService daService, MapViewContextService mapViewContextService,
            CompositeRadarConfigService compositeRadarConfigService, LicenseService licenseService,
            Set<DataType> allowedDataTypes, Set<ProductType> allowedProductTypes,
            boolean allowLiveProducts, boolean hasComposites) {
        boolean hasLiveProducts = allowLiveProducts &&
                permissions.contains(FeaturePermission.LIVE_PRODUCTS.name());
        boolean hasWmsProducts = permissions.contains(FeaturePermission.ANIMATED_WMS.name());
        boolean hasNowcast = permissions.contains(FeaturePermission.NOWCAST.name());
        boolean hasLightningProducts = permissions.contains(FeaturePermission.LIGHTNING_TIME_SPAN.name());
        boolean hasNetworkHealth = permissions.contains(FeaturePermission.LIGHTNING_NETWORK_HEALTH.name());
        return makeAllSitesProducts(rsmService, daService, mapViewContextService, compositeRadarConfigService,
                licenseService, allowedDataTypes, allowedProductTypes, hasLiveProducts, hasWmsProducts,
                hasNowcast, hasLightningProducts, hasNetworkHealth, hasComposites);
    }

    static SitesProducts makeAllSitesProducts(RadarSiteMetadataService rsmService,
            DataAccessService daService, MapViewContextService mapViewContextService,
            CompositeRadarConfigService compositeRadarConfigService, LicenseService licenseService,
            Set<DataType> allowedDataTypes, Set<ProductType> allowedProductTypes,
            boolean hasLiveProducts, boolean hasWmsProducts, boolean hasNowcast,
            boolean hasLightningProducts, boolean hasNetworkHealth, boolean hasComposites) {
        // Both switches are read from the shared INI configuration on every call.
        IniConfigurationAccess config = IniConfigurationAccessSingleton.INSTANCE.configuration;
        boolean dataManagerEnabled = ConfigurationUtils.isDataManagerEnabled(config);
        boolean socketServerEnabled = ConfigurationUtils.isSocketServerEnabled(config);
        // Taken before any service is queried, so the stamp marks the start of the build rather
        // than its end.
        DateTimeImpl timestamp = new DateTimeImpl(JxDateTimeBuilder.fromNow());

        Map<RadarSite, List<Pair<ProductSelection, PregenProductMetadata>>> rsmSelections;
        // Pregenerated products come from the socket server's site metadata only when that server
        // is enabled. Otherwise this side of the merge is empty.
        if (socketServerEnabled) {
            rsmSelections = resolveRadarSiteMetadataSelections(rsmService.getRadarSiteMetadata(),
                    allowedDataTypes, allowedProductTypes, hasComposites);
        } else {
            rsmSelections = Collections.emptyMap();
        }

        Map<RadarSiteWithLocation, List<Pair<ProductSelection, PregenProductMetadata>>> daSelections =
                Collections.emptyMap();
        // Without live-product rights, the data access sources are still listed with empty product
        // lists. They can then be merged with metadata sites and counted against the license.
        if (dataManagerEnabled) {
            if(hasLiveProducts) {
                daSelections = resolveDataAccessServiceSelections(daService);
            }
            else {
                daSelections = resolveDataAccessServiceSelections(daService, false);
            }
        }

        // Only the metadata selections hold pregenerated products, so only they need MVF removal.
        // It mutates their lists in place and runs before the merge, which copies some of these
        // lists.
        if (!hasNowcast) {
            filterMvfProducts(rsmSelections);
        }

        Map<RadarSite, List<Pair<ProductSelection, PregenProductMetadata>>> result =
                mergeProductSelections(rsmSelections, daSelections);

        // The license cut runs before composites are added. Composites are therefore never counted
        // against the radar limit; instead their members are checked against the licensed sites.
        result = filterSitesBasedOnLicense(result, licenseService);

        Map<CompositeRadarSite, List<Pair<ProductSelection, PregenProductMetadata>>> compositeSelections =
                Collections.emptyMap();
        // Composites are resolved whenever they are enabled and the data manager is on. They join
        // the site map only with live rights, since they carry only live products. The resolved
        // map still feeds the task lookup below either way.
        if (hasComposites && dataManagerEnabled) {
            compositeSelections = resolveCompositeLocations(result, compositeRadarConfigService, daService, licenseService);
            if (!compositeSelections.isEmpty() && hasLiveProducts) {
                result.putAll(compositeSelections);
            }
        }

        // The placeholder site is added first so the layers have at least one site to attach to.
        // An authorization failure from the map view service is rethrown unchecked.
        if (hasWmsProducts) {
            addFakeSiteIfNecessary(result);
            try {
                addCustomLayersToResult(mapViewContextService, result);
            } catch (VaiUnauthorizedException e) {
                throw new RuntimeException("Error getting layers for this user.", e);
            }
        }

        // Lightning needs the configuration switch plus at least one of the two lightning
        // permissions. Each granted product is appended to every site.
        if (ConfigurationUtils.isLightningEnabled(config) && (hasLightningProducts || hasNetworkHealth)) {
            addFakeSiteIfNecessary(result);
            addLightningLayersToResult(result, hasLightningProducts, hasNetworkHealth);
        }

        // Tasks are keyed per data access source, with tasks added for the composites resolved
        // above.
        Map<Task, SourceTask> tasks =
                dataManagerEnabled ? resolveMomentsAndAngles(daService, compositeSelections) : Collections.emptyMap();

        return new SitesProducts(result, tasks, timestamp);
    }

    /**
     * Inserts a placeholder site with an empty, mutable list only when the map has no sites, so
     * repeated calls add at most one placeholder.
     */
    private static void addFakeSiteIfNecessary(Map<RadarSite, List<Pair<ProductSelection, PregenProductMetadata>>> result) {
        if(result.isEmpty()) {
            RadarSite radarSite = new RadarSite(new SourceId(EMPTY_SOURCE_ID), EMPTY_SITE_ID);
            result.put(radarSite, new ArrayList<>());
        }
    }

    /**
     * Removes MVF products from the given selections.
     */
    static void filterMvfProducts(Map<RadarSite, List<Pair<ProductSelection, PregenProductMetadata>>> rsmSelections) {
        // Removes, in place, each pair whose selection is a pregenerated product of the MVF type.
        // Live, WMS and lightning selections are kept. The lists must support removeIf, and a site
        // left with no products stays in the map.
        rsmSelections.forEach((site, product) -> product.removeIf(s -> {
            ProductSelection left = s.getLeft();
            if (left instanceof PregenProductSelection) {
                PregenProductSelection pps = (PregenProductSelection)left;
                if (pps.getProductType().equals(ProductTypeDetails.MVF_TYPE)) {
                    return true;
                }
            }
            return false;
        }));
    }

    static void addCustomLayersToResult(MapViewContextService mapViewContextService,
            Map<RadarSite, List<Pair<ProductSelection, PregenProductMetadata>>> result)
            throws VaiUnauthorizedException {
        // Layers are read from the map view context named TheMap. If it is missing, nothing is
        // added, not even the placeholder site.
        MapViewContext mapViewContext = mapViewContextService.findMapViewContext("TheMap");
        if (mapViewContext == null) {
            return;
        }
        List<LayerUsage> layerUsages = mapViewContext.getLayerUsages();
        // Every layer known to the service is considered, but only those used in TheMap can count
        // as visible.
        for (Layer layer : mapViewContextService.findAllLayers()) {
            boolean layerIsVisible = false;
            // Only the first usage of the layer decides visibility. The loop stops there whether
            // or not that usage is visible, so a later visible usage of the same layer is ignored.
            for (LayerUsage usage : layerUsages) {
                if (!usage.getLayer().equals(layer)) {
                    continue;
                }
                if (usage.isVisible()) {
                    layerIsVisible = true;
                }
                break;
            }

            // Runs for each layer but adds the placeholder only once, while the map is still
            // empty.
            addFakeSiteIfNecessary(result);

            // A visible non-base layer whose name does not start with vai becomes one WMS
            // selection with no metadata. That selection is appended to every site, so all sites
            // offer the same custom layers.
            if (isExtraFeatureLayer(layer) && layerIsVisible) {
                for (List<Pair<ProductSelection, PregenProductMetadata>> pairs : result.values()) {
                    pairs.add(new Pair<>(new WmsLayerProductSelection(layer.getName(),
                            CUSTOM_LAYER_GROUP_NAME, layer.getTitle()), null));
                }
            }
        }
    }

    static void addLightningLayersToResult(Map<RadarSite, List<Pair<ProductSelection, PregenProductMetadata>>> result,
            boolean hasLightningProducts, boolean hasNetworkHealth) {
        // Example: with both flags set and three sites, each site's list grows by two pairs, time
        // span then network health, both with null metadata.
        for (List<Pair<ProductSelection, PregenProductMetadata>> pairs : result.values()) {
            if (hasLightningProducts) {
                pairs.add(new Pair<>(LightningProductSelection.TIME_SPAN_PRODUCT, null));
            }
            if (hasNetworkHealth) {
                pairs.add(new Pair<>(LightningProductSelection.NETWORK_HEALTH_PRODUCT, null));
            }
        }
    }

    private static Map<Task, SourceTask> resolveMomentsAndAngles(DataAccessService daService,
            Map<CompositeRadarSite, List<Pair<ProductSelection, PregenProductMetadata>>> compositeSelections) {
        Map<Task, SourceTask> result = new HashMap<>();

        // Moments and angles are fetched one task at a time for every task of every data access
        // source.
        for (Source source : daService.getSources()) {
            SourceId sourceId = new SourceId(source.getId());
            for (Task t : daService.getTasks(sourceId)) {
                SourceTask sourceTask = daService.getMomentsAndAngles(t.getSourceId(), t.getTaskName());
                result.put(t, sourceTask);
            }
        }

        // A composite task already in the map is kept as is. Otherwise its moments and angles are
        // built by merging the answers of its member radars.
        for (CompositeRadarSite compositeRadar: compositeSelections.keySet()) {
            Set<Task> compositeTasks = getCompositeTasks(compositeRadar, daService);
            for (Task compositeTask: compositeTasks) {
                if (!result.containsKey(compositeTask)) {
                    result.put(compositeTask, getCompositeMomentsAndAngles(compositeTask.getTaskName(), compositeRadar, daService));
                }
            }
        }

        return result;
    }

    private static SourceTask getCompositeMomentsAndAngles(String taskName, CompositeRadarSite compositeRadar, DataAccessService daService) {
        List<SourceTask> sourceTasks = new ArrayList<>();
        // Each member radar is queried under the composite task's name, in the order the composite
        // lists its radars. That order decides which configuration wins in the merge.
        for (RadarSiteWithLocation radarSite: compositeRadar.getRadars()) {
            SourceTask sourceTask = daService.getMomentsAndAngles(radarSite.getId(), taskName);
            sourceTasks.add(sourceTask);
        }
        return mergeSourceTasksForComposite(sourceTasks);
    }

    private static SourceTask mergeSourceTasksForComposite(List<SourceTask> sourceTasks) {
        // Volume configurations are merged by name, and a later source task overwrites an earlier
        // one with the same name. Example: members returning {a, b} and {b, c} give a, c and the
        // second member's b.
        HashMap<String, SourceVolumeConfiguration> configurations = new HashMap<>();
        for (SourceTask sourceTask: sourceTasks) {
            configurations.putAll(sourceTask.getVolumeConfigurations());
        }
        // Source id and configuration name come from the first member, so the list must hold at
        // least one task. On an empty list, get(0) throws IndexOutOfBoundsException.
        return new SourceTask(sourceTasks.get(0).getSourceId(), sourceTasks.get(0).getVolumeConfigurationName(), configurations);
    }

    private static Map<CompositeRadarSite, List<Pair<ProductSelection, PregenProductMetadata>>> resolveCompositeLocations(
            Map<RadarSite, List<Pair<ProductSelection, PregenProductMetadata>>> siteList,
            CompositeRadarConfigService compositeRadarConfigService,
            DataAccessService daService,
            LicenseService licenseService) {
        Map<CompositeRadarSite, List<Pair<ProductSelection, PregenProductMetadata>>> compositeLocations = new HashMap<>();
        List<CompositeRadarSite> composites = compositeRadarConfigService.getAllComposites();
        for (CompositeRadarSite composite: composites) {
            // A composite is left out entirely if any of its member radars is missing from the
            // licensed sites.
            if (!verifyCompositeSites(siteList, composite, licenseService)) {
                continue;
            }
            // A composite offers the six live products for each distinct task name found on any
            // member. Example: members with tasks {A, B} and {B} yield tasks A and B, so twelve
            // pairs.
            Set<Task> compositeTasks = getCompositeTasks(composite, daService);
            List<Pair<ProductSelection, PregenProductMetadata>> pairs = new ArrayList<>();
            for (Task task: compositeTasks) {
                pairs.addAll(getLivePairsForTask(composite.getId(), task));
            }
            compositeLocations.put(composite, pairs);
        }
        return compositeLocations;
    }

    private static Set<Task> getCompositeTasks(CompositeRadarSite composite, DataAccessService daService) {
        Set<Task> compositeTasks = new HashSet<>();
        for (RadarSiteWithLocation radar: composite.getRadars()) {
            for (Task task: daService.getTasks(new SourceId(radar.getId().getValue()))) {
                // Each member's task is rebuilt under the composite's id. Tasks with the same name
                // from different members are then equal and collapse to one entry in the set.
                compositeTasks.add(ImmutableTask.builder().sourceId(composite.getId()).taskName(task.getTaskName()).build());
            }
        }
        return compositeTasks;
    }

    private static Map<RadarSiteWithLocation, List<Pair<ProductSelection, PregenProductMetadata>>> resolveDataAccessServiceSelections(
            DataAccessService das) {
        // Default form, which fills in the live products for each task.
        return resolveDataAccessServiceSelections(das, true);
    }

    private static Map<RadarSiteWithLocation, List<Pair<ProductSelection, PregenProductMetadata>>> resolveDataAccessServiceSelections(
            DataAccessService das, boolean addProducts) {
        Map<RadarSiteWithLocation, List<Pair<ProductSelection, PregenProductMetadata>>> map = new HashMap<>();
        for (Source s : das.getSources()) {
            // The cast assumes each source has a point location. Any other location type throws
            // ClassCastException.
            PointLocation location = (PointLocation) s.getLocation();
            Coordinates coords = location.getCoordinates();
            SourceId sourceId = new SourceId(s.getId());
            List<RadarId> radarIds = extractRadarIds(s);
            // Each source becomes a fixed site at its lon/lat. It carries any IRIS id from its
            // custom data, so mergeProductSelections can match it by name.
            RadarSiteWithLocation site = new FixedRadarSite(sourceId, s.getName(),
                    new LonLat(coords.getX(), coords.getY()), radarIds);
            List<Pair<ProductSelection, PregenProductMetadata>> pairs = new ArrayList<>();

            // With addProducts false, the site is still put in the map with an empty list, so it
            // still takes part in merging and licensing.
            if(addProducts) {
                for (Task task : das.getTasks(sourceId)) {
                    pairs.addAll(getLivePairsForTask(site.getId(), task));
                }
            }
            map.put(site, pairs);
        }
        return map;
    }

    private static List<RadarId> extractRadarIds(Source s) {
        List<RadarId> radarIds = new ArrayList<>();
        CustomData customData = s.getCustomData();
        if (customData != null) {
            // Only the IRIS key is read. A source with no custom data, or without that key, gets
            // an empty id list.
            if (customData.asMap().containsKey(IRIS_RADAR_ID)) {
                String irisId = customData.asMap().get(IRIS_RADAR_ID);
                radarIds.add(ImmutableRadarId.builder()
                        .id(irisId)
                        .type(RadarIdType.IRIS)
                        .build());
            }
        }
        return radarIds;
    }

    private static Map<RadarSite, List<Pair<ProductSelection, PregenProductMetadata>>>
    resolveRadarSiteMetadataSelections(RadarSiteMetadata rsm, Set<DataType> allowedDataTypes,
            Set<ProductType> allowedProductTypes, boolean hasComposites) {
        Map<RadarSite, List<Pair<ProductSelection, PregenProductMetadata>>> map = new HashMap<>();
        for (ProductSource ps : rsm.getProductSources()) {
            RadarSite s = null;
            // The order of checks matters. A source without a location becomes a plain site even
            // if it is a composite, so hasComposites only affects located sources.
            if(!rsm.hasLocationFor(ps)) {
                s = new RadarSite(ps.getId(), ps.getName());
            } else if (rsm.isComposite(ps)) {
                // Located composites become pseudo sites only when composites are enabled.
                // Otherwise they are dropped from the map entirely.
                if(hasComposites) {
	            	s = new PseudoRadarSite(ps.getId(), ps.getName(), rsm.getLocation(ps.getId()));
	            } else {
	                continue;
	            }
	        } else {
                s = new FixedRadarSite(ps.getId(), ps.getName(), rsm.getLocation(ps.getId()));
            }

            List<Pair<ProductSelection, PregenProductMetadata>> pairs = getMetadataForProductSelections(rsm,
                    s, allowedDataTypes, allowedProductTypes);
            map.put(s, pairs);
        }

        return map;
    }

    private static List<Pair<ProductSelection, PregenProductMetadata>>
    getMetadataForProductSelections(RadarSiteMetadata rsm, RadarSite s, Set<DataType> allowedDataTypes,
            Set<ProductType> allowedProductTypes) {
        List<Pair<ProductSelection, PregenProductMetadata>> pairs = new ArrayList<>();
        // Walks every product type and name the metadata lists for the site. A name without
        // metadata is skipped, and the rest are kept only if isAllowed accepts their data type and
        // product type.
        for (ProductType t : rsm.getProductTypes(s.getId())) {
            for (String n : rsm.getProductNames(s.getId(), t)) {
                PregenProductMetadata pm = rsm.getProductMetadata(s.getId(), t, n);
                if (pm == null) {
                    continue;
                }
                PregenProductSelection sps = new PregenProductSelection(s.getId(), t, n);
                if(isAllowed(pm, t, allowedDataTypes, allowedProductTypes)) {
                    pairs.add(new Pair<>(sps, pm));
                }
            }
        }
        return pairs;
    }

    private static boolean isAllowed(PregenProductMetadata metadata, ProductType productType,
                                     Set<DataType> allowedDataTypes, Set<ProductType> allowedProductTypes) {
        // A null set means no restriction, while an empty set allows nothing. Example: a null
        // allowedDataTypes with allowedProductTypes {T} keeps every product of type T, whatever
        // its data type.
        boolean isDataTypeAllowed = allowedDataTypes == null || allowedDataTypes.contains(metadata.getDataType());
        boolean isProductTypeAllowed = allowedProductTypes == null || allowedProductTypes.contains(productType);

        return isDataTypeAllowed && isProductTypeAllowed;
    }

    private static Map<RadarSite, List<Pair<ProductSelection, PregenProductMetadata>>>
    mergeProductSelections(
            Map<RadarSite, List<Pair<ProductSelection, PregenProductMetadata>>> rsmSelections,
            Map<RadarSiteWithLocation, List<Pair<ProductSelection, PregenProductMetadata>>>
                    dmSelections) {
        Map<RadarSite, List<Pair<ProductSelection, PregenProductMetadata>>> result = new HashMap<>();

        // Tracks data access sites already merged. A second metadata site matching the same one
        // then extends the merged list instead of adding the data access products twice.
        Set<RadarSiteWithLocation> daSitesHandled = new HashSet<>();
        for(Map.Entry<RadarSite, List<Pair<ProductSelection, PregenProductMetadata>>> e : rsmSelections.entrySet()){
            RadarSite rsmSite = e.getKey();
            List<Pair<ProductSelection, PregenProductMetadata>> rsmPairs = e.getValue();
            RadarSiteWithLocation dmSite = null;
            // The loop does not stop at a match, so the last matching data access site in key-set
            // order is the one used.
            for(RadarSiteWithLocation site : dmSelections.keySet()){

                // same site by location, within the threshold
                if(rsmSite instanceof RadarSiteWithLocation &&
                        site.equalsWithLocationThreshold((RadarSiteWithLocation)rsmSite, 0.01)) {
                    dmSite = site;
                // same site by source id
                } else if (rsmSite.getId().equals(site.getId())) {
                    dmSite = site;
                // same site by IRIS radar id
                } else if (irisIdMatches(rsmSite, site)) {
                    dmSite = site;
                //for composites, compare the composite's ID to the socket server endpoint. these will never match for non-composites
                } else if (site.getId() instanceof CompositeSourceId &&
                        rsmSite.getId().getValue().equals(((CompositeSourceId)site.getId()).getAuxiliaryId())) {
                    dmSite = site;
                    // Swapping in the data access site changes rsmSite for the checks against
                    // later sites and for the socket server id added below. The pregenerated pairs
                    // are re-keyed to the composite's id.
                    rsmSite = (RadarSite)site;
                    rsmPairs = replaceSourceIds(rsmPairs, site.getId());
                }
            }

            if(dmSite == null) {
                // no matching data access site
                result.put(rsmSite, rsmPairs);
            } else {
                List<Pair<ProductSelection, PregenProductMetadata>> daPairs =
                        dmSelections.get(dmSite);
                List<Pair<ProductSelection, PregenProductMetadata>> siteResult = new ArrayList<>();
                siteResult.addAll(rsmPairs);
                // For a data access site already merged, its accumulated list (its own products
                // plus the earlier metadata site's) is reused. Example: metadata sites P (2 pairs)
                // and Q (3 pairs) that both match D (6 pairs) end with D holding 2 + 6 = 8, then 3
                // + 8 = 11 pairs.
                siteResult.addAll(daSitesHandled.contains(dmSite) ? result.get(dmSite) : daPairs);
                // The metadata site's id is recorded on the data access site as a socket-server
                // radar id. The containment check keeps the same id from being added twice.
                RadarId radarId = ImmutableRadarId.builder()
                    .type(RadarIdType.IRIS_SOCKET_SERVER)
                    .id(rsmSite.getId().getValue())
                    .build();
                if(!dmSite.getRadarIds().contains(radarId)) {
                    dmSite.addRadarId(radarId);
                }
                result.put(dmSite, siteResult);
                daSitesHandled.add(dmSite);
            }
        }

        // Data access sites that no metadata site matched are carried over with their own lists.
        for(RadarSiteWithLocation site : dmSelections.keySet()){
            if(daSitesHandled.contains(site)){
                continue;
            }
            result.put(site, dmSelections.get(site));
        }

        return result;
    }

    /**
     * Matches when the metadata site's name equals one of the data access site's IRIS radar ids.
     * Source ids play no part here.
     */
    private static boolean irisIdMatches(RadarSite rsmSite, RadarSiteWithLocation daSite) {
        String name = rsmSite.getName();
        ImmutableRadarId irisId = ImmutableRadarId.builder().type(RadarIdType.IRIS).id(name).build();
        return daSite.getRadarIds().contains(irisId);
    }

    private static List<Pair<ProductSelection, PregenProductMetadata>> replaceSourceIds(
            List<Pair<ProductSelection, PregenProductMetadata>> rsmPairs, SourceId sourceId) {

        List<Pair<ProductSelection, PregenProductMetadata>> result = new ArrayList<>();
        // Only pregenerated selections are copied, re-pointed to the new source id with type, name
        // and metadata unchanged. Any other kind of selection is dropped.
        for(Pair<ProductSelection, PregenProductMetadata> pair : rsmPairs) {
            ProductSelection left = pair.getLeft();
            PregenProductMetadata right = pair.getRight();
            if (left instanceof PregenProductSelection) {
                ProductSelection newLeft = new PregenProductSelection(sourceId,
                        ((PregenProductSelection)left).getProductType(),
                        ((PregenProductSelection)left).getProductName());
                result.add(new Pair<>(newLeft, right));
            }
        }
        return result;
    }

    private static List<Pair<ProductSelection, PregenProductMetadata>> getLivePairsForTask(SourceId siteId, Task task) {
        // Example: a task named X yields six live selections for the site: CAPPI, PPI, TOPS, BASE,
        // THICK and MAX, in that order, each with null metadata.
        List<Pair<ProductSelection, PregenProductMetadata>> pairs = new ArrayList<>();
        pairs.add(new Pair<>(new LiveProductSelection(siteId, LiveProductSelection.LIVE_CAPPI,
                task.getTaskName()), null));
        pairs.add(new Pair<>(new LiveProductSelection(siteId, LiveProductSelection.LIVE_PPI,
                task.getTaskName()), null));
        pairs.add(new Pair<>(new LiveProductSelection(siteId, LiveProductSelection.LIVE_TOPS,
                task.getTaskName()), null));
        pairs.add(new Pair<>(new LiveProductSelection(siteId, LiveProductSelection.LIVE_BASE,
                task.getTaskName()), null));
        pairs.add(new Pair<>(new LiveProductSelection(siteId, LiveProductSelection.LIVE_THICK,
                task.getTaskName()), null));
        pairs.add(new Pair<>(new LiveProductSelection(siteId, LiveProductSelection.LIVE_MAX,
                task.getTaskName()), null));
        return pairs;
    }

    private static boolean isExtraFeatureLayer(Layer layer) {
        // Base layers and layers whose name begins with vai are excluded. The name check is case
        // sensitive.
        return !layer.isBaseLayer() && !layer.getName().startsWith("vai");
    }

    private static Map<RadarSite,List<Pair<ProductSelection,PregenProductMetadata>>>
    filterSitesBasedOnLicense(Map<RadarSite, List<Pair<ProductSelection, PregenProductMetadata>>>
    unfiltered, LicenseService licenseService) {
        // At or under the limit, the same map comes back unchanged, so callers may receive either
        // their own map or a new one.
        if(unfiltered.size() <= licenseService.getMaxRadarsLicensed()) {
            return unfiltered;
        }

        Map<RadarSite, List<Pair<ProductSelection, PregenProductMetadata>>> filtered = new HashMap<>();

        List<String> licensedRadars = licenseService.getLicensedRadarList();
        // Over the limit with no licensed list, the loop below finds nothing and an empty map is
        // returned. The counts are logged: as a warning when the limit is zero, as errors when it
        // is positive.
        if(unfiltered.size() > 0 && licensedRadars.size() == 0) {
            if(licenseService.getMaxRadarsLicensed() > 0) {
                LOGGER.error("Error: There are more radar sites in the system than the license allows - a configured list of radars is required.");
                LOGGER.error("As it appears to be missing, we're not showing any radars at all in order to call attention to the error.");
            } else {
                LOGGER.warn("Warning: There are more radar sites in the system than the license allows - a license allowing radar sites is required.");
            }
            LOGGER.error("There are " + unfiltered.size() + " radars in the system and " +
                         licenseService.getMaxRadarsLicensed() + " radars allowed in the license.");
        }

        // The flag is cleared after the first listing, so later calls, including those from
        // verifyCompositeSites, skip it.
        if(printRadarLicenseInfo) {
            LOGGER.info("Resolving radar sites with license.");
            StringBuilder sb = new StringBuilder();
            for(RadarSite site : unfiltered.keySet()) {
                sb.append(site.getName());
                sb.append(",");
            }
            LOGGER.info("List of radar sites in the system: " + sb);
            LOGGER.info("List of licensed radar sites: " + licensedRadars);
            printRadarLicenseInfo = false;
        }

        // Sites are kept by case-insensitive name match, taking the first site found for each
        // licensed name. The licensed list alone decides what remains; its length is not compared
        // with the limit. Example: five sites, limit three, and list [a, B] keep the sites named A
        // and b, two in all.
        for(String licensedSite : licensedRadars) {
            for (RadarSite site: unfiltered.keySet()) {
                if (site.getName().equalsIgnoreCase(licensedSite)) {
                    filtered.put(site, unfiltered.get(site));
                    break;
                }
            }
        }
        return filtered;
    }

    private static boolean verifyCompositeSites(Map<RadarSite, List<Pair<ProductSelection, PregenProductMetadata>>> unfiltered, CompositeRadarSite composite, LicenseService licenseService) {
        // The license filter runs again for each composite, on a map already filtered once. A map
        // within the limit comes back unchanged.
        Map<RadarSite, List<Pair<ProductSelection, PregenProductMetadata>>> licensedMap = filterSitesBasedOnLicense(unfiltered, licenseService);
        Set<RadarSite> licensedRadars = licensedMap.keySet();
        boolean siteIsLicensed = false;
        // Every member radar must match a licensed site by name, ignoring case, and a composite
        // with no radars passes. The flag is reset after each member, so each member is checked on
        // its own.
        for(RadarSiteWithLocation site : composite.getRadars()) {
            for(RadarSite licensedSite : licensedRadars) {
                if(site.getName().equalsIgnoreCase(licensedSite.getName())) {
                    siteIsLicensed = true;
                    break;
                }
            }
            if(!siteIsLicensed) {
                return false;
            }
            siteIsLicensed = false;
        }
        return true;
    }
}
