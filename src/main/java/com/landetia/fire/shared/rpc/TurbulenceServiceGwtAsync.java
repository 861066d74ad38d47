/*
 * Asynchronous twin of the turbulence RPC: the image, or a ProductNotFoundException or
 * IOException, arrives later through the callback.
 */
package com.landetia.fire.shared.rpc;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.fire.shared.dto.TurbulenceProductImage;
import com.landetia.fire.shared.dto.TurbulenceProductImageKey;

public interface TurbulenceServiceGwtAsync {
	
	void getTurbulenceProductImage(TurbulenceProductImageKey key,
			AsyncCallback<TurbulenceProductImage> callback);
}
