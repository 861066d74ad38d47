/*
 * Synchronous GWT RPC contract for cross-section products. One call returns image bytes for a
 * product key and a DateTime, and the other returns the value at a Pixel of that product. Both
 * declare ProductNotFoundException, which the client receives through onFailure of the async
 * callback.
 */
package com.landetia.fire.shared.rpc;

import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;
import com.landetia.fire.shared.dto.CrossSectionProductImageKey;
import com.landetia.fire.shared.dto.CrossSectionValue;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.exception.ProductNotFoundException;
import com.landetia.platform.core.shared.dto.Pixel;

@RemoteServiceRelativePath("../rpc/CrossSectionServiceGwt")
public interface CrossSectionServiceGwt extends RemoteService {
    byte[] getCrossSectionPng(CrossSectionProductImageKey productImageKey, DateTime rangeBin)
            throws ProductNotFoundException;

    CrossSectionValue getCrossSectionValue(CrossSectionProductImageKey productImageKey, Pixel pixel)
            throws ProductNotFoundException;
}
