/*
 * Declares the synchronous GWT RPC contract for fetching live nonmap product data, from which GWT
 * generates the client proxy.
 */
package com.landetia.fire.shared.rpc;

import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;
import com.landetia.fire.shared.dto.LiveNonmapProductData;
import com.landetia.fire.shared.dto.LiveNonmapProductImageKey;
import com.landetia.fire.shared.exception.ProductNotFoundException;

import java.io.IOException;

/**
 * The path is resolved against the GWT module base URL, so it climbs one level from there.
 */
@RemoteServiceRelativePath("../rpc/LiveNonmapServiceGwt")
public interface LiveNonmapServiceGwt extends RemoteService {

	LiveNonmapProductData getLiveNonmapProductData(LiveNonmapProductImageKey key) throws ProductNotFoundException, IOException;

}
