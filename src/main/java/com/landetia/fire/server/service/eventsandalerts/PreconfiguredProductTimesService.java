/*
 * Declares lookups of product times for a preconfigured product: the latest one, the one closest
 * to a requested time, and the latest live time for a product id and criteria URL.
 */
package com.landetia.fire.server.service.eventsandalerts;

import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.LiveProductTime;
import com.landetia.fire.shared.dto.ProductTime;
import com.landetia.fire.shared.dto.preconfiguredproduct.PreconfiguredProduct;

public interface PreconfiguredProductTimesService {

    ProductTime getLatestProductTime( PreconfiguredProduct preconfProduct );

    ProductTime getClosestProductTime( PreconfiguredProduct preconfProduct, DateTime requestTime );

    LiveProductTime getLatestLiveProductTime( String productId, String criteriaUrl );

}
