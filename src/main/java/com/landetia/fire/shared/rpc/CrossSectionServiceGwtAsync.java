/*
 * Async twin of CrossSectionServiceGwt. The byte array is serialized whole into a single RPC
 * response and handed to the callback, rather than streamed.
 */
package com.landetia.fire.shared.rpc;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.fire.shared.dto.CrossSectionProductImageKey;
import com.landetia.fire.shared.dto.CrossSectionValue;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.platform.core.shared.dto.Pixel;

public interface CrossSectionServiceGwtAsync {

    void getCrossSectionPng(CrossSectionProductImageKey productImageKey, DateTime rangeBin, AsyncCallback<byte[]> callback);

    void getCrossSectionValue(CrossSectionProductImageKey productImageKey, Pixel pixel, AsyncCallback<CrossSectionValue> callback);

}
