/*
 * Defines the "map" struct type in the store model and gives typed access to one instance of it.
 * Loading the class runs initState, which fills every static StoreKey field. initializeMapType
 * then recreates those keys, declares each store with its default, adds one boolean store per
 * extra feature layer, and publishes the resulting StructType in sMapType. A MapState wraps a
 * StructRef and ensures that it has this type. Each getter then returns a HasValue or ListRef
 * bound to one key, so every read and write goes through the shared struct. initializeMapType must
 * run before any MapState is built, because until then sMapType is still null.
 */
package com.landetia.fire.client.state;

import com.google.gwt.user.client.ui.HasValue;
import com.landetia.fire.client.SourceIdType;
import com.landetia.fire.client.lightning.LightningAttributes;
import com.landetia.fire.client.lightning.NetworkHealthAttributes;
import com.landetia.fire.client.map.AnimationRange;
import com.landetia.fire.client.map.AnimationRangeType;
import com.landetia.fire.client.map.LonLatListType;
import com.landetia.fire.client.map.MapPosition;
import com.landetia.fire.client.map.MapPositionType;
import com.landetia.fire.client.map.MapUtils;
import com.landetia.fire.client.map.PixelType;
import com.landetia.fire.client.map.TimeRange;
import com.landetia.fire.client.map.animation.CrossSectionData;
import com.landetia.fire.client.map.sites.SiteProductMetadata;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.DateTimeImpl;
import com.landetia.fire.shared.dto.EventWithProtectedAreaIds;
import com.landetia.fire.shared.dto.LiveProductSelection;
import com.landetia.fire.shared.dto.ProductImageKey;
import com.landetia.fire.shared.dto.ProductSelection;
import com.landetia.fire.shared.dto.RadarSite;
import com.landetia.fire.shared.dto.RadarSiteWithLocation;
import com.landetia.fire.shared.dto.SourceId;
import com.landetia.fire.shared.dto.protectedarea.ProtectedArea;
import com.landetia.jx.core.time.JxDateTimeBuilder;
import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.platform.core.shared.dto.Pixel;
import com.landetia.platform.core.shared.dto.Point2d;
import com.landetia.platform.core.shared.dto.Srs;
import com.landetia.platform.storemodel.client.AuxType;
import com.landetia.platform.storemodel.client.ListRef;
import com.landetia.platform.storemodel.client.StructRef;
import com.landetia.platform.storemodel.shared.BooleanType;
import com.landetia.platform.storemodel.shared.DoubleType;
import com.landetia.platform.storemodel.shared.IntegerType;
import com.landetia.platform.storemodel.shared.ListModel;
import com.landetia.platform.storemodel.shared.ListType;
import com.landetia.platform.storemodel.shared.StoreKey;
import com.landetia.platform.storemodel.shared.StringValueType;
import com.landetia.platform.storemodel.shared.StructType;
import com.landetia.platform.storemodel.shared.StructTypeBuilder;
import com.landetia.platform.webui.mapviewcontext.api.resource.Layer;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Application state actions for the whole map.
 *
 */
public final class MapState {
    /**
     * The struct that every getter reads from and writes to. It is fixed at construction, so two
     * MapState objects over the same StructRef see the same values.
     */
    private final StructRef mapStruct;

    static {
        initState();
    }

    /**
     * Applies the type from the most recent initializeMapType call to the given ref. If that
     * method has not run yet, ensureType receives null.
     */
    public MapState(final StructRef mapRef) {
        mapRef.ensureType(sMapType);
        mapStruct = mapRef;
    }

    /**
     * The default is fixed when initializeMapType runs: two days before that moment.
     */
    public HasValue<DateTime> getStartTime() {
        return mapStruct.getValueRef(START_TIME);
    }

    /**
     * The default is the moment initializeMapType ran, not the moment this getter is called. A
     * MapState built hours later still starts with that older end time unless the value is
     * written.
     */
    public HasValue<DateTime> getEndTime() {
        return mapStruct.getValueRef(END_TIME);
    }

    public HasValue<Boolean> getOngoingCompositeCreation() {
        return mapStruct.getValueRef(ONGOING_COMPOSITE_CREATION_KEY);
    }

    /**
     * Defaults to Srs.WEB_MERCATOR when the type is built.
     */
    public HasValue<Srs> getSrsStore() {
        return mapStruct.getValueRef(SRS_KEY);
    }

    /**
     * Defaults to the SINGLE_SITE_STORE_AZ_EQ_SETTING string.
     */
    public HasValue<String> getSingleSiteSrsStore() {
        return mapStruct.getValueRef(SINGLE_SITE_SRS_KEY);
    }

    /**
     * Defaults to "EPSG:3857".
     */
    public HasValue<String> getCompositeSiteSrsStore() {
        return mapStruct.getValueRef(COMPOSITE_SITE_SRS_KEY);
    }

    public HasValue<ProductImageKey> getMasterProductKeyStore() {
        return mapStruct.getValueRef(MASTER_PRODUCT_KEY_KEY);
    }

    /**
     * The result depends on the order of the layers list, and it is null when no layer holds a
     * live selection. Callers must check for null before use.
     */
    public StructRef getTopLiveRadarLayerRef() {
        // Keeps list order, so the first entry is the topmost live layer. A null selection fails
        // the instanceof test and is skipped. A stored value that is not a ProductSelection makes
        // the assignment throw.
        List<StructRef> listRadarStructRef = getLayers().getRefs().stream()
                .filter(ref -> {
                    ProductSelection product = ref
                            .getValueRef(LayerState.PRODUCT_SELECTION_KEY)
                            .getValue();
                    return product instanceof LiveProductSelection;
                }).collect(Collectors.toList());

        // Every match is collected before index 0 is taken, so the whole list is scanned even when
        // the first layer matches.
        return listRadarStructRef.size() == 0 ? null
                : listRadarStructRef.get(0);
    }

    /**
     * Returns the first layer in list order for which LayerState.isRadarLayer is true, or null
     * when there is none. For example, with layers [basemap, radarA, radarB] where only the last
     * two pass the test, radarA is returned.
     */
    public StructRef getTopRadarLayerRef() {
        final List<StructRef> listRadarStructRef = getLayers().getRefs()
                .stream().filter(LayerState::isRadarLayer)
                .collect(Collectors.toList());

        return listRadarStructRef.size() == 0 ? null
                : listRadarStructRef.get(0);
    }

    public HasValue<SiteProductMetadata> getSiteProductMetadata() {
        return mapStruct.getValueRef(SITE_PRODUCT_METADATA_KEY);
    }

    /**
     * Ruler mode and the drawing flag both default to false. The start and end points have no
     * default.
     */
    public HasValue<Boolean> getRulerToolModeStore() {
        return mapStruct.getValueRef(RULER_TOOL_MODE_KEY);
    }

    public HasValue<Boolean> getRulerIsDrawingStore() {
        return mapStruct.getValueRef(RULER_IS_DRAWING_KEY);
    }

    public HasValue<Point2d> getRulerStartPointStore() {
        return mapStruct.getValueRef(RULER_START_POINT_KEY);
    }

    public HasValue<Point2d> getRulerEndPointStore() {
        return mapStruct.getValueRef(RULER_END_POINT_KEY);
    }

    public HasValue<DateTime> getDisplayTimeStore() {
        return mapStruct.getValueRef(DISPLAY_TIME_KEY);
    }

    public HasValue<List<DateTime>> getPrefetchTimesStore() {
        return mapStruct.getValueRef(PREFETCH_TIMES_KEY);
    }

    public HasValue<DateTime> getLoadedTimeStore() {
        return mapStruct.getValueRef(LOADED_TIME_KEY);
    }

    /**
     * The desired and loaded frame numbers both default to -1, so a freshly typed struct reports
     * no frame before any is chosen or loaded.
     */
    public HasValue<Integer> getDesiredFrameNumberStore() {
        return mapStruct.getValueRef(DESIRED_FRAME_NUMBER_KEY);
    }

    public HasValue<Integer> getLoadedFrameNumberStore() {
        return mapStruct.getValueRef(LOADED_FRAME_NUMBER_KEY);
    }

    public HasValue<Boolean> getSiteSelectionModeStore() {
        return mapStruct.getValueRef(SITE_SELECTION_MODE_KEY);
    }

    /**
     * Defaults to an empty set instead of null. Site selection mode itself defaults to false.
     */
    public HasValue<Set<RadarSiteWithLocation>> getSiteSelectionListStore() {
        return mapStruct.getValueRef(SITE_SELECTION_LIST_KEY);
    }

    public HasValue<Boolean> getShowingNonMapProductsStore() {
        return mapStruct.getValueRef(SHOWING_NONMAP_PRODUCTS_KEY);
    }

    public HasValue<CrossSectionData> getCrossSectionDataStore() {
        return mapStruct.getValueRef(CROSS_SECTION_DATA_KEY);
    }

    public HasValue<List<EventWithProtectedAreaIds>> getEventDataStore() {
        return mapStruct.getValueRef(EVENT_DATA_KEY);
    }

    public HasValue<Set<ProtectedArea>> getActiveProtectedAreaStore() {
        return mapStruct.getValueRef(ACTIVE_PROTECTED_AREA_DATA_KEY);
    }

    public HasValue<Double> getCrossSectionHighlightPointStore() {
        return mapStruct.getValueRef(CROSS_SECTION_HIGHLIGHT_POINT_KEY);
    }

    public HasValue<String> getCrossSectionMomentStore() {
        return mapStruct.getValueRef(CROSS_SECTION_MOMENT_KEY);
    }

    public HasValue<SourceId> getCrossSectionSourceStore() {
        return mapStruct.getValueRef(CROSS_SECTION_SOURCE_KEY);
    }

    /**
     * Values must pass an IntegerRangeValidator of 0 to 3, and the default is 1.
     */
    public HasValue<Integer> getCrossSectionSizeStore() {
        return mapStruct.getValueRef(CROSS_SECTION_SIZE_KEY);
    }

    public HasValue<Pixel> getFloatingTimePositionStore() {
        return mapStruct.getValueRef(FLOATING_TIME_POSITION_KEY);
    }

    /**
     * Defaults to -1.
     */
    public HasValue<Integer> getNewEventsStore() {
        return mapStruct.getValueRef(NEW_EVENT_KEY);
    }

    public HasValue<TimeRange> getAlertTimeRangeStore () {
        return mapStruct.getValueRef(ALERT_TIME_RANGE);
    }

    public HasValue<String> getWeatherEventHoverOnMapStore() {
        return mapStruct.getValueRef(WEATHER_EVENT_HOVER_MAP_KEY);
    }

    public HasValue<LightningAttributes> getLightningEventHoverOnMapStore() {
        return mapStruct.getValueRef(LIGHTNING_EVENT_HOVER_MAP_KEY);
    }

    public HasValue<NetworkHealthAttributes> getNetworkHealthHoverOnMapStore() {
        return mapStruct.getValueRef(NETWORK_HEALTH_HOVER_MAP_KEY);
    }

    public HasValue<String> getWeatherEventHoverOnPanelStore() {
        return mapStruct.getValueRef(WEATHER_EVENT_HOVER_PANEL_KEY);
    }

    public HasValue<Boolean> getProductTimesLoadedStore() {
        return mapStruct.getValueRef(PRODUCT_TIMES_LOADED_KEY);
    }

    public HasValue<Long> getLightingLastTimeStore() {
        return mapStruct.getValueRef(LIGHTNING_LAST_TIME_KEY);
    }

    /**
     * Values must pass an IntegerRangeValidator of 1 to 25. The default is the animSpeed argument
     * passed to initializeMapType.
     */
    public HasValue<Integer> getAnimationSpeedStore() {
        return mapStruct.getValueRef(ANIMATION_SPEED_KEY);
    }

    public HasValue<AnimationRange> getAnimationRangeStore() {
        return mapStruct.getValueRef(ANIMATION_RANGE_KEY);
    }

    /**
     * Has an explicit null default.
     */
    public HasValue<DateTime> getAnimationStartStore() {
        return mapStruct.getValueRef(ANIMATION_START_KEY);
    }

    public HasValue<Boolean> getAnimatingStore() {
        return mapStruct.getValueRef(ANIMATING_KEY);
    }

    /**
     * Of the display toggles, range rings and radar names default to false. The
     * range-rings-enabled, protected-area and time-label flags default to true.
     */
    public HasValue<Boolean> getRangeRingStore() {
        return mapStruct.getValueRef(RANGERING_KEY);
    }

    public HasValue<Boolean> getRangeRingsEnabledStore() {
        return mapStruct.getValueRef(RANGERING_ENABLED_KEY);
    }

    public HasValue<Boolean> getRadarNamesStore() {
        return mapStruct.getValueRef(RADAR_NAMES_KEY);
    }

    public HasValue<Boolean> getProtectedAreaStore() {
        return mapStruct.getValueRef(PROTECTED_AREA_KEY);
    }

    public HasValue<Boolean> getTimeLabelStore() {
        return mapStruct.getValueRef(TIMELABEL_KEY);
    }

    public HasValue<Boolean> getGraticulesStore() {
        return mapStruct.getValueRef(GRATICULES_KEY);
    }

    public HasValue<Boolean> getTrackingToolStore() {
        return mapStruct.getValueRef(TRACKING_TOOL_KEY);
    }

    public HasValue<Boolean> getCrossSectionStore() {
        return mapStruct.getValueRef(CROSS_SECTION_KEY);
    }

    /**
     * The panel top and left positions both default to 0.
     */
    public HasValue<Integer> getCrossSectionPanelPositionTop() {
        return mapStruct.getValueRef(CROSS_SECTION_PANEL_POSITION_TOP_KEY);
    }

    public HasValue<Integer> getCrossSectionPanelPositionLeft() {
        return mapStruct.getValueRef(CROSS_SECTION_PANEL_POSITION_LEFT_KEY);
    }

    /**
     * Defaults to an empty list. Points are stored through LonLatListType.
     */
    public HasValue<List<LonLat>> getCrossSectionPointsStore() {
        return mapStruct.getValueRef(CROSS_SECTION_POINTS_KEY);
    }

    /**
     * Defaults to 10000.0.
     */
    public HasValue<Double> getCrossSectionMaxAltitudeStore() {
        return mapStruct.getValueRef(CROSS_SECTION_MAX_ALTITUDE_KEY);
    }

    /**
     * Layers, map views and tracking points are list stores, so they are reached through
     * getListRef rather than getValueRef. The order of this list decides which layer the two
     * top-layer lookups return.
     */
    public ListRef getLayers() {
        return mapStruct.getListRef(LAYERS_KEY);
    }

    public ListRef getMapViews() {
        return mapStruct.getListRef(MAP_VIEWS_KEY);
    }

    public ListRef getTrackingPointsStore() {
        return mapStruct.getListRef(TRACKING_POINTS_KEY);
    }

    public HasValue<SourceId> getProductSourceStore() {
        return mapStruct.getValueRef(PRODUCT_SOURCE_KEY);
    }

    public HasValue<String> getCompositeAlgorithmDefaultStore() {
        return mapStruct.getValueRef(COMPOSITE_ALGO_DEFAULT_KEY);
    }

    /**
     * The base layer has no default. The feature layer store defaults to "landetia:vai_full_en".
     */
    public HasValue<String> getBaseLayerStore() {
        return mapStruct.getValueRef(BASE_LAYER_KEY);
    }

    public HasValue<String> getFeatureLayerStore() {
        return mapStruct.getValueRef(FEATURE_LAYER_KEY);
    }

    /**
     * A store for this key is declared only if initializeMapType received a layer with this name
     * that passed MapUtils.isExtraFeatureLayer. The key is built by the same method that declared
     * it, so both sides agree on the sanitised name.
     */
    public HasValue<Boolean> getExtraFeatureLayerStore(final String layerName) {
        return mapStruct.getValueRef(getExtraFeatureLayerKey(layerName));
    }

    /**
     * Creates a new key on each call. Every character outside letters, digits, '.', '_' and '-' is
     * replaced by two underscores, after the prefix "l.". For example, "Fire Zones/2" becomes
     * "l.Fire__Zones__2". Names such as "a b" and "a/b" map to the same key. A null name throws
     * NullPointerException from replaceAll.
     */
    public static StoreKey<Boolean> getExtraFeatureLayerKey(String layerName) {
        return new StoreKey<>("l." + layerName.replaceAll("[^a-zA-Z0-9._\\-]", "__"), BooleanType.INSTANCE);
    }

    public HasValue<Boolean> getDebugStore() {
        return mapStruct.getValueRef(DEBUG_KEY);
    }

    public HasValue<Boolean> getTiledStore() {
        return mapStruct.getValueRef(TILED_KEY);
    }

    /**
     * Debug, tiled and alerts default to false, while tile syncing defaults to true.
     */
    public HasValue<Boolean> getSyncTilesStore() {
        return mapStruct.getValueRef(SYNC_TILES_KEY);
    }

    public HasValue<MapPosition> getSearchLocationStore() {
        return mapStruct.getValueRef(SEARCH_LOCATION_KEY);
    }

    public HasValue<Boolean> getAlertsPanelStore(){
        return mapStruct.getValueRef(ALERTS_KEY);
    }

    /**
     * Returns a new set holding at most one site: the site that the metadata gives for the current
     * product source. The set is empty when the metadata is null, or when the site is not a
     * RadarSiteWithLocation, which includes a null site.
     */
    public Set<RadarSiteWithLocation> getSiteSetFromSourceStore () {
        final Set<RadarSiteWithLocation> sites = new HashSet<>();
        final SiteProductMetadata metadata = this.getSiteProductMetadata().getValue();
        if (metadata != null) {
            final RadarSite radarSite = metadata.getSite(this.getProductSourceStore().getValue());
            if( radarSite instanceof RadarSiteWithLocation) {
                sites.add((RadarSiteWithLocation)radarSite);
            }
        }
        return sites;
    }

    /**
     * The key fields are not final because initState assigns them again each time
     * initializeMapType runs.
     */
    private static StoreKey<SiteProductMetadata> SITE_PRODUCT_METADATA_KEY;

    /**
     * Used only as the default value of the single-site SRS store.
     */
    private static final String SINGLE_SITE_STORE_AZ_EQ_SETTING = "AzEq";

    private static StoreKey<Srs> SRS_KEY;

    private static StoreKey<String> SINGLE_SITE_SRS_KEY;

    private static StoreKey<String> COMPOSITE_SITE_SRS_KEY;

    private static StoreKey<DateTime> DISPLAY_TIME_KEY;

    private static StoreKey<List<DateTime>> PREFETCH_TIMES_KEY;

    private static StoreKey<DateTime> LOADED_TIME_KEY;

    private static StoreKey<Integer> LOADED_FRAME_NUMBER_KEY;

    private static StoreKey<Integer> DESIRED_FRAME_NUMBER_KEY;

    private static StoreKey<Boolean> SHOWING_NONMAP_PRODUCTS_KEY;

    private static StoreKey<ProductImageKey> MASTER_PRODUCT_KEY_KEY;

    private static StoreKey<CrossSectionData> CROSS_SECTION_DATA_KEY;

    private static StoreKey<List<EventWithProtectedAreaIds>> EVENT_DATA_KEY;

    private static StoreKey<Set<ProtectedArea>> ACTIVE_PROTECTED_AREA_DATA_KEY;

    private static StoreKey<Double> CROSS_SECTION_HIGHLIGHT_POINT_KEY;

    private static StoreKey<Integer> NEW_EVENT_KEY;

    private static StoreKey<TimeRange> ALERT_TIME_RANGE;

    private static StoreKey<String> WEATHER_EVENT_HOVER_MAP_KEY;

    private static StoreKey<LightningAttributes> LIGHTNING_EVENT_HOVER_MAP_KEY;

    private static StoreKey<NetworkHealthAttributes> NETWORK_HEALTH_HOVER_MAP_KEY;

    private static StoreKey<String> WEATHER_EVENT_HOVER_PANEL_KEY;

    private static StoreKey<Boolean> SITE_SELECTION_MODE_KEY;

    private static StoreKey<Set<RadarSiteWithLocation>> SITE_SELECTION_LIST_KEY;

    private static StoreKey<DateTime> START_TIME;

    private static StoreKey<DateTime> END_TIME;

    private static StoreKey<Boolean> ONGOING_COMPOSITE_CREATION_KEY;

    // Stores the time where the current animation round started.
    private static StoreKey<DateTime> ANIMATION_START_KEY;

    private static StoreKey<Boolean> RULER_TOOL_MODE_KEY;

    private static StoreKey<Boolean> RULER_IS_DRAWING_KEY;

    private static StoreKey<Point2d> RULER_START_POINT_KEY;

    private static StoreKey<Point2d> RULER_END_POINT_KEY;

    private static StoreKey<Boolean> PRODUCT_TIMES_LOADED_KEY;

    private static StoreKey<Long> LIGHTNING_LAST_TIME_KEY;

    private static StoreKey<Integer> ANIMATION_SPEED_KEY;

    private static StoreKey<SourceId> PRODUCT_SOURCE_KEY;

    private static StoreKey<String> COMPOSITE_ALGO_DEFAULT_KEY;

    private static StoreKey<Boolean> ANIMATING_KEY;

    private static StoreKey<AnimationRange> ANIMATION_RANGE_KEY;

    private static StoreKey<Boolean> RANGERING_KEY;

    private static StoreKey<Boolean> RANGERING_ENABLED_KEY;

    private static StoreKey<Boolean> RADAR_NAMES_KEY;

    private static StoreKey<Boolean> PROTECTED_AREA_KEY;

    private static StoreKey<Boolean> TIMELABEL_KEY;

    private static StoreKey<Boolean> GRATICULES_KEY;

    private static StoreKey<Boolean> TRACKING_TOOL_KEY;

    private static StoreKey<Boolean> CROSS_SECTION_KEY;

    private static StoreKey<Integer> CROSS_SECTION_PANEL_POSITION_TOP_KEY;

    private static StoreKey<Integer> CROSS_SECTION_PANEL_POSITION_LEFT_KEY;

    private static StoreKey<SourceId> CROSS_SECTION_SOURCE_KEY;

    private static StoreKey<List<LonLat>> CROSS_SECTION_POINTS_KEY;

    private static StoreKey<Double> CROSS_SECTION_MAX_ALTITUDE_KEY;

    private static StoreKey<String> CROSS_SECTION_MOMENT_KEY;

    private static StoreKey<Integer> CROSS_SECTION_SIZE_KEY;

    private static StoreKey<Boolean> DEBUG_KEY;

    private static StoreKey<Boolean> TILED_KEY;

    private static StoreKey<Boolean> SYNC_TILES_KEY;

    private static StoreKey<String> BASE_LAYER_KEY;

    private static StoreKey<String> FEATURE_LAYER_KEY;

    private static StoreKey<ListModel> LAYERS_KEY;

    private static StoreKey<ListModel> MAP_VIEWS_KEY;

    private static StoreKey<ListModel> TRACKING_POINTS_KEY;

    private static StoreKey<Pixel> FLOATING_TIME_POSITION_KEY;

    private static StoreKey<MapPosition> SEARCH_LOCATION_KEY;

    private static StoreKey<Boolean> ALERTS_KEY;

    /**
     * Stays null until initializeMapType runs. Each call replaces it with a newly built type.
     */
    private static StructType sMapType;

    public static StructType getMapType() {
        return sMapType;
    }

    /**
     * initState runs first, so every key is a fresh object before it is declared. Stores declared
     * with a second argument get that default, and the others are declared without one. The layers
     * are used only to add the extra feature stores.
     */
    public static void initializeMapType(final int animSpeed, final List<Layer> layers) {
        initState();

        final StructTypeBuilder builder = new StructTypeBuilder("map");
        builder.defineStore(SITE_PRODUCT_METADATA_KEY);
        builder.defineStore(SRS_KEY, Srs.WEB_MERCATOR);
        builder.defineStore(SINGLE_SITE_SRS_KEY, SINGLE_SITE_STORE_AZ_EQ_SETTING);
        builder.defineStore(COMPOSITE_SITE_SRS_KEY, "EPSG:3857");
        builder.defineStore(DISPLAY_TIME_KEY);
        builder.defineStore(PREFETCH_TIMES_KEY);
        builder.defineStore(LOADED_TIME_KEY);
        builder.defineStore(LOADED_FRAME_NUMBER_KEY, -1);
        builder.defineStore(DESIRED_FRAME_NUMBER_KEY, -1);
        builder.defineStore(SHOWING_NONMAP_PRODUCTS_KEY, false);
        builder.defineStore(CROSS_SECTION_DATA_KEY);
        builder.defineStore(EVENT_DATA_KEY);
        builder.defineStore(ACTIVE_PROTECTED_AREA_DATA_KEY);
        builder.defineStore(CROSS_SECTION_HIGHLIGHT_POINT_KEY);
        builder.defineStore(MASTER_PRODUCT_KEY_KEY);
        builder.defineStore(NEW_EVENT_KEY, -1);
        builder.defineStore(ALERT_TIME_RANGE);
        builder.defineStore(WEATHER_EVENT_HOVER_MAP_KEY);
        builder.defineStore(LIGHTNING_EVENT_HOVER_MAP_KEY);
        builder.defineStore(NETWORK_HEALTH_HOVER_MAP_KEY);
        builder.defineStore(WEATHER_EVENT_HOVER_PANEL_KEY);
        builder.defineStore(RULER_TOOL_MODE_KEY, false);
        builder.defineStore(RULER_IS_DRAWING_KEY, false);
        builder.defineStore(RULER_START_POINT_KEY);
        builder.defineStore(RULER_END_POINT_KEY);
        builder.defineStore(SITE_SELECTION_MODE_KEY, false);
        builder.defineStore(SITE_SELECTION_LIST_KEY, Collections.emptySet());
        // Both time defaults are computed once here from the current clock. The start is two days
        // before the end, so the default window always spans exactly two days.
        builder.defineStore(START_TIME, new DateTimeImpl(JxDateTimeBuilder.fromNow().minusDays(2)));
        builder.defineStore(END_TIME, new DateTimeImpl(JxDateTimeBuilder.fromNow()));
        builder.defineStore(PRODUCT_TIMES_LOADED_KEY, false);
        builder.defineStore(LIGHTNING_LAST_TIME_KEY);
        builder.defineStore(PRODUCT_SOURCE_KEY);
        builder.defineStore(COMPOSITE_ALGO_DEFAULT_KEY, "UNKNOWN");
        builder.defineStore(ANIMATION_SPEED_KEY, animSpeed);
        builder.defineStore(ANIMATING_KEY, false);
        builder.defineStore(ANIMATION_RANGE_KEY);
        builder.defineStore(ANIMATION_START_KEY, null);
        builder.defineStore(RADAR_NAMES_KEY, false);
        builder.defineStore(PROTECTED_AREA_KEY, true);
        builder.defineStore(RANGERING_KEY, false);
        builder.defineStore(RANGERING_ENABLED_KEY, true);
        builder.defineStore(TIMELABEL_KEY, true);
        builder.defineStore(GRATICULES_KEY, false);
        builder.defineStore(TRACKING_TOOL_KEY, false);
        builder.defineStore(CROSS_SECTION_KEY, false);
        builder.defineStore(CROSS_SECTION_PANEL_POSITION_TOP_KEY, 0);
        builder.defineStore(CROSS_SECTION_PANEL_POSITION_LEFT_KEY, 0);
        builder.defineStore(CROSS_SECTION_SOURCE_KEY);
        builder.defineStore(CROSS_SECTION_POINTS_KEY, Collections.emptyList());
        // The cross-section defaults are moment "Z", size 1 (inside its 0 to 3 range) and an empty
        // point list.
        builder.defineStore(CROSS_SECTION_MAX_ALTITUDE_KEY, 10_000.0);
        builder.defineStore(CROSS_SECTION_MOMENT_KEY, "Z");
        builder.defineStore(CROSS_SECTION_SIZE_KEY, 1);
        builder.defineStore(DEBUG_KEY, false);
        builder.defineStore(TILED_KEY, false);
        builder.defineStore(ALERTS_KEY, false);
        builder.defineStore(SYNC_TILES_KEY, true);
        builder.defineStore(BASE_LAYER_KEY);
        builder.defineStore(LAYERS_KEY);
        builder.defineStore(MAP_VIEWS_KEY);
        builder.defineStore(TRACKING_POINTS_KEY);
        builder.defineStore(FLOATING_TIME_POSITION_KEY);
        builder.defineStore(SEARCH_LOCATION_KEY);
        builder.defineStore(FEATURE_LAYER_KEY, "landetia:vai_full_en");
        builder.defineStore(ONGOING_COMPOSITE_CREATION_KEY, false);
        // Layers that fail MapUtils.isExtraFeatureLayer are skipped. Each remaining layer gets a
        // boolean store that is off by default, keyed through getExtraFeatureLayerKey so the
        // getter resolves the same name.
        for (final Layer layer: layers) {
            if (!MapUtils.isExtraFeatureLayer(layer)) {
                continue;
            }
            builder.defineStore(getExtraFeatureLayerKey(layer.getName()), false);
        }

        // Assigned only after build, so sMapType never points to a half-declared type.
        sMapType = builder.build();
    }

    /**
     * Creates one StoreKey per static key field. Keys named with a leading underscore, plus
     * "ongoing" and "a.start", use AuxType. The rest use concrete value types, some with range
     * validators.
     */
    private static void initState() {
        SITE_PRODUCT_METADATA_KEY = new StoreKey<>("_spm", new AuxType());
        SRS_KEY = new StoreKey<>("_srs", new AuxType());
        SINGLE_SITE_SRS_KEY = new StoreKey<>("_singleSiteSrs", new AuxType());
        COMPOSITE_SITE_SRS_KEY = new StoreKey<>("_compositeSiteSrs", new AuxType());
        DISPLAY_TIME_KEY = new StoreKey<>("_time", new AuxType());
        PREFETCH_TIMES_KEY = new StoreKey<>("_prefetch_times", new AuxType());
        LOADED_TIME_KEY = new StoreKey<>("_ltime", new AuxType());
        LOADED_FRAME_NUMBER_KEY = new StoreKey<>("_frame", new AuxType());
        DESIRED_FRAME_NUMBER_KEY = new StoreKey<>("_dframe", new AuxType());
        SHOWING_NONMAP_PRODUCTS_KEY = new StoreKey<>("_nonmap", new AuxType());
        MASTER_PRODUCT_KEY_KEY = new StoreKey<>("_masterkey", new AuxType());
        CROSS_SECTION_DATA_KEY = new StoreKey<>("_xsect_data", new AuxType());
        EVENT_DATA_KEY = new StoreKey<>("_event_data", new AuxType());
        ACTIVE_PROTECTED_AREA_DATA_KEY = new StoreKey<>("_active_p_area", new AuxType());
        CROSS_SECTION_HIGHLIGHT_POINT_KEY = new StoreKey<>("_xsect_hp", new AuxType());
        NEW_EVENT_KEY = new StoreKey<>("_alerts", new AuxType());
        ALERT_TIME_RANGE = new StoreKey<>("_alert_time_range", new AuxType());
        WEATHER_EVENT_HOVER_MAP_KEY = new StoreKey<>("_event_hover_map", new AuxType());
        LIGHTNING_EVENT_HOVER_MAP_KEY = new StoreKey<>("_ltg_hover_map", new AuxType());
        NETWORK_HEALTH_HOVER_MAP_KEY = new StoreKey<>("_lnh_hover_map", new AuxType());
        WEATHER_EVENT_HOVER_PANEL_KEY = new StoreKey<>("_event_hover_panel", new AuxType());
        SITE_SELECTION_MODE_KEY = new StoreKey<>("_site_selection_mode", new AuxType());
        SITE_SELECTION_LIST_KEY = new StoreKey<>("_site_selection_list", new AuxType());
        START_TIME = new StoreKey<>("_start_time", new AuxType());
        END_TIME = new StoreKey<>("_end_time", new AuxType());
        ONGOING_COMPOSITE_CREATION_KEY = new StoreKey<>("ongoing", new AuxType());
        ANIMATION_START_KEY = new StoreKey<>("a.start", new AuxType());
        RULER_TOOL_MODE_KEY = new StoreKey<>("_ruler_tool_mode", new AuxType());
        RULER_IS_DRAWING_KEY = new StoreKey<>("_ruler_is_drawing", new AuxType());
        RULER_START_POINT_KEY = new StoreKey<>("_ruler_start", new AuxType());
        RULER_END_POINT_KEY = new StoreKey<>("_ruler_end", new AuxType());
        PRODUCT_TIMES_LOADED_KEY = new StoreKey<>("_product_times_loaded", new AuxType());
        LIGHTNING_LAST_TIME_KEY = new StoreKey<>("_lgt_last_time", new AuxType());
        // The validator limits the animation speed to 1 through 25, so the animSpeed default given
        // to initializeMapType should lie in that range.
        ANIMATION_SPEED_KEY = new StoreKey<>("a.spd", new IntegerType(new IntegerType.IntegerRangeValidator(1, 25)));
        PRODUCT_SOURCE_KEY = new StoreKey<>("ps", new SourceIdType());
        COMPOSITE_ALGO_DEFAULT_KEY = new StoreKey<>("cad", new StringValueType());
        ANIMATING_KEY = new StoreKey<>("a.run", BooleanType.INSTANCE);
        ANIMATION_RANGE_KEY = new StoreKey<>("a.range", new AnimationRangeType());
        RANGERING_KEY = new StoreKey<>("rr", BooleanType.INSTANCE);
        RANGERING_ENABLED_KEY = new StoreKey<>("rrd", BooleanType.INSTANCE);
        RADAR_NAMES_KEY = new StoreKey<>("rn", BooleanType.INSTANCE);
        PROTECTED_AREA_KEY = new StoreKey<>("pa", BooleanType.INSTANCE);
        TIMELABEL_KEY = new StoreKey<>("tl", BooleanType.INSTANCE);
        GRATICULES_KEY = new StoreKey<>("gr", BooleanType.INSTANCE);
        TRACKING_TOOL_KEY = new StoreKey<>("tt", BooleanType.INSTANCE);
        CROSS_SECTION_KEY = new StoreKey<>("xs", BooleanType.INSTANCE);
        CROSS_SECTION_PANEL_POSITION_TOP_KEY = new StoreKey<>("xspt", new IntegerType());
        CROSS_SECTION_PANEL_POSITION_LEFT_KEY = new StoreKey<>("xspl", new IntegerType());
        CROSS_SECTION_SOURCE_KEY = new StoreKey<>("xs.src", new SourceIdType());
        CROSS_SECTION_POINTS_KEY = new StoreKey<>("xs.p", new LonLatListType());
        CROSS_SECTION_MAX_ALTITUDE_KEY = new StoreKey<>("xs.xa", new DoubleType());
        CROSS_SECTION_MOMENT_KEY = new StoreKey<>("xs.xt", new StringValueType());
        // The validator limits the cross-section size to 0 through 3.
        CROSS_SECTION_SIZE_KEY = new StoreKey<>("xs.sz", new IntegerType(new IntegerType.IntegerRangeValidator(0, 3)));
        DEBUG_KEY = new StoreKey<>("debug", BooleanType.INSTANCE);
        TILED_KEY = new StoreKey<>("tiled", BooleanType.INSTANCE);
        SYNC_TILES_KEY = new StoreKey<>("synctiles", BooleanType.INSTANCE);
        BASE_LAYER_KEY = new StoreKey<>("l.base", new StringValueType());
        FEATURE_LAYER_KEY = new StoreKey<>("l.feat", new StringValueType());
        // These three keys use ListType.INSTANCE, matching the StoreKey<ListModel> fields that the
        // getListRef getters use.
        LAYERS_KEY = new StoreKey<>("layers", ListType.INSTANCE);
        MAP_VIEWS_KEY = new StoreKey<>("views", ListType.INSTANCE);
        TRACKING_POINTS_KEY = new StoreKey<>("tracking.points", ListType.INSTANCE);
        FLOATING_TIME_POSITION_KEY = new StoreKey<>("ft.pos", new PixelType());
        SEARCH_LOCATION_KEY = new StoreKey<>("s.loc", new MapPositionType());
        ALERTS_KEY = new StoreKey<>("alerts", BooleanType.INSTANCE);
    }
}
