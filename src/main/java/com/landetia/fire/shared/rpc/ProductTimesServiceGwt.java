/*
 * Synchronous GWT RPC contract for listing the ProductTime values of a ProductSelection between
 * two DateTime bounds, with or without future times. It also picks a single closest time from a
 * target time, an int desired interval and the time currently displayed.
 */
package com.landetia.fire.shared.rpc;

import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.ProductSelection;
import com.landetia.fire.shared.dto.ProductTime;

import java.util.List;

@RemoteServiceRelativePath("../rpc/ProductTimesServiceGwt")
public interface ProductTimesServiceGwt extends RemoteService {

    List< ProductTime > getProductTimes(ProductSelection selection, DateTime fromTime,
            DateTime toTime);

    ProductTime getClosestProductTime(ProductSelection selection, DateTime time, int desiredInterval,
            DateTime currentlyDisplayedTime);
    
    List<ProductTime> getProductTimesWithFutureTimes(ProductSelection selection, DateTime fromTime, DateTime toTime);

}
