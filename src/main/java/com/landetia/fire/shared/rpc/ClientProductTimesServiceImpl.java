/*
 * Requests product timestamps through a GWT RPC proxy: times after a previous newest one, the
 * single closest time within a window, or times that include future forecast steps. Each call
 * returns immediately, and the list or ProductTime arrives through its callback.
 */
package com.landetia.fire.shared.rpc;

import com.google.gwt.core.shared.GWT;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.ProductSelection;
import com.landetia.fire.shared.dto.ProductTime;

import java.util.List;

/**
 * GWT client side implementation for {@link ProductTimesService}.
 * 
 */
public final class ClientProductTimesServiceImpl implements ClientProductTimesService {

    private final ProductTimesServiceGwtAsync service = GWT.create(ProductTimesServiceGwt.class);

    /**
     * The since parameter fills the interface's lastNewest slot and is passed on unchanged
     * together with maxTime.
     */
    @Override
    public void getProductTimes(ProductSelection selection, DateTime since, DateTime maxTime,
            AsyncCallback<List<ProductTime>> callback) {
        service.getProductTimes(selection, since, maxTime, callback);
    }

    /**
     * timeWindowMinutes is forwarded as a plain int, and no bounds are applied to it here.
     */
    @Override
    public void getClosestProductTime(ProductSelection selection, DateTime wantedTime,
            int timeWindowMinutes, DateTime maxTime, AsyncCallback<ProductTime> callback) {
        service.getClosestProductTime(selection, wantedTime, timeWindowMinutes, maxTime, callback);
    }

    @Override
    public void getProductTimesWithFutureTimes(ProductSelection selection, DateTime startingPoint,
            DateTime currentTime, AsyncCallback<List<ProductTime>> callback) {
        service.getProductTimesWithFutureTimes(selection, startingPoint, currentTime, callback);
    }

}
