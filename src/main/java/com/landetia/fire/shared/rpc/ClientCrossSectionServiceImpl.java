/*
 * Forwards both cross-section calls to a GWT RPC proxy for CrossSectionServiceGwt, with arguments
 * and callback unchanged. The PNG reaches the callback as a raw byte array.
 */
package com.landetia.fire.shared.rpc;

import com.google.gwt.core.shared.GWT;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.fire.shared.dto.CrossSectionProductImageKey;
import com.landetia.fire.shared.dto.CrossSectionValue;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.platform.core.shared.dto.Pixel;

public final class ClientCrossSectionServiceImpl implements ClientCrossSectionService
{
    /**
     * Created per instance with GWT.create; the cast throws ClassCastException if the bound class
     * does not implement CrossSectionServiceGwtAsync.
     */
    private final CrossSectionServiceGwtAsync service = (CrossSectionServiceGwtAsync) GWT
            .create(CrossSectionServiceGwt.class);

    @Override
    public void getCrossSectionPng(CrossSectionProductImageKey crossSectionProduct,
                                   DateTime timestamp,
                                   AsyncCallback<byte[]> asyncCallback)
    {
        service.getCrossSectionPng(crossSectionProduct, timestamp, asyncCallback);
    }

    @Override
    public void getCrossSectionValue(CrossSectionProductImageKey crossSectionProduct,
                                     Pixel point,
                                     AsyncCallback<CrossSectionValue> asyncCallback)
    {
        service.getCrossSectionValue(crossSectionProduct, point, asyncCallback);
    }
}
