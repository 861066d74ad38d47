package com.landetia.fire.server.service.eventsandalerts;

import com.landetia.fire.shared.dto.LiveProductTime;
import com.landetia.fire.shared.dto.ProductTime;
import com.landetia.fire.shared.dto.preconfiguredproduct.PreconfiguredProduct;

/**
 * Warning Plan times service
 *
 */
public interface WarningPlanTimesService
{
    /**
     * Get last product time for a preconfigured product
     *
     * @param preconfiguredProduct Preconfigured product to look up
     * @return Latest product time
     */
    ProductTime getLatestProductTime(PreconfiguredProduct preconfiguredProduct);

    /**
     * Get Last Live Product time
     *
     * @param radarId Radar identifier
     * @param taskName Task name
     * @return Latest Live Product Time
     */
    LiveProductTime getLatestLiveProductTime(String radarId, String taskName);

}
