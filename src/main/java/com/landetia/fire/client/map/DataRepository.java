/*
 * Builds and hands out one cached, keyed loader for each kind of map data: pregenerated, live
 * raster, WMS, cross-section, motion-vector, non-map and bounded product images, plus fire events,
 * protected areas and lightning network health. Each loader fetches through an RPC service, an
 * image load or a WMS URL when a key is first asked for, and keeps the result up to a fixed cache
 * size. Site/product metadata and product time lists are polled through one shared PollerManager,
 * whose failures are first passed to the registered failure listeners. A repeating timer started
 * in the constructor purges the event-related caches and refetches the enabled protected areas.
 * The protected area loader is layered on the hit-id loader, which is layered on the event
 * service, and it filters ids against the cached enabled-area list.
 */
package com.landetia.fire.client.map;

import com.google.gwt.core.client.GWT;
import com.google.gwt.dom.client.ImageElement;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.fire.client.map.animation.MvfProductData;
import com.landetia.fire.client.map.animation.ProductData;
import com.landetia.fire.client.map.sites.SiteProductMetadata;
import com.landetia.fire.client.state.FireState;
import com.landetia.fire.client.state.LayerState;
import com.landetia.fire.colorscale.shared.dto.ColorScaleId;
import com.landetia.fire.mvf.shared.MotionVectorFieldProduct;
import com.landetia.fire.shared.dto.ActiveProtectedAreaLayerKey;
import com.landetia.fire.shared.dto.AdvectionDefaults;
import com.landetia.fire.shared.dto.CompositeScanKey;
import com.landetia.fire.shared.dto.CrossSectionProductImageKey;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.LightningNetworkHealthLayerKey;
import com.landetia.fire.client.lightning.LightningCache;
import com.landetia.fire.client.lightning.status.NetworkHealthReport;
import com.landetia.fire.shared.dto.EventLayerKey;
import com.landetia.fire.shared.dto.EventWithProtectedAreaIds;
import com.landetia.fire.shared.dto.LiveProductSelection;
import com.landetia.fire.shared.dto.LiveProductSpecificInfo;
import com.landetia.fire.shared.dto.LiveRasterProductImageKey;
import com.landetia.fire.shared.dto.LiveScanKey;
import com.landetia.fire.shared.dto.MomentLabel;
import com.landetia.fire.shared.dto.NonMapProductImage;
import com.landetia.fire.shared.dto.NonMapProductImageKey;
import com.landetia.fire.shared.dto.PregenBoundedProductImageKey;
import com.landetia.fire.shared.dto.PregenProductKey;
import com.landetia.fire.shared.dto.PregenProductSelection;
import com.landetia.fire.shared.dto.PregenProductSpecificInfo;
import com.landetia.fire.shared.dto.ProductImage;
import com.landetia.fire.shared.dto.ProductImageKey;
import com.landetia.fire.shared.dto.ProductImageKeySerialization;
import com.landetia.fire.shared.dto.ProductSelection;
import com.landetia.fire.shared.dto.ProductSpecificInfo;
import com.landetia.fire.shared.dto.ProductTime;
import com.landetia.fire.shared.dto.RasterShape;
import com.landetia.fire.shared.dto.ScanKey;
import com.landetia.fire.shared.dto.WmsLayerProductImageKey;
import com.landetia.fire.shared.dto.WmsLayerProductSelection;
import com.landetia.fire.shared.dto.protectedarea.ProtectedArea;
import com.landetia.fire.shared.dto.sitesproducts.SitesProducts;
import com.landetia.fire.shared.rpc.ClientFireEventService;
import com.landetia.fire.shared.rpc.ClientFireEventServiceImpl;
import com.landetia.fire.shared.rpc.ClientMotionVectorFieldService;
import com.landetia.fire.shared.rpc.ClientMotionVectorFieldServiceImpl;
import com.landetia.fire.shared.rpc.ClientProductTimesService;
import com.landetia.fire.shared.rpc.ClientProductTimesServiceImpl;
import com.landetia.fire.shared.rpc.ClientProtectedAreaService;
import com.landetia.fire.shared.rpc.ClientProtectedAreaServiceImpl;
import com.landetia.fire.shared.rpc.ClientRadarViewService;
import com.landetia.fire.shared.rpc.ClientRadarViewServiceImpl;
import com.landetia.fire.shared.util.ProductTypeDetails;
import com.landetia.fire.shared.util.eventsandalerts.EventTimeUtil;
import com.landetia.platform.core.shared.dto.GeoPoint;
import com.landetia.platform.core.shared.util.ValidatorUtils;
import com.landetia.platform.storemodel.client.ListRef;
import com.landetia.platform.webui.mapviewcontext.api.resource.Layer;
import com.landetia.wx.common.shared.SharedUtil;
import com.landetia.wx.webcomp.common.CachedDataLoader;
import com.landetia.wx.webcomp.common.ClientLog;
import com.landetia.wx.webcomp.common.SimpleAsyncCallback;
import com.landetia.wx.webcomp.common.polling.PollLoader;
import com.landetia.wx.webcomp.common.polling.PollResultListener;
import com.landetia.wx.webcomp.common.polling.PollerManager;
import com.landetia.wx.webcomp.common.polling.PollerRegistration;
import com.landetia.wx.webcomp.common.polling.SimplePollFailureHandler;
import com.landetia.wx.webcomp.widgets.ImageLoadUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

public final class DataRepository {

  /**
   * Poll period of both metadata loaders, in milliseconds (60,000 ms).
   */
  private static final int METADATA_FETCH_INTERVAL = 60 * 1000; // 60 seconds
  /**
   * Product time lists are polled every 10,000 ms, six times as often as metadata.
   */
  private static final int PRODUCT_TIMES_FETCH_INTERVAL = 10 * 1000; // 10 seconds

  /**
   * Period of the constructor's timer that purges the event caches and refetches the enabled
   * protected areas.
   */
  private static final int EVENT_AND_AREAS_REFRESH_INTERVAL = 45 * 1000; // 45 seconds
  /**
   * Shared by every loader registered through the add...Listener methods; built in the constructor
   * so its failure handler can reach failureListeners.
   */
  private final PollerManager poller;

  private final ClientProductTimesService productTimesService = new ClientProductTimesServiceImpl();
  private final ClientRadarViewService radarViewService = new ClientRadarViewServiceImpl();

  private final ClientMotionVectorFieldService mvfService =
      new ClientMotionVectorFieldServiceImpl();
  private final ClientProtectedAreaService protectedAreaService =
      new ClientProtectedAreaServiceImpl();
  private final ClientFireEventService eventService = new ClientFireEventServiceImpl();

  /**
   * Capacity passed to the image-heavy loaders (pregen, live, cross-section, bounded); the others
   * use SMALL_CACHE_SIZE.
   */
  private static final int LARGE_CACHE_SIZE = 4000;
  private static final int SMALL_CACHE_SIZE = 1200;

  /**
   * SitesProductsTimestamp.get() is read inside the lambda, so each fetch sends the timestamp
   * current at request time rather than at construction.
   */
  private final CachedDataLoader<ProductImageKey, ProductImage> pregenProductImageLoader =
      new CachedDataLoader<>(
          (key, callback) -> radarViewService.getProductImage(
              key, SitesProductsTimestamp.get(), callback),
          LARGE_CACHE_SIZE);

  private final CachedDataLoader<LiveRasterProductImageKey, ProductData> liveProductImageLoader =
      createLiveProductDataLoader();

  private final CachedDataLoader<EventLayerKey, List<EventWithProtectedAreaIds>> eventDataLoader =
      createEventDataLoader();

  /**
   * The lambda built here reads hitProtectedAreaIdLoader only when data is requested, by which
   * time that later field has been initialised.
   */
  private final CachedDataLoader<ActiveProtectedAreaLayerKey, Set<ProtectedArea>>
      protectedAreaLoader = createProtectedAreaLoader();

  private final CachedDataLoader<TimeRange, Set<Long>> hitProtectedAreaIdLoader =
      createHitProtectedAreaIdLoader();

  private final CachedDataLoader<WmsLayerProductImageKey, ImageElement> wmsImageLoader =
      createWmsImageLoader();

  private final CachedDataLoader<CrossSectionProductImageKey, ImageElement> crossSectionImageLoader =
      createCrossSectionImageLoader();

  private final CachedDataLoader<PregenBoundedProductImageKey, MvfProductData> mvfImageLoader =
      createMvfImageLoader();

  private final CachedDataLoader<NonMapProductImageKey, ProductData> nonMapImageLoader =
      createNonMapImageLoader();

  private final CachedDataLoader<PregenBoundedProductImageKey, ProductData> boundedImageLoader =
      createBoundedImageLoader();

  /**
   * The key contributes only its time to the request; the report itself comes from the
   * LightningCache singleton.
   */
  private final CachedDataLoader<LightningNetworkHealthLayerKey, NetworkHealthReport> lightningNetworkHealthLoader =
      new CachedDataLoader<>((key, callback) -> LightningCache.getInstance().getNetworkHealthProduct(key.getTime(), callback),
          SMALL_CACHE_SIZE);

  /**
   * Called one after another, in registration order, on each poll failure; entries are removed
   * through the registration returned by addFailureListener.
   */
  private final List<Callable<Void>> failureListeners = new ArrayList<>();
  /**
   * Layer list the WMS loader searches by name to find each layer's server URL.
   */
  private List<Layer> databaseLayers;
  /**
   * Replaced as a whole on each successful refetch and empty until the first one; the protected
   * area loader filters hit ids against whichever list is here when the ids arrive.
   */
  private List<ProtectedArea> cachedEnabledProtectedAreas = new ArrayList<>();

  /**
   * Last time count seen by maybeClearFutureTimes for each loader family; they start at 0, so the
   * first call with a non-zero count purges.
   */
  private int pregenNumTimes;
  private int liveNumTimes;
  private int nonMapNumTimes;
  private int boundedNumTimes;

  public DataRepository(List<Layer> databaseLayers) {
    this.databaseLayers = databaseLayers;
    poller = new PollerManager(new SimplePollFailureHandler() {
      @Override
      public void onFailure(Throwable caught) {
        // Each listener runs inside its own try block, so one that throws is logged and the rest,
        // and the default handling below, still run.
        for (Callable<Void> failureListener : failureListeners) {
          try {
            failureListener.call();
          } catch (Exception e) {
            ClientLog.info("FailureListener failed");
          }
        }
        super.onFailure(caught);
      }
    });

    // Fetches once right away; otherwise the list would stay empty until the first timer tick 45
    // seconds later.
    retrieveLatestEnabledProtectedAreas();
    Timer timer = new Timer() {
      @Override
      public void run() {
        // Purging first means any lookup before the refetch returns is recomputed from fresh
        // events; the refetch purges the protected area loader once more when it succeeds.
        clearEventCaches();
        retrieveLatestEnabledProtectedAreas();
      }
    };
    timer.scheduleRepeating(EVENT_AND_AREAS_REFRESH_INTERVAL);
  }

  /**
   * The returned registration comes from the shared poller; each poll reloads metadata for the
   * sites and products through getSitesAndProducts.
   */
  public PollerRegistration addMetadataListener(PollResultListener<SiteProductMetadata> listener) {
    PollLoader<SiteProductMetadata> loader =
        new PollLoader<SiteProductMetadata>("metadata", METADATA_FETCH_INTERVAL, true) {
          @Override
          public void load(AsyncCallback<SiteProductMetadata> callback) {
            getSitesAndProducts(callback);
          }
        };
    return poller.register(loader, listener);
  }

  /**
   * Same as addMetadataListener but polls the full site and product list under the loader name
   * "allMetadata".
   */
  public PollerRegistration addAllMetadataListener(PollResultListener<SiteProductMetadata> listener) {
    PollLoader<SiteProductMetadata> loader =
        new PollLoader<SiteProductMetadata>("allMetadata", METADATA_FETCH_INTERVAL, true) {
          @Override
          public void load(AsyncCallback<SiteProductMetadata> callback) {
            getAllSitesAndProducts(callback);
          }
        };
    return poller.register(loader, listener);
  }

  /**
   * The product selection itself is passed as the poll loader's identifier; each poll asks for the
   * times of that selection.
   */
  public PollerRegistration addProductTimesListener(final ProductSelection productSelection,
      PollResultListener<List<ProductTime>> listener) {
    PollLoader<List<ProductTime>> loader =
        new PollLoader<List<ProductTime>>(productSelection, PRODUCT_TIMES_FETCH_INTERVAL,
            false) {

          @Override
          public void load(AsyncCallback<List<ProductTime>> callback) {
            // The window is read on every poll, so changes to the map's start or end time take
            // effect on the next poll without registering again.
            DateTime start = FireState.getInstance().getMapState().getStartTime().getValue();
            DateTime end = FireState.getInstance().getMapState().getEndTime().getValue();
            // The future-times variant is used only when the top map layer qualifies, as decided
            // by shouldRequestFutureTimes.
            if (shouldRequestFutureTimes()) {
              productTimesService.getProductTimesWithFutureTimes(productSelection, start, end,
                  callback);
            } else {
              productTimesService.getProductTimes(productSelection, start, end, callback);
            }
          }
        };
    return poller.register(loader, listener);
  }

  /**
   * One-off fetch outside the polling cycle, converted to SiteProductMetadata like the polled
   * results.
   */
  void getMetadataNow(final SimpleAsyncCallback<SiteProductMetadata> callback) {
    getSitesAndProducts(callback);
  }

  public void getAllMetadataNow(final SimpleAsyncCallback<SiteProductMetadata> callback) {
    getAllSitesAndProducts(callback);
  }

  /**
   * Fetches all sites and products with composites left out, wrapped by the same
   * SitesProducts-to-metadata adapter.
   */
  public void getDataFlowAlertFilteredMetadata(final SimpleAsyncCallback<SiteProductMetadata> callback) {
    radarViewService.getAllSitesAndProductsFilteredNoComposites(createSitesProductsAsyncCallback(callback));
  }

  /**
   * Purges a loader's future products only when the requested count differs from the last one
   * stored for that family. For example, a regular pregen map selection with count 6 after 4
   * purges pregenProductImageLoader and stores 6; a second call with 6 does nothing. Non-map types
   * are tested first, on getProductType; vector and MVF types are tested on getType. MVF
   * selections and LIVE_MAX live selections purge nothing.
   */
  public void maybeClearFutureTimes(final ProductSelection selection, int numberOfTimes) {
    if (selection instanceof PregenProductSelection) {
      PregenProductSelection pps = (PregenProductSelection) selection;
      if (ProductTypeDetails.isNonMapType(pps.getProductType())) {
        // non-map product
        if (numberOfTimes != nonMapNumTimes) {
          nonMapImageLoader.purgeFutureProducts();
          nonMapNumTimes = numberOfTimes;
        }
      } else if (ProductTypeDetails.isVectorType(pps.getType())) {
        // vector product
        if (numberOfTimes != boundedNumTimes) {
          boundedImageLoader.purgeFutureProducts();
          boundedNumTimes = numberOfTimes;
        }
      } else if (!ProductTypeDetails.isMvfType(pps.getType())) {
        // regular pregen product
        if (numberOfTimes != pregenNumTimes) {
          pregenProductImageLoader.purgeFutureProducts();
          pregenNumTimes = numberOfTimes;
        }
      }
    } else if (selection instanceof LiveProductSelection) {
      LiveProductSelection lps = (LiveProductSelection) selection;
      if (!lps.getType().equals(LiveProductSelection.LIVE_MAX)) {
        // live product
        if (numberOfTimes != liveNumTimes) {
          // A live count change purges both the live raster loader and the cross-section loader.
          liveProductImageLoader.purgeFutureProducts();
          crossSectionImageLoader.purgeFutureProducts();
          liveNumTimes = numberOfTimes;
        }
      }
    }
  }


  /**
   * Returns the list object held at the moment of the call; a later refetch swaps in a new list,
   * which callers see only by calling again.
   */
  public List<ProtectedArea> getCachedEnabledProtectedAreas() {
    return cachedEnabledProtectedAreas;
  }


  /**
   * On success the new list replaces the old one and every cached protected-area set is dropped,
   * so later lookups are matched against the new list. The failure path is not overridden here, so
   * a failed fetch leaves the previous list in place.
   */
  private void retrieveLatestEnabledProtectedAreas() {
    protectedAreaService.getEnabled(new SimpleAsyncCallback<List<ProtectedArea>>() {
      @Override
      public void onSuccess(List<ProtectedArea> result) {
        cachedEnabledProtectedAreas = result;
        protectedAreaLoader.purgeAllData();
      }
    });
  }


  /**
   * The enabled-area list is kept as it is until the refetch replaces it. Until then, the
   * protected area loader matches against the previous enabled areas.
   */
  private void clearEventCaches() {
    // The hit-id sets are purged together with the protected areas built from them; otherwise a
    // fresh protected-area lookup would reuse old id sets.
    eventDataLoader.purgeAllData();
    protectedAreaLoader.purgeAllData();
    hitProtectedAreaIdLoader.purgeAllData();
  }

  private void getSitesAndProducts(AsyncCallback<SiteProductMetadata> callback) {
    radarViewService.getSitesAndProducts(createSitesProductsAsyncCallback(callback));
  }

  private void getAllSitesAndProducts(AsyncCallback<SiteProductMetadata> callback) {
    radarViewService.getAllSitesAndProducts(createSitesProductsAsyncCallback(callback));
  }

  /**
   * Wraps each SitesProducts result in a new SiteProductMetadata; failures are passed to the given
   * callback unchanged.
   */
  private AsyncCallback<SitesProducts> createSitesProductsAsyncCallback(
      final AsyncCallback<SiteProductMetadata> callback) {
    return new AsyncCallback<SitesProducts>() {
      @Override
      public void onFailure(Throwable caught) {
        callback.onFailure(caught);
      }

      @Override
      public void onSuccess(SitesProducts result) {
        callback.onSuccess(new SiteProductMetadata(result));
      }
    };
  }

  /**
   * Looks only at the first layer in the map state. With no layers, or no image key on that layer,
   * it returns false. Any image key that is not a live raster key returns true. A live key returns
   * true only when the layer's moment maps to a data type in the nowcasting-allowed set; with no
   * moment it returns false.
   */
  private boolean shouldRequestFutureTimes() {
    ListRef layers = FireState.getInstance().getMapState().getLayers();
    if (layers.isEmpty()) {
      return false;
    }

    // Whatever sits under PRODUCT_IMAGE_KEY_KEY must be a ProductImageKey, or this assignment throws.
    ProductImageKey imageKey = layers.getRef(0)
        .getValueRef(LayerState.PRODUCT_IMAGE_KEY_KEY).getValue();
    if (imageKey == null) {
      return false;
    }

    if (!(imageKey instanceof LiveRasterProductImageKey)) {
      return true;
    }

    String momentStr = layers.getRef(0).getValueRef(LayerState.MOMENT_KEY).getValue();
    if (momentStr == null) {
      return false;
    }

    // Example: a live layer whose moment label's data type is missing from AdvectionDefaults'
    // allowed set gets plain product times without future ones.
    return AdvectionDefaults.getNowcastingAllowedDataTypes()
        .contains(MomentLabel.valueOf(momentStr).getDataType());
  }

  /**
   * The getters return the single loader instances held here, so purges done by this class affect
   * every caller.
   */
  public CachedDataLoader<ProductImageKey, ProductImage> getPregenProductImageLoader() {
    return pregenProductImageLoader;
  }

  public CachedDataLoader<LiveRasterProductImageKey, ProductData> getLiveProductImageLoader() {
    return liveProductImageLoader;
  }

  public CachedDataLoader<EventLayerKey, List<EventWithProtectedAreaIds>> getEventDataLoader() {
    return eventDataLoader;
  }

  public CachedDataLoader<ActiveProtectedAreaLayerKey, Set<ProtectedArea>> getProtectedAreaLoader() {
    return protectedAreaLoader;
  }


  public CachedDataLoader<TimeRange, Set<Long>> getHitProtectedAreaIdLoader() {
    return hitProtectedAreaIdLoader;
  }

  public CachedDataLoader<WmsLayerProductImageKey, ImageElement> getWmsImageLoader() {
    return wmsImageLoader;
  }

  public CachedDataLoader<CrossSectionProductImageKey, ImageElement> getCrossSectionImageLoader() {
    return crossSectionImageLoader;
  }

  public CachedDataLoader<PregenBoundedProductImageKey, MvfProductData> getMvfImageLoader() {
    return mvfImageLoader;
  }

  public CachedDataLoader<NonMapProductImageKey, ProductData> getNonMapImageLoader() {
    return nonMapImageLoader;
  }

  public CachedDataLoader<PregenBoundedProductImageKey, ProductData> getBoundedImageLoader() {
    return boundedImageLoader;
  }

  /** Network health reports of the lightning network, from the lightning web socket's cache. */
  public CachedDataLoader<LightningNetworkHealthLayerKey, NetworkHealthReport> getLightningNetworkHealthLoader() {
    return lightningNetworkHealthLoader;
  }

  /**
   * A null listener is rejected up front. Registering the same listener twice adds it twice, and
   * each returned registration removes one occurrence through List.remove.
   */
  HandlerRegistration addFailureListener(Callable<Void> listener) {
    if (listener == null) {
      throw new IllegalArgumentException("listener is null");
    }
    failureListeners.add(listener);
    return () -> failureListeners.remove(listener);
  }

  /**
   * Requests product info and the WMS image at the same time. Whichever request succeeds second
   * finds the other result already stored, builds the ProductData and reports success. If the
   * image arrives first, its callback only stores the element, and the info callback completes the
   * result later.
   */
  private CachedDataLoader<LiveRasterProductImageKey, ProductData> createLiveProductDataLoader() {
    return new CachedDataLoader<>((key, callback) -> {
      // The serialized key doubles as the WMS layer name in the GetMap URL.
      String layerName = ProductImageKeySerialization.writeLiveRasterProductImageKey(key);
      String url =
          WmsUrlUtils.makeWmsGetMapUrl(layerName, key.getRasterShape(), SitesProductsTimestamp.get());

      // One-element arrays act as mutable holders because the anonymous callbacks can only capture
      // effectively final locals.
      final ProductSpecificInfo[] info = {null};
      final ImageElement[] element = {null};

      radarViewService.getProductInfoForScan(key.getScanKey(), SitesProductsTimestamp.get(),
          new SimpleAsyncCallback<ProductSpecificInfo>() {
            @Override
            public void onFailure(Throwable caught) {
              // A failure is logged, reported to the loader callback and also passed to GWT's
              // uncaught exception handler.
              ClientLog.error("Error requesting product specific info for " + key.toString());
              callback.onFailure(caught);
              GWT.getUncaughtExceptionHandler().onUncaughtException(caught);
            }

            @Override
            public void onSuccess(ProductSpecificInfo productSpecificInfo) {
              ValidatorUtils.validateNotNull(productSpecificInfo, "product specific info for "
                  + key.toString() + " was unexpectedly null");
              info[0] = productSpecificInfo;
              if (element[0] != null) {
                ProductData result = new ProductData();
                result.productInfo = info[0];
                result.imageElement = element[0];
                // The cast requires that scan info for a live key is a LiveProductSpecificInfo;
                // any other type throws ClassCastException here.
                LiveProductSpecificInfo lpsi = (LiveProductSpecificInfo) productSpecificInfo;
                // The future flag comes from the product info, letting maybeClearFutureTimes purge
                // these cached entries later.
                result.isFutureProduct = lpsi.isFutureProduct();
                callback.onSuccess(result);
              }
            }
          });

      ImageLoadUtils.loadImage(url, new AsyncCallback<ImageElement>() {
        @Override
        public void onFailure(Throwable caught) {
          ClientLog.error("Error requesting WMS url " + url);
          callback.onFailure(caught);
          GWT.getUncaughtExceptionHandler().onUncaughtException(caught);
        }

        @Override
        public void onSuccess(ImageElement imageElement) {
          ValidatorUtils.validateNotNull(imageElement,
              "image fetched from WMS (url " + url + ") was unexpectedly null");
          element[0] = imageElement;
          // Success is reported here only if product info has already arrived; otherwise the info
          // callback finishes the result.
          if (info[0] != null) {
            ProductData result = new ProductData();
            result.productInfo = info[0];
            result.imageElement = element[0];
            LiveProductSpecificInfo productSpecificInfo =
                (LiveProductSpecificInfo) result.productInfo;
            result.isFutureProduct = productSpecificInfo.isFutureProduct();
            callback.onSuccess(result);
          }
        }
      });
    }, LARGE_CACHE_SIZE);
  }

  private CachedDataLoader<EventLayerKey, List<EventWithProtectedAreaIds>> createEventDataLoader() {
    return new CachedDataLoader<>((key, callback) -> {
      // The event window for the key's time is computed by EventTimeUtil; the hit-id loader below
      // is keyed by the same kind of window.
      DateTime start = EventTimeUtil.getStart(key.getTime());
      DateTime end = EventTimeUtil.getEnd(key.getTime());

      eventService.getCachedEvents(start, end,
          new SimpleAsyncCallback<List<EventWithProtectedAreaIds>>() {
            @Override
            public void onSuccess(List<EventWithProtectedAreaIds> result) {
              // The list from the event service is cached as received.
              callback.onSuccess(result);
            }
          });
    }, SMALL_CACHE_SIZE);
  }

  private CachedDataLoader<ActiveProtectedAreaLayerKey, Set<ProtectedArea>> createProtectedAreaLoader() {
    // A hit id counts only if it matches an area in cachedEnabledProtectedAreas as it is when the
    // ids arrive. If that list is still empty, for example right after construction, the empty
    // result is cached until the next purge.
    return new CachedDataLoader<>((key, callback) -> {
      // Builds the same start and end window as the event loader, so both see events from the same
      // period for one key time.
      DateTime start = EventTimeUtil.getStart(key.getTime());
      DateTime end = EventTimeUtil.getEnd(key.getTime());
      hitProtectedAreaIdLoader.getData(new TimeRange(start, end),
          new SimpleAsyncCallback<Set<Long>>() {
            @Override
            public void onSuccess(Set<Long> hitProtectedAreaIds) {
              Set<ProtectedArea> hitProtectedAreas = new HashSet<>();
              // Example: hit ids {3, 7} with enabled areas whose ids are 3 and 5 give a set
              // holding only area 3; id 7 is dropped because it is not enabled.
              for (Long id : hitProtectedAreaIds) {
                // see if id is an enabled protected area
                for (ProtectedArea protectedArea : cachedEnabledProtectedAreas) {
                  if (id.equals(protectedArea.getId())) {
                    hitProtectedAreas.add(protectedArea);
                  }
                }
              }
              callback.onSuccess(hitProtectedAreas);
            }
          });
    }, SMALL_CACHE_SIZE);
  }

  private CachedDataLoader<TimeRange, Set<Long>> createHitProtectedAreaIdLoader() {
    // Fetches events for the range and reduces them to the set of protected area ids they hit.
    return new CachedDataLoader<>((range, callback) -> {
      eventService.getCachedEvents(range.getStart(), range.getEnd(),
          new SimpleAsyncCallback<List<EventWithProtectedAreaIds>>() {
            @Override
            public void onSuccess(List<EventWithProtectedAreaIds> result) {
              // summarize protected areas ids hit by the events
              Set<Long> areaIds = new HashSet<>();
              // A null event list is treated like an empty one and yields an empty id set.
              if (result != null) {
                for (EventWithProtectedAreaIds event : result) {
                  // Events with a null or empty id list are skipped. Ids from all other events are
                  // merged, so events hitting [1, 2] and [2, 4] give {1, 2, 4}.
                  if (event.getProtectedAreaIds() != null && !event.getProtectedAreaIds().isEmpty()) {
                    Set<Long> eventAreaIds = new HashSet<Long>(event.getProtectedAreaIds());
                    areaIds.addAll(eventAreaIds);
                  }
                }
              }
              callback.onSuccess(areaIds);
            }
          });
    }, SMALL_CACHE_SIZE);
  }

  private CachedDataLoader<WmsLayerProductImageKey, ImageElement> createWmsImageLoader() {
    // Builds a time-specific GetMap URL against the server listed for the selection's layer in
    // databaseLayers, then loads it as an image.
    return new CachedDataLoader<>((key, callback) -> {
      WmsLayerProductSelection selection = key.getProductSelection();
      // The raster shape is derived from the whole key by WmsUrlUtils, not read directly from the
      // selection.
      RasterShape rs = WmsUrlUtils.getRasterShapeForWmsUrl(key);
      Layer layer = MapUtils.getLayerByName(databaseLayers, selection.getLayerName());
      String wmsUrl = layer.getServer().getOnlineResource().getHref();
      String url = WmsUrlUtils.makeWmsGetMapUrlWithTime(wmsUrl, selection.getLayerName(), rs,
          key.getTime(), SitesProductsTimestamp.get());

      // The loader's callback is handed to the image load directly, so the result and any failure
      // go straight back.
      ImageLoadUtils.loadImage(url, callback);
    }, SMALL_CACHE_SIZE);
  }


  private CachedDataLoader<CrossSectionProductImageKey, ImageElement> createCrossSectionImageLoader() {
    return new CachedDataLoader<>((key, callback) -> {
      // Flattens the line's points into x,y,x,y order; for example, points (1.5, 2.0) and (3.0,
      // 4.0) become "1.5,2.0,3.0,4.0" in the line parameter.
      final List<String> coordinateList = new ArrayList<String>();
      for (GeoPoint point : key.getPoints()) {
        coordinateList.add(Double.toString(point.getX()));
        coordinateList.add(Double.toString(point.getY()));
      }

      ScanKey scanKey = key.getScanKey();
      final String scanId;
      final String scanHash;
      // Composite scans send the literal scan id "COMPOSITE" with their own hash; live scans send
      // their own id and hash.
      if (scanKey instanceof CompositeScanKey) {
        scanId = "COMPOSITE";
        scanHash = ((CompositeScanKey) scanKey).getScanHash();
      } else if (scanKey instanceof LiveScanKey) {
        scanId = ((LiveScanKey) scanKey).getScanId();
        scanHash = ((LiveScanKey) scanKey).getScanHash();
      } else {
        // Any other scan key type returns from the lambda without calling the callback or loading
        // anything.
        return;
      }

      // A missing colour scale id is sent as an empty colorScaleId value rather than leaving the
      // parameter out.
      ColorScaleId colorScaleId = key.getColorScaleId();
      // @formatter:off
      String url =
          "focus-webapp/api/v2/cross-section/cross-section?" + "sourceId=" + scanKey.getSourceId().getValue() + "&" + "taskName="
              + scanKey.getTaskName() + "&" + "scanId=" + scanId + "&" + "scanHash=" + scanHash + "&"
              + "time=" + scanKey.getTime() + "&" + "srs=" + key.getSrs().getValue() + "&"
              + "colorScaleId="
              + (colorScaleId == null ? "" : colorScaleId.getValue()) + "&"
              + "moment=" + key.getMoment() + "&" + "width="
              + key.getRasterSize().getWidth() + "&" + "height="
              + key.getRasterSize().getHeight() + "&" + "minAlt="
              + key.getMinAltitude() + "&" + "maxAlt="
              + key.getMaxAltitude() + "&" + "algoType="
              + key.getCompositeAlgorithm() + "&" + "line="
              + SharedUtil.join(coordinateList, ",") + "&" + "timestamp="
              + SitesProductsTimestamp.get().toString();
      // @formatter:on

      ImageLoadUtils.loadImage(url, callback);
    }, LARGE_CACHE_SIZE);
  }

  private CachedDataLoader<PregenBoundedProductImageKey, MvfProductData> createMvfImageLoader() {
    return new CachedDataLoader<>((key, callback) -> {
      // Copies the vector components, special product data and bounding box of the returned field
      // into a new MvfProductData.
      mvfService.getProduct(key, new SimpleAsyncCallback<MotionVectorFieldProduct>() {
        @Override
        public void onSuccess(MotionVectorFieldProduct motionVectorFieldProduct) {
          MvfProductData mvfProductData = new MvfProductData();
          mvfProductData.u = motionVectorFieldProduct.getU();
          mvfProductData.v = motionVectorFieldProduct.getV();
          mvfProductData.specialProductData = motionVectorFieldProduct.getSpecialProductData();
          mvfProductData.productBoundingBox = motionVectorFieldProduct.getBoundingBox();
          callback.onSuccess(mvfProductData);
        }
      });
    }, SMALL_CACHE_SIZE);
  }

  /**
   * Two steps in sequence: the service returns the image as a base64 string plus metadata, then
   * that string is loaded as the image source.
   */
  private CachedDataLoader<NonMapProductImageKey, ProductData> createNonMapImageLoader() {
    return new CachedDataLoader<>((key, callback) -> {
      radarViewService.getNonMapProductImage(key, new AsyncCallback<NonMapProductImage>() {
        @Override
        public void onFailure(Throwable caught) {
          callback.onFailure(caught);
          // The failure is reported to the loader callback and also to GWT's uncaught exception
          // handler.
          GWT.getUncaughtExceptionHandler().onUncaughtException(caught);
        }

        @Override
        public void onSuccess(final NonMapProductImage result) {
          ImageLoadUtils.loadImage(
              result.getBase64String(), new SimpleAsyncCallback<ImageElement>() {
                @Override
                public void onSuccess(ImageElement imageElement) {
                  // Colour scale and product info are copied from the service result only once the
                  // image element has loaded, so the cached ProductData is complete.
                  ProductData pd = new ProductData();
                  pd.colorScale = result.getColorScale();
                  pd.productInfo = result.getProductSpecificInfo();
                  pd.imageElement = imageElement;
                  callback.onSuccess(pd);
                }
              });
        }
      });
    }, SMALL_CACHE_SIZE);
  }

  /**
   * Runs the same parallel info-and-image pattern as the live loader, but the ProductData object
   * itself holds the shared state: a non-null field marks the side that has finished.
   */
  private CachedDataLoader<PregenBoundedProductImageKey, ProductData> createBoundedImageLoader() {

    return new CachedDataLoader<>((key, callback) -> {
      PregenProductKey pk = key.getProductKey();
      String layerName = ProductImageKeySerialization.writePregenProductKey(pk);
      String url =
          WmsUrlUtils.makeWmsGetMapUrl(layerName, key.getRasterShape(), SitesProductsTimestamp.get());
      ProductData pd = new ProductData();
      radarViewService.getProductInfo(pk, SitesProductsTimestamp.get(),
          new SimpleAsyncCallback<ProductSpecificInfo>() {
            @Override
            public void onFailure(Throwable caught) {
              callback.onFailure(caught);
              GWT.getUncaughtExceptionHandler().onUncaughtException(caught);
            }

            @Override
            public void onSuccess(ProductSpecificInfo result) {
              pd.productInfo = result;
              // The colour scale is filled in only when the info is pregen-specific; for other
              // info types it stays unset.
              if (result instanceof PregenProductSpecificInfo) {
                pd.colorScale = ((PregenProductSpecificInfo) result).getColorScale();
              }
              // Success is reported here only if the image has already loaded; otherwise the image
              // callback reports it.
              if (pd.imageElement != null) {
                callback.onSuccess(pd);
              }
            }
          });

      ImageLoadUtils.loadImage(url, new AsyncCallback<ImageElement>() {
        @Override
        public void onFailure(Throwable caught) {
          ClientLog.error("Error requesting WMS url " + url);
          callback.onFailure(caught);
          GWT.getUncaughtExceptionHandler().onUncaughtException(caught);
        }

        @Override
        public void onSuccess(ImageElement imageElement) {
          pd.imageElement = imageElement;
          // Example: if the info arrives first, its callback stores productInfo and waits, and
          // this callback then sees it set and reports success.
          if (pd.productInfo != null) {
            callback.onSuccess(pd);
          }
        }
      });
    }, LARGE_CACHE_SIZE);
  }
}
