package com.landetia.fire.server.service;

import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.ProductSelection;
import com.landetia.fire.shared.dto.ProductTime;

import java.util.List;

/**
 * Only getProductTimesWithFutureTimes may return times beyond the stored ones. All three take the
 * client's time as reference, so the same selection can yield different answers for different
 * clients. Callers of getClosestProductTime must handle null, and callers of the list methods may
 * pass null for since to get every time.
 */
public interface ProductTimesService {

    /**
     * Get all product times newer than the given time (exclusive).
     * @param productSelection product to query for
     * @param since time after which times should be searched, or null if all times returned
     * @param clientTime relative to this time (usually the viewing client's time).
     * @return all available product times for the specified timeWindow and product
     */
    List<ProductTime> getProductTimes(ProductSelection productSelection,
        DateTime since, DateTime clientTime);

    /**
     * Get the product time closest to the given time +/- a specified deviation.
     * If a product time is found exactly the specified deviation after or before the specified product time then the product
     * time of a scan generated exactly the specified deviation before is returned.
     * If no product found in the specified deviation then null is returned
     * @param productSelection the product
     * @param time the time to find closet time for
     * @param timeDeviationInMinutes if a scan generated within this +/- deviation then the most recent one in that range is returned
     * @param clientTime relative to this time (usually the viewing client's time)
     */
    ProductTime getClosestProductTime(ProductSelection productSelection, DateTime time,
            int timeDeviationInMinutes, DateTime clientTime);

    /**
     * Get all product times newer than the given time (exclusive). Additionally, if a forecast is available, future product
     * times will be added to it.
     * @param productSelection product to query for
     * @param since time after which times should be searched, or null if all times returned
     * @param clientTime relative to this time (usually the viewing client's time).
     * @return all available product times for the specified timeWindow and product
     */
    List<ProductTime> getProductTimesWithFutureTimes(ProductSelection productSelection,
        DateTime since, DateTime clientTime);
}
