package com.landetia.fire.client.map.animation;

import com.landetia.fire.shared.dto.ProductImageKey;

/**
 * Source of product images, used both for data needed now and for background prefetching.
 */
public interface ProductImageFetcher {

    /**
     * Starts fetching the given product and reports the result to the callback.
     */
    public void fetch( ProductImageKey key, FetchCallback cb );

    /**
     * Starts fetching a product in the background.
     */
    public void prefetch( ProductImageKey key );

    /**
     * Looks to see if the requested data is already available. The default implementation returns null.
     */
    public default Object isProductDataAvailable( ProductImageKey key ) {
    	// Null means the data is not ready, so the caller has to fetch it.
    	return null;
    }

}
