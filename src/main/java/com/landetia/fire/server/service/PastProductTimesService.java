/*
 * Declares lookups of past product times for a selection: all times between a start and end time,
 * the last product relative to a time, and the closest time within an allowed span of minutes.
 */
package com.landetia.fire.server.service;

import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.ProductSelection;
import com.landetia.fire.shared.dto.ProductTime;

import java.util.List;
import java.util.Optional;

public interface PastProductTimesService {

    List<ProductTime> getProductTimes(ProductSelection selection, DateTime startTime, 
            DateTime endTime);

    Optional<ProductTime> lastProduct(ProductSelection selection, DateTime time);

    ProductTime getClosestProductTime(ProductSelection selection, DateTime storedMoment,
            int getClosestTimeSpanAllowedMinutes, DateTime startTime);
}
