/*
 * Async twin of ProductTimesServiceGwt. Each request returns immediately, so a client that issues
 * several time queries in a row can see their callbacks complete in any order and must match each
 * result to its own request.
 */
package com.landetia.fire.shared.rpc;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.ProductSelection;
import com.landetia.fire.shared.dto.ProductTime;

import java.util.List;

public interface ProductTimesServiceGwtAsync {
    
    void getProductTimes(ProductSelection selection, DateTime fromTime, DateTime toTime, AsyncCallback<List<ProductTime>> callback);

    void getClosestProductTime(ProductSelection selection, DateTime time, int desiredInterval,
            DateTime currentlyDisplayedTime, AsyncCallback<ProductTime> callback);
    
    void getProductTimesWithFutureTimes(ProductSelection selection, DateTime fromTime, DateTime toTime, AsyncCallback<List<ProductTime>> callback);

}
