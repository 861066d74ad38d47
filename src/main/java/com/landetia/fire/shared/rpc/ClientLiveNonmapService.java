package com.landetia.fire.shared.rpc;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.fire.shared.dto.LiveNonmapProductData;
import com.landetia.fire.shared.dto.LiveNonmapProductImageKey;

/**
 * Client-side asynchronous view of the live nonmap service. The product data or any failure is
 * delivered only through the callback.
 */
public interface ClientLiveNonmapService {

	/**
	 * Returns image and metadata for rendering live (background refreshing) nonmap product.
	 * @param key for live (background refreshing) nonmap product image
	 * @param asyncCallback for getting, as return value, a matching wrapper for image data and metadata
	 */
	void getLiveNonmapProductData(LiveNonmapProductImageKey key, AsyncCallback<LiveNonmapProductData> asyncCallback);
}
