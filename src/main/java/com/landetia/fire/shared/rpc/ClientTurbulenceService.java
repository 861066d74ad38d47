package com.landetia.fire.shared.rpc;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.fire.shared.dto.TurbulenceProductImage;
import com.landetia.fire.shared.dto.TurbulenceProductImageKey;

/**
 * Asynchronous client view; the image or any failure is delivered only through the callback.
 */
public interface ClientTurbulenceService {

	/**
	 * Returns image data and metadata for rendering turbulence product.
	 * @param key for turbulence product image
	 * @param asyncCallback for getting, as return value, a matching wrapper for image data and metadata
	 */
	void getTurbulenceProductImage(TurbulenceProductImageKey key, AsyncCallback<TurbulenceProductImage> asyncCallback);
}
