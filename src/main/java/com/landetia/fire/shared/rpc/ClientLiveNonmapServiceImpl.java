/*
 * Hands live nonmap product requests to a GWT RPC proxy, letting callers depend only on the
 * ClientLiveNonmapService interface.
 */
package com.landetia.fire.shared.rpc;

import com.google.gwt.core.shared.GWT;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.fire.shared.dto.LiveNonmapProductData;
import com.landetia.fire.shared.dto.LiveNonmapProductImageKey;

public final class ClientLiveNonmapServiceImpl implements ClientLiveNonmapService {

	/**
	 * GWT.create on the synchronous interface yields the generated asynchronous proxy, built once
	 * per instance of this class.
	 */
	private final LiveNonmapServiceGwtAsync service = GWT.create(LiveNonmapServiceGwt.class);

	@Override
	public void getLiveNonmapProductData(LiveNonmapProductImageKey key, AsyncCallback<LiveNonmapProductData> asyncCallback) {
		service.getLiveNonmapProductData(key, asyncCallback);
	}
}
