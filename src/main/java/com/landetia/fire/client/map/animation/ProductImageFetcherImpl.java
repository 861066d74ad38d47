/*
 * Routes each product image key to the loader that serves its kind of data and turns that loader's
 * result into a FetchCallback success or failure. The ten loaders are taken from the
 * DataRepository once, at construction. fetch and prefetch test key types in the same order, so a
 * key matching more than one listed type is handled by the first branch it matches. Lightning
 * time-span keys skip the loaders and go to the LightningCache singleton, which is also the only
 * source isProductDataAvailable checks. Every loader failure is reported to the caller first and
 * then passed to GWT's uncaught exception handler.
 */
package com.landetia.fire.client.map.animation;

import com.google.gwt.core.client.GWT;
import com.google.gwt.dom.client.ImageElement;
import com.landetia.fire.client.lightning.LightningAvailableCallback;
import com.landetia.fire.client.lightning.LightningCache;
import com.landetia.fire.client.lightning.status.NetworkHealthReport;
import com.landetia.fire.client.map.DataRepository;
import com.landetia.fire.shared.dto.ActiveProtectedAreaLayerKey;
import com.landetia.fire.shared.dto.CrossSectionProductImageKey;
import com.landetia.fire.shared.dto.EventLayerKey;
import com.landetia.fire.shared.dto.EventWithProtectedAreaIds;
import com.landetia.fire.shared.dto.LightningNetworkHealthLayerKey;
import com.landetia.fire.shared.dto.LightningTimeSpanLayerKey;
import com.landetia.fire.shared.dto.LiveRasterProductImageKey;
import com.landetia.fire.shared.dto.MaxOptions;
import com.landetia.fire.shared.dto.NonMapProductImageKey;
import com.landetia.fire.shared.dto.PregenBoundedProductImageKey;
import com.landetia.fire.shared.dto.PregenProductImageKey;
import com.landetia.fire.shared.dto.ProductImage;
import com.landetia.fire.shared.dto.ProductImageKey;
import com.landetia.fire.shared.dto.WmsLayerProductImageKey;
import com.landetia.fire.shared.dto.protectedarea.ProtectedArea;
import com.landetia.fire.shared.util.ProductTypeDetails;
import com.landetia.wx.webcomp.common.CachedDataLoader;
import com.landetia.wx.webcomp.common.ClientLog;
import com.landetia.wx.webcomp.common.SimpleAsyncCallback;
import com.landetia.wx.webcomp.widgets.ImageLoadUtils;

import java.util.List;
import java.util.Set;

/**
 * Fetch product images in an efficient manner, using the unified data load
 * infrastructure.
 */
public class ProductImageFetcherImpl implements ProductImageFetcher {

	/**
	 * Declared over the general ProductImageKey because it serves both PregenProductImageKey and
	 * LiveRasterProductImageKey with MaxOptions; its raw ProductImage results are decoded by
	 * wrapFetchCallbackForImage.
	 */
	private final CachedDataLoader<ProductImageKey, ProductImage> pregenProductImageLoader;
	private final CachedDataLoader<LiveRasterProductImageKey, ProductData> liveProductDataLoader;
	private final CachedDataLoader<EventLayerKey, List<EventWithProtectedAreaIds>> eventDataLoader;
	private final CachedDataLoader<ActiveProtectedAreaLayerKey, Set<ProtectedArea>> protectedAreaLoader;
	private final CachedDataLoader<WmsLayerProductImageKey, ImageElement> wmsImageLoader;
	private final CachedDataLoader<CrossSectionProductImageKey, ImageElement> crossSectionImageLoader;
	/**
	 * Shares its key type with boundedImageLoader; fetch and prefetch pick between the two with
	 * ProductTypeDetails.isMvfType on the key's product type.
	 */
	private final CachedDataLoader<PregenBoundedProductImageKey, MvfProductData> mvfImageLoader;
	private final CachedDataLoader<NonMapProductImageKey, ProductData> nonMapImageLoader;
	private final CachedDataLoader<PregenBoundedProductImageKey, ProductData> boundedImageLoader;
	private final CachedDataLoader<LightningNetworkHealthLayerKey, NetworkHealthReport> netHealthLoader;
	
	public ProductImageFetcherImpl(DataRepository dataRepository) {
		pregenProductImageLoader = dataRepository.getPregenProductImageLoader();
		liveProductDataLoader = dataRepository.getLiveProductImageLoader();
		eventDataLoader = dataRepository.getEventDataLoader();
		protectedAreaLoader = dataRepository.getProtectedAreaLoader();
		wmsImageLoader = dataRepository.getWmsImageLoader();
		crossSectionImageLoader = dataRepository.getCrossSectionImageLoader();
		mvfImageLoader = dataRepository.getMvfImageLoader();
		nonMapImageLoader = dataRepository.getNonMapImageLoader();
		boundedImageLoader = dataRepository.getBoundedImageLoader();
		netHealthLoader = dataRepository.getLightningNetworkHealthLoader();
	}

	/**
	 * A null key matches no instanceof test, so it reaches the final branch, which logs and fails
	 * synchronously, before fetch returns. The lightning branch is checked before every
	 * loader-backed branch.
	 */
	@Override
	public void fetch(final ProductImageKey key, final FetchCallback callback) {
		if (key instanceof LightningTimeSpanLayerKey) {
			getLightningData((LightningTimeSpanLayerKey) key, callback);
		} else if (key instanceof LightningNetworkHealthLayerKey) {
			netHealthLoader.getData((LightningNetworkHealthLayerKey) key,
					wrapFetchCallbackForNetworkHealthReport(callback));
		} else if (key instanceof PregenProductImageKey) {
			pregenProductImageLoader.getData(key, wrapFetchCallbackForImage(callback));
		} else if (key instanceof CrossSectionProductImageKey) {
			crossSectionImageLoader.getData((CrossSectionProductImageKey) key,
					wrapFetchCallbackForCrossSection((CrossSectionProductImageKey) key, callback));
		} else if (key instanceof NonMapProductImageKey) {
			nonMapImageLoader.getData((NonMapProductImageKey) key, wrapFetchCallbackForProductData(callback));
		} else if (key instanceof PregenBoundedProductImageKey) {
			PregenBoundedProductImageKey pregenBoundedKey = (PregenBoundedProductImageKey) key;
			// MVF product types resolve to MvfProductData; every other bounded product resolves to
			// plain ProductData.
			if (ProductTypeDetails.isMvfType(pregenBoundedKey.getProductKey().getType())) {
				mvfImageLoader.getData(pregenBoundedKey, wrapFetchCallbackForMvf(callback));
			} else {
				boundedImageLoader.getData(pregenBoundedKey, wrapFetchCallbackForProductData(callback));
			}
		} else if (key instanceof WmsLayerProductImageKey) {
			WmsLayerProductImageKey k = (WmsLayerProductImageKey) key;
			wmsImageLoader.getData(k, wrapFetchCallbackForWms(callback));
		} else if (key instanceof LiveRasterProductImageKey) {
			// Live raster keys with MaxOptions are served as pregenerated images and must be
			// decoded from base64, while other live raster keys arrive from their loader as ready
			// ProductData.
			if (((LiveRasterProductImageKey)key).getOptions() instanceof MaxOptions){
				pregenProductImageLoader.getData(key, wrapFetchCallbackForImage(callback));
			}else{
				liveProductDataLoader.getData((LiveRasterProductImageKey) key, wrapFetchCallbackForProductData(callback));
			}
		} else if(key instanceof EventLayerKey){
			eventDataLoader.getData((EventLayerKey) key, wrapFetchCallbackForEvents(callback));
		} else if (key instanceof ActiveProtectedAreaLayerKey) {
			protectedAreaLoader.getData((ActiveProtectedAreaLayerKey) key, wrapFetchCallbackForProtectedAreas(callback));
		} else {
			// Reached for key types with no loader; the caller still gets exactly one failure
			// callback, so its pending-request bookkeeping can settle.
			ClientLog.warn("Cannot fetch product for key " + key);
			callback.failure();
		}
	}

	/**
	 * Mirrors fetch's dispatch with no callback; a non-null key of an unhandled type is ignored
	 * without a log, while a null key is only logged.
	 */
	@Override
	public void prefetch(ProductImageKey key) {
		if (key!=null) {
			if (key instanceof LightningTimeSpanLayerKey) {
				prefetchLightningData((LightningTimeSpanLayerKey) key);
			} else if (key instanceof LightningNetworkHealthLayerKey) {
				netHealthLoader.prefetchData((LightningNetworkHealthLayerKey) key);
			} else if (key instanceof PregenProductImageKey) {
				pregenProductImageLoader.prefetchData(key);
			} else if (key instanceof CrossSectionProductImageKey) {
				crossSectionImageLoader.prefetchData((CrossSectionProductImageKey) key);
			} else if (key instanceof NonMapProductImageKey) {
				nonMapImageLoader.prefetchData((NonMapProductImageKey) key);
			} else if (key instanceof PregenBoundedProductImageKey) {
				PregenBoundedProductImageKey pregenBoundedKey = (PregenBoundedProductImageKey) key;
				if (ProductTypeDetails.isMvfType(pregenBoundedKey.getProductKey().getType())) {
					mvfImageLoader.prefetchData(pregenBoundedKey);
				} else {
					boundedImageLoader.prefetchData(pregenBoundedKey);
				}
			} else if (key instanceof WmsLayerProductImageKey) {
				wmsImageLoader.prefetchData((WmsLayerProductImageKey) key);
			} else if (key instanceof LiveRasterProductImageKey) {
				if (((LiveRasterProductImageKey)key).getOptions() instanceof MaxOptions){
					pregenProductImageLoader.prefetchData(key);
				}else{
					liveProductDataLoader.prefetchData((LiveRasterProductImageKey) key);
				}			
			} else if(key instanceof EventLayerKey){
				eventDataLoader.prefetchData((EventLayerKey) key);
			} else if (key instanceof ActiveProtectedAreaLayerKey) {
				protectedAreaLoader.prefetchData((ActiveProtectedAreaLayerKey) key);
			}
		} else {
			ClientLog.warn("ProductImageKey is null");
		}
	}

	/**
	 * Returns non-null only for lightning keys whose whole time span is already in the cache, so
	 * callers can use the data without a request; every other key type returns null.
	 */
	@Override
	public Object isProductDataAvailable(ProductImageKey key) {
		if( key!=null && key instanceof LightningTimeSpanLayerKey){
			return isLightningDataAvailable((LightningTimeSpanLayerKey) key);
		}
		return null;
	}

	/**
	 * Two asynchronous steps: the loader delivers a ProductImage, then its base64 string is
	 * decoded into an ImageElement, and success fires only after decoding, with ProductData built
	 * from both. A null ProductImage fails at once without decoding.
	 */
	private ImageLoaderCallback wrapFetchCallbackForImage(final FetchCallback callback){

		return new ImageLoaderCallback() {
			@Override
			protected void onImage(final ProductImage result) {
				if( result!=null ){
					ImageLoadUtils.loadImage(result.getBase64String(), new SimpleAsyncCallback<ImageElement>() {
						@Override
						public void onFailure(Throwable caught) {
							// The caller is told of the failure before the exception is handed on,
							// so it is still notified even if the handler itself throws.
							callback.failure();
							GWT.getUncaughtExceptionHandler().onUncaughtException(caught);
						}

						@Override
						public void onSuccess(ImageElement imageElement) {
							ProductData pd = new ProductData();
							pd.productImage = result;
							pd.productInfo = result.getProductSpecificInfo();
							pd.imageElement = imageElement;
							pd.specialData = result.getSpecialProductData();
							pd.isFutureProduct = result.isFutureProduct();
							callback.success(pd);
						}
					});
				}else{
					callback.failure();
				}
			}
		};
	}

	/**
	 * WMS results carry only an image, so the ProductData sent on success has imageElement set and
	 * every other field left at its default.
	 */
	private static SimpleAsyncCallback<ImageElement> wrapFetchCallbackForWms(final FetchCallback callback){
		return new SimpleAsyncCallback<ImageElement>() {

			@Override
			public void onFailure(Throwable caught) {
				callback.failure();
				GWT.getUncaughtExceptionHandler().onUncaughtException(caught);
			}

			@Override
			public void onSuccess(ImageElement imageElement) {
				ProductData pd = new ProductData();
				pd.imageElement = imageElement;
				callback.success(pd);
			}
		};
	}

	/**
	 * The loader already builds MvfProductData, so success passes it through unchanged.
	 */
	private static SimpleAsyncCallback<MvfProductData> wrapFetchCallbackForMvf(final FetchCallback callback){
		return new SimpleAsyncCallback<MvfProductData>() {

			@Override
			public void onFailure(Throwable caught) {
				callback.failure();
				GWT.getUncaughtExceptionHandler().onUncaughtException(caught);
			}

			@Override
			public void onSuccess(MvfProductData data) {
				callback.success(data);
			}

		};
	}


	/**
	 * Used for non-map, bounded and live raster results, which the loaders already deliver as
	 * ProductData.
	 */
	private static SimpleAsyncCallback<ProductData> wrapFetchCallbackForProductData(final FetchCallback callback){
		return new SimpleAsyncCallback<ProductData>() {

			@Override
			public void onFailure(Throwable caught) {
				callback.failure();
				GWT.getUncaughtExceptionHandler().onUncaughtException(caught);
			}

			@Override
			public void onSuccess(ProductData pd) {
				callback.success(pd);
			}

		};
	}

	/**
	 * The report object itself is the success value, not wrapped in ProductData.
	 */
	private static SimpleAsyncCallback<NetworkHealthReport> wrapFetchCallbackForNetworkHealthReport(final FetchCallback callback){
		return new SimpleAsyncCallback<NetworkHealthReport>() {

			@Override
			public void onFailure(Throwable caught) {
				callback.failure();
				GWT.getUncaughtExceptionHandler().onUncaughtException(caught);
			}

			@Override
			public void onSuccess(NetworkHealthReport report) {
				callback.success(report);
			}

		};
	}

	/**
	 * The event list is handed on as-is.
	 */
	private static SimpleAsyncCallback<List<EventWithProtectedAreaIds>> wrapFetchCallbackForEvents(final FetchCallback callback){
		return new SimpleAsyncCallback<List<EventWithProtectedAreaIds>>() {

			@Override
			public void onFailure(Throwable caught) {
				callback.failure();
				GWT.getUncaughtExceptionHandler().onUncaughtException(caught);
			}

			@Override
			public void onSuccess(List<EventWithProtectedAreaIds> events) {
				callback.success(events);
			}
		};
	}

	/**
	 * The set of protected areas is handed on as-is.
	 */
	private static SimpleAsyncCallback<Set<ProtectedArea>> wrapFetchCallbackForProtectedAreas(final FetchCallback callback) {
		return new SimpleAsyncCallback<Set<ProtectedArea>>() {

			@Override
			public void onFailure(Throwable caught) {
				callback.failure();
				GWT.getUncaughtExceptionHandler().onUncaughtException(caught);
			}

			@Override
			public void onSuccess(Set<ProtectedArea> areas) {
				callback.success(areas);
			}

		};
	}



	/**
	 * Captures the request key so the success value pairs the image with the key it was fetched
	 * for.
	 */
	private static SimpleAsyncCallback<ImageElement> wrapFetchCallbackForCrossSection(
			final CrossSectionProductImageKey key,
			final FetchCallback callback){
		return new SimpleAsyncCallback<ImageElement>() {

			@Override
			public void onFailure(Throwable caught) {
				callback.failure();
				GWT.getUncaughtExceptionHandler().onUncaughtException(caught);
			}

			@Override
			public void onSuccess(ImageElement imageElement) {
				callback.success(new CrossSectionData(key, imageElement));
			}
		};
	}

	/**
	 * Only checks the cache and never requests data; the key's time is turned into a span with
	 * fromEndDateTime, and the span is returned only when hasLightning covers all of it from start
	 * to end.
	 */
	private TimeSpanProductData isLightningDataAvailable(
			LightningTimeSpanLayerKey key) {
		// we translate the layer key item into an endtime and timespan
		// combination
		TimeSpanProductData productData = TimeSpanProductData.fromEndDateTime(key.getTime());

		LightningCache cache = LightningCache.getInstance();
		if (cache.hasLightning(productData.getStartNanos(), productData.getEndNanos())) {
			return productData;
		} else {
			return null;
		}
	}

	private void prefetchLightningData(LightningTimeSpanLayerKey key) 
	{
		// Prefetching runs only after the cache reports its historical load done; before that the
		// method returns without requesting anything.
		LightningCache cache = LightningCache.getInstance();
		// do not want to pre-fetch data until we have all the initial historical data
		if (!cache.isHistoricalDone()) {
			return;
		}
		
		// The span is derived the same way as in getLightningData, so the cache check below tests
		// exactly the range a later fetch of this key will need.
		TimeSpanProductData productData = TimeSpanProductData.fromEndDateTime(key.getTime());
		long startTime = productData.getStartNanos();
		long endLightningTime = productData.getEndNanos();
		
		if (cache.hasLightning(startTime, endLightningTime)) {
			// already have it
			return;
		}

		// We are reusing the cache to prefetch lightning, requesting three
		// time spans from the start time.
		long timeSpan = endLightningTime - startTime;
		// Requests three span lengths forward from the start, so the current frame and the two
		// after it are covered. For example, start 1000 and end 1600 nanos give timeSpan 600,
		// aheadTime 1800 and a request for 1000 to 2800.
		long aheadTime = 3*timeSpan;
		long endTime = startTime + aheadTime;
		
		// Both callbacks are empty: the only effect wanted is that the cache fills, and a failure
		// is dropped.
		cache.needLightning(new LightningAvailableCallback(startTime, endTime) {
			@Override
			public void failedToGetData() {
				//intentional
				//we just want the prefetch, so we are okay with it failing
			}
			
			@Override
			public void dataAvailable() {
				// intentional
				// we just want the prefetch, nothing to do with the data here
			}
		});

	}

	/**
	 * Register with the lightning cache to get the data requested
	 */
	private void getLightningData(final LightningTimeSpanLayerKey key,
			final FetchCallback callback) {

		// we translate the layer key item into an endtime and timespan
		// combination
		final TimeSpanProductData productData = TimeSpanProductData.fromEndDateTime(key.getTime());

		// Unlike prefetchLightningData, this asks for exactly the key's span and does not wait for
		// the historical load; needLightning decides when, or whether, a callback fires.
		final LightningCache cache = LightningCache.getInstance();

		final long startTime =productData.getStartNanos();
		final long endTime = productData.getEndNanos();
		
		cache.needLightning(new LightningAvailableCallback(startTime, endTime) {
			@Override
			public void dataAvailable() {
				// pass along the product data - but not this object
				callback.success(productData); 
			}

			@Override
			public void failedToGetData() {
				// Logged at info level only, with the requested range, before the caller's failure
				// callback runs.
				ClientLog.info("Canceled retrieval of lightning data. Requested: "+LightningCache.formatRangeNanos(startTime, endTime));
				callback.failure();
			}
		});
	}

}
