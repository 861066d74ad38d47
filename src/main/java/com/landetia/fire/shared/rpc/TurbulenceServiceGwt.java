/*
 * Synchronous GWT RPC contract that fetches one turbulence product image by its key; client code
 * calls it through the matching async interface.
 */
package com.landetia.fire.shared.rpc;

import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;
import com.landetia.fire.shared.dto.TurbulenceProductImage;
import com.landetia.fire.shared.dto.TurbulenceProductImageKey;
import com.landetia.fire.shared.exception.ProductNotFoundException;

import java.io.IOException;

/**
 * This path is resolved against the GWT module base URL, so the servlet is addressed one directory
 * above it.
 */
@RemoteServiceRelativePath("../rpc/TurbulenceServiceGwt")
public interface TurbulenceServiceGwt extends RemoteService {
		
	TurbulenceProductImage getTurbulenceProductImage(TurbulenceProductImageKey key) throws ProductNotFoundException, IOException;
}
