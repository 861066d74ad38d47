/*
 * Async twin of LiveNonmapServiceGwt; names and parameters must match, plus a trailing callback
 * and void return.
 */
package com.landetia.fire.shared.rpc;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.fire.shared.dto.LiveNonmapProductData;
import com.landetia.fire.shared.dto.LiveNonmapProductImageKey;

public interface LiveNonmapServiceGwtAsync {

	void getLiveNonmapProductData(LiveNonmapProductImageKey key, AsyncCallback<LiveNonmapProductData> asyncCallback);

}
