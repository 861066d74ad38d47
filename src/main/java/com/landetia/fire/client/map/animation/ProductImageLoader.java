/*
 * Keeps map layers showing the products for the current display time. When the display time
 * changes, the subclass lists the KeyLoaders needed for that time; results already held in a
 * 50-entry cache are applied at once, and missing keys are fetched through ProductImageFetcher.
 * numRequestsOngoing holds back updates while fetches are pending, and each finished fetch
 * re-enters maybeUpdateProducts, which re-reads whatever the display time is by then.
 * desiredFrameNumber and loadedFrameNumber let observers tell whether the frame shown is the one
 * last asked for, and loadedTime records the time of the last applied set. While fetching, the
 * previous frame's keys may be shown if the subclass's isKeyGoodForUpdate accepts them.
 */
package com.landetia.fire.client.map.animation;

import com.google.gwt.event.logical.shared.HasAttachHandlers;
import com.google.gwt.user.client.ui.HasValue;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.ProductImageKey;
import com.landetia.fire.shared.dto.VolatileProductImageKey;
import com.landetia.platform.storemodel.client.ListRef;
import com.landetia.platform.storemodel.client.StoreUtils;
import com.landetia.platform.storemodel.client.UpdateHandler;
import com.landetia.wx.webcomp.common.ClientLog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class ProductImageLoader {

	private final HasValue<DateTime> displayTime;
	protected final HasValue<DateTime> loadedTime;
	private final HasValue<Integer> desiredFrameNumber;
	private final HasValue<Integer> loadedFrameNumber;
	private final HasValue<List<DateTime>> prefetch;

	protected final UpdateHandler updateHandler = this::maybeUpdateProducts;
	/**
	 * Clears loadedTime, with an event, before rerunning the update, so observers see no loaded
	 * time until a full layer set has been applied again.
	 */
	protected final UpdateHandler forceUpdateHandler = new UpdateHandler() {

		@Override
		public void update() {
			loadedTime.setValue(null, true);
			maybeUpdateProducts();
		}
	};

	private final ProductImageFetcher fetcher;

	private int frameNumber = 0;

	/**
	 * Insertion-ordered, so once a put makes the size exceed 50, the entry inserted longest ago is
	 * dropped; putting an existing key again keeps its old position. A null value marks a failed
	 * fetch: containsKey is true for it, so it counts as ready and is not fetched again while it
	 * stays in the map.
	 */
	private final Map<ProductImageKey, Object> loadedKeys = new LinkedHashMap<ProductImageKey, Object>() {

		@Override
		protected boolean removeEldestEntry(Map.Entry<ProductImageKey, Object> eldest) {
			return size() > 50;
		}

	};
	
	private int numRequestsOngoing = 0;
	
	/**
	 * Holds the key list of the last attempt that could not be shown yet. It is matched to a new
	 * list position by position, so it is cleared whenever the layer list version changes.
	 */
	private List<KeyLoader> previousDesiredKeys;

	public ProductImageLoader(HasAttachHandlers parent,
							  HasValue<DateTime> displayTime,
							  HasValue<DateTime> loadedTime,
							  HasValue<Integer> desiredFrameNumber,
							  HasValue<Integer> loadedFrameNumber,
							  HasValue<List<DateTime>> prefetch,
							  ListRef layers,
							  ProductImageFetcher fetcher)
	{
		this.fetcher = fetcher;
		this.displayTime = displayTime;
		this.loadedTime = loadedTime;
		this.desiredFrameNumber = desiredFrameNumber;
		this.loadedFrameNumber = loadedFrameNumber;
		this.prefetch = prefetch;
		StoreUtils.registerUpdateHandler(parent, displayTime, updateHandler);
		StoreUtils.registerVersionUpdateHandler(parent, layers, this::layerListVersionChanged);
	}

	protected static void assertNotNull(Object o) throws NotReadyException {
		if (o == null) {
			throw new NotReadyException();
		}
	}

	/**
	 * If the desired keys for the current time are loaded, immediately update
	 * layer images. If not, fetch them from the server.
	 */
	protected void maybeUpdateProducts() {
		// Prefetching is tried on every call, even while fetches are pending, so new prefetch
		// times are handled without waiting.
		try {
			prefetchFrames();
		} catch (NotReadyException e) {
			// Not ready to prefetch frames yet
		}

		// Pending fetches will call back here when they finish, so returning now loses no update.
		if (numRequestsOngoing != 0) {
			return;
		}

		List<KeyLoader> desiredKeys;
		try {
			desiredKeys = getDesiredKeysForTime(displayTime.getValue());
		} catch (NotReadyException e) {
			return;
		}
		
		// Counts every attempt that gets a key list, including re-entries from fetch callbacks, so
		// loadedFrameNumber equals desiredFrameNumber only when the latest attempt was applied.
		++frameNumber;
		desiredFrameNumber.setValue(Integer.valueOf(frameNumber), true);
		
		if (isDataReady(desiredKeys)) {
			updateAllLayers(desiredKeys);
			loadedFrameNumber.setValue(Integer.valueOf(frameNumber), true);
			previousDesiredKeys = null;
			// Volatile and future-time results are dropped only after they have been applied, so
			// the next frame that needs them fetches them fresh.
			clearCacheForVolatileProducts();
		} else {
			// Check if there are reasonable previous frames to show meanwhile
			if (previousDesiredKeys != null && areAllKeysGoodForUpdate(previousDesiredKeys, desiredKeys)) {
				if (isDataReady(previousDesiredKeys)) {
					updateAllLayers(previousDesiredKeys);
				}
			}
			previousDesiredKeys = desiredKeys;
			fetchDataForDesiredKeys(desiredKeys);
		}
	}

	private void layerListVersionChanged() {
		previousDesiredKeys = null;
	}
	
	/**
	 * Collects first and removes afterwards, because removing from the map while iterating its
	 * entry set would break the iteration.
	 */
	private void clearCacheForVolatileProducts(){
		List<ProductImageKey> toBeRemoved = new ArrayList<>();
		for (Map.Entry<ProductImageKey, Object> e : loadedKeys.entrySet()) {
			ProductImageKey key = e.getKey();			
			if (key instanceof VolatileProductImageKey || key.getTime().isFutureTime()){
				toBeRemoved.add(key);
			}
		}
		for (ProductImageKey key: toBeRemoved){
			loadedKeys.remove(key);
		}	
	}
		
	/**
	 * Positions where both keys are null match; a null on only one side, or lists of different
	 * lengths, rejects the whole list.
	 */
	protected boolean areAllKeysGoodForUpdate(List<KeyLoader> keys, List<KeyLoader> desiredKeys) {
		if (keys.size() != desiredKeys.size()) {
			return false;
		}
		for (int i = 0; i < keys.size(); ++i) {
			ProductImageKey key = keys.get(i).getKey();
			ProductImageKey desiredKey = desiredKeys.get(i).getKey();
			if (key != null || desiredKey != null) {
				if (key == null || desiredKey == null) {
					return false;
				}
				if (!isKeyGoodForUpdate(key, desiredKey)) {
					return false;
				}
			}
		}
		return true;
	}

	protected abstract boolean isKeyGoodForUpdate(ProductImageKey key, ProductImageKey desiredKey);

	private void updateAllLayers(List<KeyLoader> keyLoaders) {
		for (KeyLoader keyLoader : keyLoaders) {
			ProductImageKey key = keyLoader.getKey();
			if (key != null) {
				// A key whose fetch failed is still in the map with a null value, so its loader
				// receives null just as a key-less loader does.
				keyLoader.onLoad(loadedKeys.get(key));
			} else {
				keyLoader.onLoad(null);
			}
		}
		loadedTime.setValue(displayTime.getValue(), true);
	}

	/**
	 * Fetch the images we need right now from the server.
	 *
	 * Once last fetch response returns, if still at the same time we'll call
	 * maybeUpdateProducts which will update the layers.
	 */
	private void fetchDataForDesiredKeys(List<KeyLoader> desiredKeyLoaders) {
		// The extra count around the loop keeps fetches that call back synchronously from running
		// a full update in the middle of the loop. If every fetch finished synchronously, the
		// count is back to zero here and the update is rerun at this point.
		++numRequestsOngoing;
		boolean fetchMade = false;
		for (KeyLoader keyLoader : desiredKeyLoaders) {
			ProductImageKey key = keyLoader.getKey();
			if (key != null && !loadedKeys.containsKey(key)) {
				fetchDesiredKey(key);
				fetchMade = true;
			}
		}
		
		--numRequestsOngoing;
		
		if (fetchMade && numRequestsOngoing == 0) {
			maybeUpdateProducts();
		}
	}

	private void fetchDesiredKey(final ProductImageKey desiredKey) {
		// Only keys loaded with non-null data are skipped here; the caller's containsKey test
		// already skips keys stored as null.
		if (loadedKeys.get(desiredKey) != null) {
			return;
		}

		++numRequestsOngoing;
		// Each fetch adds one to numRequestsOngoing, and its callback removes one, so the count
		// reaches zero only after every fetch has answered.
		fetcher.fetch(desiredKey, new FetchCallback() {
			@Override
			public void failure() {
				updateKey(null);
			}

			@Override
			public void success(Object data) {
				updateKey(data);
			}

			private void updateKey(Object data) {
				loadedKeys.put(desiredKey, data);
				--numRequestsOngoing;
				// An extra callback beyond the requests made would push the count below zero; it
				// is reset to zero instead of triggering another update.
				if(numRequestsOngoing < 0){
					ClientLog.warn("Too many acknowledgements for failed request");
					numRequestsOngoing = 0;
				} else{
					maybeUpdateProducts();
				}
			}
		});
	}

	/**
	 * The prefetch list is used once and then cleared with an event. If any time throws
	 * NotReadyException, the list is left unchanged and the whole list is tried again on the next
	 * update.
	 */
	private void prefetchFrames() throws NotReadyException {
		List<DateTime> prefetchTimes = prefetch.getValue();
		if (prefetchTimes == null) {
			return;
		}
		for (DateTime prefetchTime : prefetchTimes) {
			for (KeyLoader keyLoader : getDesiredKeysForTime(prefetchTime)) {
				ProductImageKey key = keyLoader.getKey();
				if (key != null) {
					fetcher.prefetch(key);
				}
			}
		}
		prefetch.setValue(null, true);
	}

	/**
	 * Stores any data the fetcher reports as already available into loadedKeys, and stops at the
	 * first key with no data, so keys after it are not checked in that call.
	 */
	private boolean isDataReady(List<KeyLoader> desiredKeys) {
		for (KeyLoader keyLoader : desiredKeys) {
			ProductImageKey key = keyLoader.getKey();
			if (key != null && !loadedKeys.containsKey(key)) {
				Object productData = fetcher.isProductDataAvailable(key);
				if (productData != null) {
					loadedKeys.put(key, productData);
				} else {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Called when the time we want to display changes and also from
	 * ProductImageFetcher callbacks.
	 *
	 * @return list of KeyLoaders necessary for creating product images for a
	 * time.
	 *
	 * @throws NotReadyException if things are not yet ready for us to render
	 * the time.
	 */
	protected abstract List<KeyLoader> getDesiredKeysForTime(DateTime time) throws NotReadyException;

	/**
	 * Throw if things are not ready to plot the time.
	 */
	protected static final class NotReadyException extends Exception {
	}

}
