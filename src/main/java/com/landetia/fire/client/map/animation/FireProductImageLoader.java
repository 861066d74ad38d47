/*
 * Builds the list of product image keys to fetch for one animation time, each paired with a loader
 * that writes the fetched data back into map or layer state. getDesiredKeysForTime walks the layer
 * list and turns each radar or lightning layer into a key through makeProductImageKey, which
 * dispatches on the selection type to the pregen, live raster, WMS and lightning key builders. It
 * then appends loaders for the cross section, the event layer and the active protected areas,
 * whose keys may be null. The constructor and listVersionChanged subscribe the inherited update
 * handlers to the map and layer stores that feed these keys.
 */
package com.landetia.fire.client.map.animation;

import com.google.gwt.event.logical.shared.HasAttachHandlers;
import com.landetia.fire.client.lightning.status.NetworkHealthReport;
import com.landetia.fire.client.map.ElevationAnglesResolver;
import com.landetia.fire.client.map.LayerMatchingTimeResolver;
import com.landetia.fire.client.map.LiveProductMomentListResolver;
import com.landetia.fire.client.map.MomentSelector;
import com.landetia.fire.client.map.ProductSelectionUtils;
import com.landetia.fire.client.map.SweepIndexResolver;
import com.landetia.fire.client.map.colorscale.ColorScaleCache;
import com.landetia.fire.client.map.sites.SiteProductMetadata;
import com.landetia.fire.client.projections.FireClientCoordinateTransformer;
import com.landetia.fire.client.projections.FireClientGeodeticCalculator;
import com.landetia.fire.client.state.FireState;
import com.landetia.fire.client.state.LayerState;
import com.landetia.fire.client.state.MapState;
import com.landetia.fire.colorscale.shared.dto.ColorScaleId;
import com.landetia.fire.colorscale.shared.dto.ColorScaleWithId;
import com.landetia.fire.colorscale.shared.dto.DataType;
import com.landetia.fire.shared.composites.CompositeAlgorithm;
import com.landetia.fire.shared.dto.ActiveProtectedAreaLayerKey;
import com.landetia.fire.shared.dto.CompositeTime;
import com.landetia.fire.shared.dto.CrossSectionProductImageKey;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.ElevationIndex;
import com.landetia.fire.shared.dto.EventLayerKey;
import com.landetia.fire.shared.dto.ImmutableActiveProtectedAreaLayerKey;
import com.landetia.fire.shared.dto.ImmutableBaseOptions;
import com.landetia.fire.shared.dto.ImmutableCappiOptions;
import com.landetia.fire.shared.dto.ImmutableCompositeScanKey;
import com.landetia.fire.shared.dto.ImmutableCrossSectionProductImageKey;
import com.landetia.fire.shared.dto.ImmutableEventLayerKey;
import com.landetia.fire.shared.dto.ImmutableLightningNetworkHealthLayerKey;
import com.landetia.fire.shared.dto.ImmutableLightningTimeSpanLayerKey;
import com.landetia.fire.shared.dto.ImmutableLiveRasterProductImageKey;
import com.landetia.fire.shared.dto.ImmutableLiveScanKey;
import com.landetia.fire.shared.dto.ImmutableMaxOptions;
import com.landetia.fire.shared.dto.ImmutableNonMapProductImageKey;
import com.landetia.fire.shared.dto.ImmutablePpiOptions;
import com.landetia.fire.shared.dto.ImmutablePregenBoundedProductImageKey;
import com.landetia.fire.shared.dto.ImmutablePregenCappiOptions;
import com.landetia.fire.shared.dto.ImmutablePregenProductImageKey;
import com.landetia.fire.shared.dto.ImmutableThickOptions;
import com.landetia.fire.shared.dto.ImmutableTopsOptions;
import com.landetia.fire.shared.dto.ImmutableVadOptions;
import com.landetia.fire.shared.dto.ImmutableVvpGraphOptions;
import com.landetia.fire.shared.dto.ImmutableVvpThresholds;
import com.landetia.fire.shared.dto.ImmutableVvpTimeHeightOptions;
import com.landetia.fire.shared.dto.ImmutableWmsLayerProductImageKey;
import com.landetia.fire.shared.dto.LightningProductSelection;
import com.landetia.fire.shared.dto.LiveProductSelection;
import com.landetia.fire.shared.dto.LiveProductTime;
import com.landetia.fire.shared.dto.LiveRasterOptions;
import com.landetia.fire.shared.dto.MomentLabel;
import com.landetia.fire.shared.dto.PregenProductKey;
import com.landetia.fire.shared.dto.PregenProductSelection;
import com.landetia.fire.shared.dto.ProductImageKey;
import com.landetia.fire.shared.dto.ProductOptions;
import com.landetia.fire.shared.dto.ProductSelection;
import com.landetia.fire.shared.dto.ProductTime;
import com.landetia.fire.shared.dto.RadarSite;
import com.landetia.fire.shared.dto.RadarSiteWithLocation;
import com.landetia.fire.shared.dto.RasterShape;
import com.landetia.fire.shared.dto.ScanKey;
import com.landetia.fire.shared.dto.VvpThresholds;
import com.landetia.fire.shared.dto.VvpTimeHeightOptions;
import com.landetia.fire.shared.dto.WmsLayerProductSelection;
import com.landetia.fire.shared.rpc.ClientRadarViewService;
import com.landetia.fire.shared.rpc.ClientRadarViewServiceImpl;
import com.landetia.fire.shared.util.CrossSectionUtils;
import com.landetia.fire.shared.util.ProductTypeDetails;
import com.landetia.platform.core.shared.dto.BoundingBox;
import com.landetia.platform.core.shared.dto.GeoPoint;
import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.platform.core.shared.dto.RasterSize;
import com.landetia.platform.core.shared.dto.Srs;
import com.landetia.platform.core.shared.util.ValidatorUtils;
import com.landetia.platform.projections.shared.CoordinateTransformerUtils;
import com.landetia.platform.projections.shared.LonLatCoordinateTransformer;
import com.landetia.platform.storemodel.client.AuxType;
import com.landetia.platform.storemodel.client.ListRef;
import com.landetia.platform.storemodel.client.StoreUtils;
import com.landetia.platform.storemodel.client.StructModelView;
import com.landetia.platform.storemodel.client.StructRef;
import com.landetia.platform.storemodel.shared.StoreKey;
import com.landetia.platform.storemodel.shared.StructType;
import com.landetia.wx.webcomp.common.ClientLog;
import com.landetia.wx.webcomp.common.HandlerRegistrationListHolder;
import com.landetia.wx.webcomp.common.animation.AnimationTimeUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 *	This class works in tandem with the map rasters and indicates which products are to be 
 *	loaded into the animation.  
 * 
 */
public class FireProductImageLoader extends ProductImageLoader 
{
	/**
	 * Max distance between a cross section point and the radar site location.
	 */
	private final static double MAX_DISTANCE_FROM_SITE_CENTRE = 40.0E6;
	
	/**
	 * Loader for the key of the first radar or lightning layer; on load it publishes that key to
	 * the master product key store and ignores the loaded data.
	 */
	private final class MasterKeyUpdater implements KeyLoader {
		/**
		 * Never null here, because getDesiredKeysForTime only builds this loader once it has
		 * checked the master key.
		 */
		private final ProductImageKey key;

		private MasterKeyUpdater(ProductImageKey key) {
			this.key = key;
		}

		public ProductImageKey getKey() {
			return key;
		}

		/**
		 * The image data is unused; the only effect is that the master key store now names the key
		 * that finished loading.
		 */
		public void onLoad(Object imageData) {
			mapState.getMasterProductKeyStore().setValue(key, true);
		}
	}

	/**
	 * Sets the layer's PRODUCT_IMAGE_KEY_KEY together with the loaded data.
	 * Supports loaded data other than just the ProductData used for radar.
	 *
	 */
	private final class LayerKeyLoader implements KeyLoader {
		/**
		 * May be null when makeProductImageKey finds no matching product time for the layer; it is
		 * then still written into PRODUCT_IMAGE_KEY_KEY by onLoad.
		 */
		private final ProductImageKey key;
		/**
		 * The layer struct whose value refs receive the key and data, so each loader is bound to
		 * exactly one layer.
		 */
		private final StructRef layer;
		
		public LayerKeyLoader(ProductImageKey key, StructRef layer) {
			this.key = key;
			this.layer = layer;
		}

		public ProductImageKey getKey() {
			return key;
		}

		/**
		 * The branch is chosen from the runtime type of the loaded object, and the instanceof
		 * checks run in order. Any type not matched by the first three branches falls into the
		 * ProductData cast, which throws a ClassCastException for a type that is not ProductData.
		 */
		public void onLoad(Object imageData) {
			// Time span data only updates the layer's key; nothing from the data object is copied
			// into the layer.
			if (imageData instanceof TimeSpanProductData) {
				layer
						.getValueRef(LayerState.PRODUCT_IMAGE_KEY_KEY)
						.setValue(key, true);

			} else if (imageData instanceof NetworkHealthReport) {
				// A health report sets both the key and LIGHTNING_HEALTH_REPORT_KEY, so the layer
				// carries the report object itself.
				layer
					.getValueRef(LayerState.PRODUCT_IMAGE_KEY_KEY)
					.setValue(key, true);
				layer
					.getValueRef(LayerState.LIGHTNING_HEALTH_REPORT_KEY)
					.setValue((NetworkHealthReport)imageData, true);
			
				
			} else if (imageData instanceof MvfProductData) {
				// MVF data is stored whole under PRODUCT_DATA_KEY; the image, color scale and info
				// refs of the layer are not touched in this branch.
				layer
						.getValueRef(LayerState.PRODUCT_IMAGE_KEY_KEY)
						.setValue(key, true);
				layer.getValueRef(LayerState.PRODUCT_DATA_KEY).setValue(
						(MvfProductData) imageData, true);

			} else {
				// A null result is replaced with a new ProductData, so the field reads below
				// cannot throw and the layer refs receive that object's default field values
				// instead of keeping the previous frame's.
				ProductData productData = (ProductData) imageData;
				if (productData == null) {
					productData = new ProductData();
				}

				// Every ProductData field is written to its own layer ref, and the whole object is
				// also stored under PRODUCT_DATA_KEY, so both forms stay in step after each load.
				layer
						.getValueRef(LayerState.PRODUCT_IMAGE_KEY_KEY)
						.setValue(key, true);
				layer
						.getValueRef(LayerState.PRODUCT_IMAGE_KEY)
						.setValue(productData.productImage, true);
				layer
						.getValueRef(LayerState.PRODUCT_COLOR_SCALE_KEY)
						.setValue(productData.colorScale, true);
				layer
						.getValueRef(LayerState.PRODUCT_INFO_KEY)
						.setValue(productData.productInfo, true);
				layer
						.getValueRef(LayerState.SPECIAL_DATA_KEY)
						.setValue(productData.specialData, true);
				layer
						.getValueRef(LayerState.PRODUCT_IMAGE_ELEMENT_KEY)
						.setValue(productData.imageElement, true);
				layer.getValueRef(LayerState.PRODUCT_DATA_KEY).setValue(
						productData, true);
			}
		}
	}

	/**
	 * Static loader that writes cross section results into the map state it is given, because it
	 * cannot reach the outer instance's mapState.
	 */
	private static final class CrossSectionKeyLoader implements KeyLoader {
		/**
		 * Null whenever getCrossSectionProductImageKey decides no cross section should be drawn
		 * for the requested time.
		 */
		private final CrossSectionProductImageKey key;
		private final MapState mapState;

		public CrossSectionKeyLoader(CrossSectionProductImageKey key, MapState mapState) {
			this.key = key;
			this.mapState = mapState;
		}

		@Override
		public ProductImageKey getKey() {
			return key;
		}

		@Override
		public void onLoad(Object imageData) {
			// Non-null data is cast to CrossSectionData; a null result stores null, which clears
			// any cross section shown for an earlier frame.
			if (imageData != null) {
				mapState.getCrossSectionDataStore().setValue((CrossSectionData)imageData, true);
			} else {
				mapState.getCrossSectionDataStore().setValue(null, true);
			}
		}
	}
	
	/**
	 * Static loader that puts the loaded event list into the map's event data store.
	 */
	private static final class EventLayerKeyLoader implements KeyLoader {
		private final EventLayerKey key;
		private final MapState mapState;

		public EventLayerKeyLoader(EventLayerKey key, MapState mapState) {
			this.key = key;
			this.mapState = mapState;
		}

		@Override
		public ProductImageKey getKey() {
			return key;
		}

		@SuppressWarnings({"rawtypes", "unchecked"})
		@Override
		public void onLoad(Object imageData) {
			// The raw List cast keeps whatever element type the fetcher produced; a non-List
			// result throws a ClassCastException here.
			mapState.getEventDataStore().setValue((List)imageData, true);
		}
	}
	/**
	 * Static loader that puts the loaded set of active protected areas into the map state.
	 */
	private static final class ActiveProtectedAreaLayerKeyLoader implements KeyLoader {
		private final ActiveProtectedAreaLayerKey key;
		private final MapState mapState;

		public ActiveProtectedAreaLayerKeyLoader(ActiveProtectedAreaLayerKey key, MapState mapState) {
			this.key = key;
			this.mapState = mapState;
		}

		@Override
		public ProductImageKey getKey() {
			return key;
		}

		@SuppressWarnings({"rawtypes", "unchecked"})
		@Override
		public void onLoad(Object imageData) {
			// The raw Set cast keeps whatever element type the fetcher produced; a non-Set result
			// throws a ClassCastException here.
			mapState.getActiveProtectedAreaStore().setValue((Set)imageData, true);
		}
	}

	/**
	 * The same ListRef as mapState.getLayers(); both the key building loop and the per-layer
	 * handler registration iterate it.
	 */
	private final ListRef layers;
	/**
	 * In kiosk mode the tiled map no longer makes every layer a base layer; only the first radar
	 * or lightning layer is.
	 */
	private final boolean kiosk;
	private final MapState mapState;
	private final ClientRadarViewService radarViewService = new ClientRadarViewServiceImpl();
	
	@SuppressWarnings("rawtypes")
	public FireProductImageLoader(final HasAttachHandlers parent, final MapState mapState, ProductImageFetcher fetcher, boolean kiosk) {
		// The base class receives the display, loaded, frame number and prefetch stores plus the
		// layer list, so those stores are shared between this subclass and its parent.
		super(parent, mapState.getDisplayTimeStore(), mapState.getLoadedTimeStore(), mapState.getDesiredFrameNumberStore(), mapState.getLoadedFrameNumberStore(), mapState.getPrefetchTimesStore(), mapState.getLayers(), fetcher);
		this.kiosk = kiosk;
		this.mapState = mapState;
		this.layers = mapState.getLayers();
		final HandlerRegistrationListHolder handlers = new HandlerRegistrationListHolder();

		// The per-layer registrations collected in handlers are cleared when the parent widget
		// detaches, so stale layer refs stop triggering updates.
		StoreUtils.clearOnDetach(parent, handlers);

		// Every change of the layer list version rebuilds the per-layer handlers through
		// listVersionChanged.
		StoreUtils.registerVersionUpdateHandler(parent, layers, ()->listVersionChanged(handlers));

		// Site metadata feeds color scale and site lookups in the key builders, so a change to it
		// triggers an ordinary update.
		StoreUtils.registerUpdateHandler(parent, mapState.getSiteProductMetadata(), updateHandler);
		// Tiled mode and the SRS go into every key's base layer flag and raster shape; they use
		// forceUpdateHandler rather than updateHandler.
		StoreUtils.registerUpdateHandler(parent, mapState.getTiledStore(), forceUpdateHandler);
		StoreUtils.registerUpdateHandler(parent, mapState.getSrsStore(), forceUpdateHandler);

		//adding cross section handlers
		StoreUtils.registerUpdateHandler(parent, mapState.getCrossSectionStore(), updateHandler);
		// Each cross section input store is watched, so moving points, changing the altitude
		// limit, the moment or the size recomputes the cross section key.
		StoreUtils.registerUpdateHandler(parent, mapState.getCrossSectionPointsStore(), updateHandler);
		StoreUtils.registerUpdateHandler(parent, mapState.getCrossSectionMaxAltitudeStore(), updateHandler);
		StoreUtils.registerUpdateHandler(parent, mapState.getCrossSectionMomentStore(), updateHandler);
		StoreUtils.registerUpdateHandler(parent, mapState.getCrossSectionSizeStore(), updateHandler);

		// Invalidate cache when a color scale is modified
		StoreUtils.registerUpdateHandler(parent, FireState.getInstance().getColorScaleCacheVersion(), updateHandler);
	}

	/**
	 * Clearing first drops the handlers of layers that were removed and prevents double
	 * registration on the layers that remain; resetting loadedTime to null marks the currently
	 * loaded frame as no longer current.
	 */
	private void listVersionChanged(final HandlerRegistrationListHolder handlers) {
		handlers.clear();
		loadedTime.setValue(null, true);

		// Only radar layer types get handlers here; lightning layers are keyed in
		// getDesiredKeysForTime but their stores are not subscribed in this loop.
		for (StructRef layer : layers.getRefsForType(LayerState.getRadarLayerType())) {
			// A selection change goes to forceUpdateHandler, while times, map size, bounding box
			// and the composite algorithm go to the ordinary updateHandler.
			handlers.add(StoreUtils.addUpdateHandler(layer.getValueRef(LayerState.PRODUCT_SELECTION_KEY), forceUpdateHandler));
			handlers.add(StoreUtils.addUpdateHandler(layer.getValueRef(LayerState.PRODUCT_TIMES_KEY), updateHandler));
			handlers.add(StoreUtils.addUpdateHandler(layer.getValueRef(LayerState.MAP_SIZE_KEY), updateHandler));
			handlers.add(StoreUtils.addUpdateHandler(layer.getValueRef(LayerState.MAP_BOUNDING_BOX_KEY), updateHandler));
			handlers.add(StoreUtils.addUpdateHandler(layer.getValueRef(LayerState.COMPOSITE_ALGO_LIVE_KEY), updateHandler));
			// Listen to all radar layer
			for (StoreKey<?> storeKey : layer.getType().getKeys()) {
				// Selection is skipped because it already has the force handler above; opacity,
				// visibility, expansion and aux-typed keys are skipped so that purely visual or
				// auxiliary changes do not trigger updates.
				if (storeKey == LayerState.PRODUCT_SELECTION_KEY ||
						storeKey == LayerState.OPACITY_KEY || 
						storeKey == LayerState.VISIBLE_KEY || 
						storeKey == LayerState.LAYER_EXPANDED_KEY || 
						storeKey.getValueType() instanceof AuxType) {
					continue;
				}								
				// If the sweep index changed, re-resolve the moment before the general update
				if(storeKey.equals(LayerState.SWEEP_INDEX_KEY)) { 
					// This extra handler is added before the general one for the same key, so the
					// moment can be corrected before the update reads MOMENT_KEY.
					handlers.add(StoreUtils.addUpdateHandler(layer.getValueRef(storeKey), 
							() -> {
								resolveAndSetAvailableMomentForLayer(layer);
							}));
				}
				handlers.add(StoreUtils.addUpdateHandler(layer.getValueRef(storeKey), updateHandler));
			}
		}	
		// Called once after re-subscribing, so a new or reordered layer list is applied without
		// waiting for a store change.
		maybeUpdateProducts();
	}

	/**
	 * Updates layer moment as a sweep index change can have reference to live moments not available
	 * for the product time of a different sweep
	 */
	private void resolveAndSetAvailableMomentForLayer(final StructRef layer) {
		// Only live selections are checked; pregen, WMS and lightning layers keep their moment
		// unchanged.
		ProductSelection ps = layer.getValueRef(LayerState.PRODUCT_SELECTION_KEY).getValue();
		if(ps instanceof LiveProductSelection) {
			final String selectedMoment = layer.getValueRef(LayerState.MOMENT_KEY).getValue();
			final ProductTime time = LayerMatchingTimeResolver.resolveForLayer(layer);
			// Without a time that matches the layer there is no moment list to check against, so
			// the current moment is left as it is.
			if (time != null) {
				final Integer sweepIndex = layer.getValueRef(LayerState.SWEEP_INDEX_KEY).getValue();
				final List<MomentLabel> availableMoments = LiveProductMomentListResolver.resolveForSweep(sweepIndex, time);
				// An empty list of available moments also leaves the moment unchanged. Only a
				// non-empty list that lacks the current moment, for example a sweep whose scan has
				// no moment with the selected label, causes MomentSelector to pick a replacement.
				if (!availableMoments.isEmpty() 
						&& !availableMoments.contains(MomentLabel.valueOf(selectedMoment))) {
					MomentLabel availableMoment = MomentSelector.resolveAvailableMoment(availableMoments);
					// Unlike the other setValue calls in this class, this one passes no second
					// argument.
					layer
						.getValueRef(LayerState.MOMENT_KEY)
						.setValue(availableMoment.name());
				}
			}
		}
	}

	@Override
	protected boolean isKeyGoodForUpdate(ProductImageKey key,
			ProductImageKey desiredKey) {
		// Two keys count as compatible when they have the same concrete class and the same time;
		// srs, raster shape, options and color scale are ignored. For example, a live raster key
		// of the same time but a different moment passes, while a lightning time span key never
		// matches a network health key.
		return key.getClass().equals(desiredKey.getClass()) && 
				key.getTime().equals(desiredKey.getTime());
	}

	@SuppressWarnings("rawtypes")
	@Override
	protected List<KeyLoader> getDesiredKeysForTime(final DateTime time) throws ProductImageLoader.NotReadyException {

		// The time must be non-null before any layer is examined.
		assertNotNull(time);

		List<KeyLoader> result = new ArrayList<KeyLoader>();

		if(mapState == null) {
			return result;
		}

		// Unboxed straight from the store, so the tiled store must hold a value at this point.
		boolean tiled = mapState.getTiledStore().getValue();
		// Counts only radar and lightning layers, so other layer types before them do not stop the
		// first radar or lightning layer from being index 0.
		int layerIndex = 0;
		ProductImageKey masterKey = null;
		for (StructRef layer : layers.getRefs()) {
			StructType type = layer.getType();
			/*
			 * In tiled mode outside kiosk mode every layer is a base layer;
			 * otherwise only the bottom layer is the base layer.
			 */

			boolean isBaseLayer = (tiled && !kiosk) || layerIndex == 0;

			if (type == LayerState.getRadarLayerType() || type == LayerState.getLightningLayerType()) {
				// The key may be null when the layer has no matching product time; the loader is
				// added anyway.
				ProductImageKey pik = makeProductImageKey(layer.getView(),
						time, isBaseLayer);
				result.add(new LayerKeyLoader(pik, layer));
				if (layerIndex == 0) {
					masterKey = pik;
				}
				layerIndex++;
			}
		}
		// A null master key, for instance when the first layer has no matching time, means no
		// MasterKeyUpdater is added for this time.
		if (masterKey != null) {
			result.add(new MasterKeyUpdater(masterKey));
		}

		//add cross section product image to be loaded
		result.add(new CrossSectionKeyLoader(getCrossSectionProductImageKey(time), mapState));

		// event layer product image
		ProductTime productTime = getMatchingMasterProductTime(time);
		// Future product times get no event or protected area key.
		final boolean isFutureTime = productTime != null && productTime.getTime().isFutureTime();
		EventLayerKey eventLayerKey = null;

		boolean isIPEnabled = mapState.getAlertsPanelStore().getValue();
		if(isIPEnabled) {

			// All three conditions must hold; otherwise the event loader is still added with a
			// null key.
			if (!layers.isEmpty() && productTime != null &&!isFutureTime) {
				eventLayerKey = ImmutableEventLayerKey.builder().
						time(productTime.getTime()).
						build();
			}
		}
		result.add(new EventLayerKeyLoader(eventLayerKey, mapState));
		// A protected area key needs both the protected area flag and the alerts panel flag, plus
		// the same time conditions as the event key.
		ActiveProtectedAreaLayerKey protectedAreaLayerKey = null;
		boolean isPAEnabled = mapState.getProtectedAreaStore().getValue();

		if(isPAEnabled && isIPEnabled) {
			if (!layers.isEmpty() && productTime != null &&!isFutureTime) {
				protectedAreaLayerKey  = ImmutableActiveProtectedAreaLayerKey.builder().
						time(productTime.getTime()).
						build();
			}
		}
		result.add(new ActiveProtectedAreaLayerKeyLoader(protectedAreaLayerKey, mapState));
		return result;
	}
	
	private CrossSectionProductImageKey getCrossSectionProductImageKey(final DateTime time)
			throws ProductImageLoader.NotReadyException {
		boolean csVisible = mapState.getCrossSectionStore().getValue();
		CrossSectionProductImageKey key = null;
		//build return and add to key list only if cross section is visible
		if (csVisible && !layers.isEmpty() && !time.isFutureTime()) {
			for (int i = 0; i < layers.getRefs().size(); i++) {
				StructModelView layerView = layers.getRef(i).getView();
				
				ProductSelection productSelection = layerView.getOrDefault(LayerState.PRODUCT_SELECTION_KEY);
				
				// Only the first layer with a live selection is used, and its key is returned even
				// when it is null; later live layers are not tried.
				if (productSelection instanceof LiveProductSelection) {
					key = makeCrossSectionKey(time, layerView, (LiveProductSelection) productSelection);	
					return key;
				}
			}
		}
		
		return key;
	}
	
	private ProductTime getMatchingMasterProductTime(final DateTime time) {
		if (!layers.isEmpty()) {
			// The first layer's product times act as the master timeline for event and protected
			// area keys.
			List<ProductTime> masterProductTimes = LayerState.getProductTimes(layers.getRef(0).getView());
			LayerState.getProductTimes(layers.getRef(0).getView());
			if (masterProductTimes != null) {
				// Returns null when there are no layers, no times on the first layer, or no time
				// matches.
				ProductTime productTime = getProductTime(time, masterProductTimes);
				if(productTime != null) {
					return productTime;
				}
			}
		}
		return null;
	}
	
	private ProductTime getProductTime(final DateTime time, List<ProductTime> masterProductTimes) {
		// The future flag comes from the requested time itself, so future and past requests are
		// matched by the same utility with different modes.
		return AnimationTimeUtil.selectMatchingTime(masterProductTimes, time, time.isFutureTime());
	}
		
	@SuppressWarnings("rawtypes")
	private CrossSectionProductImageKey makeCrossSectionKey(final DateTime time, 
			final StructModelView layerView,
			final LiveProductSelection productSelection) throws ProductImageLoader.NotReadyException {		
		//check valid srs
		Srs srs = mapState.getSrsStore().getValue();
		// Each missing input (SRS, moment label, product times, fewer than two points) ends with a
		// null key rather than an exception.
		if (srs == null) {
			return null;
		}
		
		String momentLabel = mapState.getCrossSectionMomentStore().getValue();
		if (momentLabel == null) {
			return null;
		}
		
		
		List<ProductTime> productTimes = LayerState.getProductTimes(layerView);
		if (productTimes == null) {
			return null;
		}

		List<LonLat> lonLats = mapState.getCrossSectionPointsStore().getValue();
		
		if (lonLats.size() < 2) {
			return null;
		}
		// Unboxed to int, so the size store must hold a value once the earlier checks have passed.
		int size = mapState.getCrossSectionSizeStore().getValue();

		LonLatCoordinateTransformer ct = CoordinateTransformerUtils.getLonLatTransformer(
				FireClientCoordinateTransformer.getFactory(), srs);
		// The projected points come from the raw lon/lat list via the SRS transformer; these
		// converted points go into the key.
		List<GeoPoint> points = CrossSectionUtils.getNonWrappingGeoPoints(ct, srs, lonLats);
		
		// No cross section if any of its points lies too far from the radar site
		SiteProductMetadata metadata = mapState.getSiteProductMetadata().getValue();
		// Site metadata must be present even when the later site lookup finds nothing.
		assertNotNull(metadata);

		RadarSite site = metadata.getSite(productSelection.getSourceId());
		// The distance check only runs when the site is known and has a location; otherwise any
		// points are accepted.
		if(site != null && site instanceof RadarSiteWithLocation) { 
			LonLat siteCenter = ((RadarSiteWithLocation)site).getLocation();
			// The raw lon/lat points are tested, not the converted ones. With the limit of 40.0E6
			// in the calculator's distance units, a single point at 41.0E6 rejects the whole cross
			// section.
			for(LonLat geoPoint : lonLats) {
				final double distance = FireClientGeodeticCalculator.distance(geoPoint, siteCenter);
				if(distance > MAX_DISTANCE_FROM_SITE_CENTRE){
					return null;
				}
			}
		}

		ProductTime matchingTime = getProductTime(time, productTimes);
		if (matchingTime == null) {
			return null;
		}
				
		
		// The moment comes from the cross section moment store, not from the layer, so the section
		// can show a different moment than the map layer.
		MomentLabel moment = MomentLabel.valueOf(momentLabel);
		ColorScaleWithId colorScale = ColorScaleCache.INSTANCE.getActive(moment.getDataType());
		// A missing active color scale gives a null color scale id here, whereas
		// makeLiveRasterProductImageKey rejects that case.
		ColorScaleId colorScaleId = colorScale == null ? null: colorScale.getId();
		double maxAlt = mapState.getCrossSectionMaxAltitudeStore().getValue();
		
		ScanKey scanKey = null;
	
		// A live time gives a scan key with its scan id and hash; a composite time uses its
		// hashCode as a string identifier; any other time type leaves scanKey null.
		if (matchingTime instanceof LiveProductTime) {
			scanKey = ImmutableLiveScanKey.of(
					productSelection.getSourceId(), 
					productSelection.getTaskName(),  
					matchingTime.getTime(), 
					((LiveProductTime)matchingTime).getScanId(), 
					((LiveProductTime)matchingTime).getScanHash());
		} else if (matchingTime instanceof CompositeTime) {
			scanKey = ImmutableCompositeScanKey.of(
					productSelection.getSourceId(), 
					productSelection.getTaskName(), 
					matchingTime.getTime(), 
					String.valueOf(((CompositeTime)matchingTime).hashCode()));
		}
	
		// The point list is copied into a new ArrayList before being stored, the minimum altitude
		// is fixed at 0, and the composite algorithm is read from the layer's live algorithm key.
		return ImmutableCrossSectionProductImageKey.builder().scanKey(scanKey)
				.srs(srs)
				.colorScaleId(colorScaleId)
				.rasterSize(CrossSectionUtils.getRasterSize(size))
				.moment(moment)
				.points(new ArrayList<GeoPoint>(points))
				.time(matchingTime.getTime())
				.minAltitude(0d)
				.maxAltitude(maxAlt)
				.compositeAlgorithm(CompositeAlgorithm.valueOf(layerView.getOrDefault(LayerState.COMPOSITE_ALGO_LIVE_KEY)))
				.build();
	}


	@SuppressWarnings("rawtypes")
	private ProductImageKey makeProductImageKey(StructModelView layerView, DateTime time, boolean baseLayer)
			throws ProductImageLoader.NotReadyException {
		// Product times must be present; an empty list or a time with no match returns a null key
		// instead of throwing.
		List<ProductTime> productTimes = LayerState.getProductTimes(layerView);
		assertNotNull(productTimes);
		if (productTimes.isEmpty()) {
			return null;
		}
		ProductTime productTime = getProductTime(time, productTimes);
		if (productTime == null) {
			return null;
		}
		
		// The SRS must exist here, in contrast to makeCrossSectionKey, which returns null when it
		// is missing.
		ProductSelection productSelection = layerView.getOrDefault(LayerState.PRODUCT_SELECTION_KEY);
		Srs srs = mapState.getSrsStore().getValue();		
		assertNotNull(srs);

		if (productSelection instanceof PregenProductSelection) {
			PregenProductSelection pps = (PregenProductSelection) productSelection;
			// Pregen products are split by product type category; a type that is none of raster,
			// vector or non-map is logged and then throws IllegalStateException.
			if(ProductTypeDetails.isRasterType(pps.getType())) {
				return makePregenProductImageKey(pps, baseLayer, productTime, srs, layerView);
			} else if(ProductTypeDetails.isVectorType(pps.getType())) {
				return makePregenBoundedProductImageKey(pps, layerView, productTime.getTime(), srs);
			} else if(ProductTypeDetails.isNonMapType(pps.getType())) {
				return makeNonMapProductImageKey(pps, layerView, productTime.getTime());
			} else {
				ClientLog.warn("Illegal product type: " + pps.getType());
				throw new IllegalStateException();
			}
		} else if (productSelection instanceof LiveProductSelection) {
			// Only live rasters and raster pregen products receive the base layer flag; WMS,
			// vector, non-map and lightning keys do not carry it.
			return makeLiveRasterProductImageKey((LiveProductSelection)productSelection, layerView,
					baseLayer, productTime, srs);
		} else if (productSelection instanceof WmsLayerProductSelection){
			return makeWmsLayerProductImageKey((WmsLayerProductSelection)productSelection, layerView,
					productTime.getTime(), srs);
		} else if (productSelection instanceof LightningProductSelection){
			// Lightning keys receive the whole ProductTime and use only its time.
			return makeLightningTimeSpanKey((LightningProductSelection)productSelection, productTime);
		} else {
			// Any other selection class, or a null selection, ends in an exception rather than a
			// null key.
			throw new RuntimeException("Unhandled product selection type: "
					+ productSelection.getClass().getSimpleName());
		}

	}
	
	private ProductImageKey makeWmsLayerProductImageKey(
			WmsLayerProductSelection productSelection, 
			StructModelView layerView, 
			DateTime productTime,
			Srs srs) throws ProductImageLoader.NotReadyException {
		
		// Map size and bounding box must both be set before getRasterShape reads them.
		assertNotNull(layerView.getOrDefault(LayerState.MAP_SIZE_KEY));
		assertNotNull(layerView.getOrDefault(LayerState.MAP_BOUNDING_BOX_KEY));
		
		return ImmutableWmsLayerProductImageKey.builder()
				.productSelection(productSelection)
				.rasterShape(getRasterShape(layerView, srs))
				.time(productTime)
				.build();
	}

	private ProductImageKey makeLiveRasterProductImageKey(LiveProductSelection ps, 
			StructModelView layerView, boolean baseLayer, ProductTime productTime, Srs srs)
			throws ProductImageLoader.NotReadyException {
		assertNotNull(layerView.getOrDefault(LayerState.MAP_SIZE_KEY));
		assertNotNull(layerView.getOrDefault(LayerState.MAP_BOUNDING_BOX_KEY));
		// The moment label names both the requested moment and, through its data type, the active
		// color scale.
		MomentLabel moment = MomentLabel.valueOf(layerView.getOrDefault(LayerState.MOMENT_KEY));

		ColorScaleWithId colorScale = ColorScaleCache.INSTANCE.getActive(moment.getDataType());
		// A live raster key cannot be built without a color scale for the moment's data type.
		ValidatorUtils.validateNotNull(colorScale, "No color scale found for data type " + moment.getDataType());

		// Same scan key rule as the cross section: live time with scan id and hash, composite time
		// with its hashCode as a string, otherwise null.
		ScanKey scanKey = null;
		
		if ( productTime instanceof LiveProductTime) {
			scanKey = ImmutableLiveScanKey.of(
				ps.getSourceId(), 
				ps.getTaskName(), 
				productTime.getTime(), 
				((LiveProductTime)productTime).getScanId(), 
				((LiveProductTime)productTime).getScanHash()
			);
		} else if (productTime instanceof CompositeTime) {
			scanKey = ImmutableCompositeScanKey.of(
					ps.getSourceId(), 
					ps.getTaskName(), 
					productTime.getTime(), 
					String.valueOf(((CompositeTime)productTime).hashCode()));
		}
		
		LiveRasterOptions options;
		
		// The live product type picks the options class; every branch sets shadow to false and
		// reads the composite algorithm from the layer.
		if (ps.getType().equals(LiveProductSelection.LIVE_CAPPI)) {
			options = ImmutableCappiOptions.builder()
					.moment(moment)
					.altitude(layerView.getOrDefault(LayerState.ALTITUDE_KEY))
					.pseudoCappi(layerView.getOrDefault(LayerState.PSEUDO_CAPPI_KEY))
					.blur(layerView.getOrDefault(LayerState.BLUR_KEY))
					.shadow(false)
					.compositeAlgorithm(CompositeAlgorithm.valueOf(layerView.getOrDefault(LayerState.COMPOSITE_ALGO_LIVE_KEY)))
					.build();			
		} else if (ps.getType().equals(LiveProductSelection.LIVE_PPI)) {
			// PPI keys require site metadata to be present before the elevation list is resolved.
			SiteProductMetadata metadata = mapState.getSiteProductMetadata().getValue();
			assertNotNull(metadata);		
			
			List<ElevationIndex> fixedAngles = new ArrayList<ElevationIndex>();
			// Elevation indices come from the live scan or from the composite time; other time
			// types keep the empty list.
			if(productTime instanceof LiveProductTime) {
				LiveProductTime liveProductTime = (LiveProductTime)productTime;
				fixedAngles = ElevationAnglesResolver.extractElevationIndices(liveProductTime);
			} else if(productTime instanceof CompositeTime) {				
			   CompositeTime compositeTime = (CompositeTime)productTime;
			   fixedAngles = compositeTime.getElevationIndices();
			}
			int desiredIndex = layerView.getOrDefault(LayerState.SWEEP_INDEX_KEY);
			// The desired sweep index from the layer is mapped by SweepIndexResolver to an index
			// valid for the available angles. With no angles, the fixed value ElevationIndex(-1.0,
			// -1) is used instead of indexing into the empty list.
			int index = SweepIndexResolver.resolveSweepIndex(desiredIndex, fixedAngles);
			ElevationIndex elevationIndex = fixedAngles.isEmpty() ? new ElevationIndex(-1.0, -1) : fixedAngles.get(index);
		    options = ImmutablePpiOptions.builder()
					.moment(moment)
					.sweepIndex(elevationIndex)			
					.blur(layerView.getOrDefault(LayerState.BLUR_KEY))					
					.shadow(false)	
					.compositeAlgorithm(CompositeAlgorithm.valueOf(layerView.getOrDefault(LayerState.COMPOSITE_ALGO_LIVE_KEY)))
					.build();
		} else if (ps.getType().equals(LiveProductSelection.LIVE_TOPS)) {			
			// TOPS, BASE and THICK keys take the active HEIGHT color scale, replacing the moment's
			// scale chosen above.
			colorScale = ColorScaleCache.INSTANCE.getActive(DataType.HEIGHT);
			
			options = ImmutableTopsOptions.builder()
					.moment(moment)			
					.blur(layerView.getOrDefault(LayerState.BLUR_KEY))
					.shadow(false)
					.reflectivityThreshold(layerView.getOrDefault(LayerState.REFLECTIVITY_THRESHOLD_KEY))
					.compositeAlgorithm(CompositeAlgorithm.valueOf(layerView.getOrDefault(LayerState.COMPOSITE_ALGO_LIVE_KEY)))
					.build();			
		} else if (ps.getType().equals(LiveProductSelection.LIVE_BASE)) {	
			colorScale = ColorScaleCache.INSTANCE.getActive(DataType.HEIGHT); 
			
			options = ImmutableBaseOptions.builder()
					.moment(moment)			
					.blur(layerView.getOrDefault(LayerState.BLUR_KEY))
					.shadow(false)
					.reflectivityThreshold(layerView.getOrDefault(LayerState.REFLECTIVITY_THRESHOLD_KEY))
					.compositeAlgorithm(CompositeAlgorithm.valueOf(layerView.getOrDefault(LayerState.COMPOSITE_ALGO_LIVE_KEY)))
					.build();	
		} else if (ps.getType().equals(LiveProductSelection.LIVE_THICK)) {	
			colorScale = ColorScaleCache.INSTANCE.getActive(DataType.HEIGHT); 
			
			options = ImmutableThickOptions.builder()
					.moment(moment)			
					.blur(layerView.getOrDefault(LayerState.BLUR_KEY))
					.shadow(false)
					.reflectivityThreshold(layerView.getOrDefault(LayerState.REFLECTIVITY_THRESHOLD_KEY))
					.compositeAlgorithm(CompositeAlgorithm.valueOf(layerView.getOrDefault(LayerState.COMPOSITE_ALGO_LIVE_KEY)))
					.build();			
		} else if (ps.getType().equals(LiveProductSelection.LIVE_MAX)) {
			// MAX options carry the layer's minimum and maximum height bounds.
			options = ImmutableMaxOptions.builder()
					.moment(moment)			
					.blur(layerView.getOrDefault(LayerState.BLUR_KEY))
					.shadow(false)
					.minHeight(layerView.getOrDefault(LayerState.MAX_MIN_HEIGHT_KEY))
					.maxHeight(layerView.getOrDefault(LayerState.MAX_MAX_HEIGHT_KEY))
					.compositeAlgorithm(CompositeAlgorithm.valueOf(layerView.getOrDefault(LayerState.COMPOSITE_ALGO_LIVE_KEY)))
					.build();			
		} else {
			// Any live product type without a branch above throws, so adding a new type needs a
			// branch here.
			throw new IllegalStateException("Unknown live product type: "
					+ ps.getType());
		}
		// The key's color scale id comes from colorScale, which for the TOPS, BASE and THICK
		// branches is the HEIGHT scale rather than the one validated earlier.
		return ImmutableLiveRasterProductImageKey.builder()
				.scanKey(scanKey)
				.options(options)
				.rasterShape(getRasterShape(layerView, srs))
				.time(productTime.getTime())
				.colorScaleId(colorScale.getId())
				.isBaseProduct(baseLayer)
				.build();		
	}

	private ProductImageKey makePregenProductImageKey(PregenProductSelection ps,
			boolean baseLayer,
			ProductTime productTime,
			Srs srs,
			StructModelView layerView) throws ProductImageLoader.NotReadyException {

		// This is less than ideal; ideally, the product image key shouldn't need to be tied
		// to a some data type/units.
		SiteProductMetadata metadata = mapState.getSiteProductMetadata().getValue();
		// Metadata for this selection must exist, and getActive must return a scale for its data
		// type, since getId is called on the result directly.
		assertNotNull(metadata);
		final DataType dataType = metadata.getMetadata(ps).getDataType();
		final ColorScaleId colorScaleId =
				ColorScaleCache.INSTANCE.getActive(dataType).getId();
		
		// For CAPPIs, get the layer index
		PregenProductKey pregenProductKey = ps.getProductType().getValue().equals("CAPPI")
					? new PregenProductKey(ps, productTime.getTime(), 
							ImmutablePregenCappiOptions.builder().layerIndex(layerView.getOrDefault(LayerState.LAYER_INDEX_KEY)).build())
					: new PregenProductKey(ps, productTime.getTime());
		
		return ImmutablePregenProductImageKey.builder()
				.productKey(pregenProductKey)
				.srs(srs)
				.colorScaleId(colorScaleId)
				.isBaseProduct(baseLayer)
				.time(productTime.getTime())
				.build();
	}

	private ProductImageKey makePregenBoundedProductImageKey(PregenProductSelection ps, StructModelView layerView,
			DateTime productTime, Srs srs) throws ProductImageLoader.NotReadyException {
		
		assertNotNull(layerView.getOrDefault(LayerState.MAP_SIZE_KEY));
		assertNotNull(layerView.getOrDefault(LayerState.MAP_BOUNDING_BOX_KEY));

		// Vector pregen products are keyed by selection and time plus the current raster shape, so
		// a pan or resize yields a new key.
		return ImmutablePregenBoundedProductImageKey.builder()
				.productKey(new PregenProductKey(ps, productTime))
				.rasterShape(getRasterShape(layerView, srs))
				.time(productTime)
				.build();
	}

	private ProductImageKey makeLightningTimeSpanKey(LightningProductSelection productSelection, ProductTime productTime) {		
		DateTime time = productTime.getTime();
		// A network health selection gets its own key class, which keeps health reports separate
		// from time span data in isKeyGoodForUpdate and in LayerKeyLoader.
		if (ProductSelectionUtils.isLightningNetworkHealth(productSelection)) {
			return ImmutableLightningNetworkHealthLayerKey.builder()
					.time(time)
					.build();
		}
		
		return ImmutableLightningTimeSpanLayerKey.builder()
				.time(time)
				.build();
		
	}

	private ProductImageKey makeNonMapProductImageKey(PregenProductSelection ps, StructModelView layerView,
			DateTime productTime) throws ProductImageLoader.NotReadyException {
		// This first key only supplies the time; the returned key is rebuilt below with the
		// options attached.
		PregenProductKey productKey = new PregenProductKey(ps, productTime);
		RasterSize size = layerView.getOrDefault(LayerState.MAP_SIZE_KEY);
		
		// The map size is required because it becomes the non-map image size.
		assertNotNull(size);
		
		ProductOptions o = null;
		
		// VAD and VVP get options; any other non-map type leaves the options null.
		String productType = ps.getProductType().getValue();
		if(productType.equals("VAD")) {
			
			o = ImmutableVadOptions.builder()
					.maxVelocity(layerView.getOrDefault(LayerState.VAD_MAX_VELOCITY_KEY))
					.build();
		} else if(productType.equals("VVP")) {
			
			// The time-height flag picks between a time-height plot and a profile graph for VVP.
			boolean tm = layerView.getOrDefault(LayerState.VVP_TIME_HEIGHT_KEY);
			if(tm) {
				o = ImmutableVvpTimeHeightOptions.builder()
						.maxHeight(layerView.getOrDefault(LayerState.VVP_MAX_HEIGHT_KEY))
						.underlay(VvpTimeHeightOptions.UnderlayType.valueOf(layerView.getOrDefault(LayerState.VVP_UNDERLAY_KEY)))
						.thresholds(getVvpThresholds(layerView))
						.build();
			} else {
				// Bit mask of the graph curves to plot
				int plotMask = 0;
				if((boolean)(layerView.getOrDefault(LayerState.VVP_GRAPH_HVEL_KEY))) {
					plotMask |= 1;
				}
				if((boolean)(layerView.getOrDefault(LayerState.VVP_GRAPH_VVEL_KEY))) {
					plotMask |= 4;
				}
				if((boolean)(layerView.getOrDefault(LayerState.VVP_GRAPH_HDIR_KEY))) {
					plotMask |= 2;
				}
				if((boolean)(layerView.getOrDefault(LayerState.VVP_GRAPH_REFL_KEY))) {
					plotMask |= 8;
				}
				if((boolean)(layerView.getOrDefault(LayerState.VVP_GRAPH_RHOHV_KEY))) {
					plotMask |= 0x10;
				}
				
				o = ImmutableVvpGraphOptions.builder()
						.maxHeight(layerView.getOrDefault(LayerState.VVP_MAX_HEIGHT_KEY))
						.maxHvel(layerView.getOrDefault(LayerState.VVP_GRAPH_MAX_HVEL_KEY))
						.maxVvel(layerView.getOrDefault(LayerState.VVP_GRAPH_MAX_VVEL_KEY))
						.maxReflectivity(layerView.getOrDefault(LayerState.VVP_GRAPH_MAX_REFL_KEY))
						.minRhohv(layerView.getOrDefault(LayerState.VVP_GRAPH_MIN_RHOHV_KEY))
						.plotDataMask(plotMask)
						.thresholds(getVvpThresholds(layerView))
						.build();
			}
		}
		
		// The returned key takes its time from the first PregenProductKey and its size from the
		// layer's map size.
		return ImmutableNonMapProductImageKey.builder()
				.productKey(new PregenProductKey(ps.getSourceId(), ps.getProductType(), ps.getProductName(), productTime, o))
				.time(productKey.getTime())
				.size(size)
				.build();
	}
	
	private VvpThresholds getVvpThresholds(StructModelView layerView) {
		// Each threshold applies only when its flag is set; a cleared flag gives NaN for the
		// double limits and 0 for the minimum sample count. For example, with only the maximum
		// reflectivity flag set, every other double field is NaN and minVelocitySamples is 0.
		return ImmutableVvpThresholds.builder()
			.hvelStd((boolean)layerView.getOrDefault(LayerState.VVP_THR_IS_HVEL_STD_KEY) ?
					layerView.<Double>getOrDefault(LayerState.VVP_THR_HVEL_STD_KEY) : Double.NaN)
			.maxHvel((boolean)layerView.getOrDefault(LayerState.VVP_THR_IS_MAX_HVEL_KEY) ?
					layerView.<Double>getOrDefault(LayerState.VVP_THR_MAX_HVEL_KEY) : Double.NaN)
			.minHvel((boolean)layerView.getOrDefault(LayerState.VVP_THR_IS_MIN_HVEL_KEY) ?
					layerView.<Double>getOrDefault(LayerState.VVP_THR_MIN_HVEL_KEY) : Double.NaN)
			.maxVvel((boolean)layerView.getOrDefault(LayerState.VVP_THR_IS_MAX_VVEL_KEY) ?
					layerView.<Double>getOrDefault(LayerState.VVP_THR_MAX_VVEL_KEY) : Double.NaN)
			.maxReflectivity((boolean)layerView.getOrDefault(LayerState.VVP_THR_IS_MAX_REFL_KEY) ?
					layerView.<Double>getOrDefault(LayerState.VVP_THR_MAX_REFL_KEY) : Double.NaN)
			.minVelocitySamples((boolean)layerView.getOrDefault(LayerState.VVP_THR_IS_MIN_SAMPLES_KEY) ?
					layerView.<Integer>getOrDefault(LayerState.VVP_THR_MIN_SAMPLES_KEY) : 0)
			.build();
	}

	/**
	 * The callers that build raster shapes assert map size and bounding box beforehand, so both
	 * values here come from a set layer store.
	 */
	private RasterShape getRasterShape(StructModelView layerView, Srs srs) {
		return new RasterShape(
				layerView.<BoundingBox> getOrDefault(LayerState.MAP_BOUNDING_BOX_KEY),
				layerView.<RasterSize> getOrDefault(LayerState.MAP_SIZE_KEY),
				srs);
	}
}
