/*
 * Client-side contract for cross-section products. One call fetches the image for a timestamp as
 * PNG bytes, and the other fetches the value at a pixel. Both answer through their AsyncCallback.
 */
package com.landetia.fire.shared.rpc;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.fire.shared.dto.CrossSectionProductImageKey;
import com.landetia.fire.shared.dto.CrossSectionValue;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.platform.core.shared.dto.Pixel;

public interface ClientCrossSectionService
{
    void getCrossSectionPng(CrossSectionProductImageKey crossSectionProduct,
                            DateTime timestamp,
                            AsyncCallback<byte[]> asyncCallback);

    void getCrossSectionValue(CrossSectionProductImageKey crossSectionProduct,
                              Pixel point,
                              AsyncCallback<CrossSectionValue> asyncCallback);
}
