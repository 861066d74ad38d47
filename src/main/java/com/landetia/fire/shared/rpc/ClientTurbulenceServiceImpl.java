/*
 * Passes turbulence product image requests to a GWT RPC proxy for TurbulenceServiceGwt, returning
 * image data and metadata only through the supplied callback.
 */
package com.landetia.fire.shared.rpc;

import com.google.gwt.core.shared.GWT;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.fire.shared.dto.TurbulenceProductImage;
import com.landetia.fire.shared.dto.TurbulenceProductImageKey;

public final class ClientTurbulenceServiceImpl implements ClientTurbulenceService {

	private final TurbulenceServiceGwtAsync service = GWT.create(TurbulenceServiceGwt.class);

	@Override
	public void getTurbulenceProductImage(TurbulenceProductImageKey key, AsyncCallback<TurbulenceProductImage> asyncCallback) {
		// The call returns at once and the callback fires later.
		service.getTurbulenceProductImage(key, asyncCallback);
	}
}
