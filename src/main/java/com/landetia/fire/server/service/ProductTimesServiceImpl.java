/*
 * Hands past product time queries to the past-times service and, for the combined query, appends
 * forecast times when the current session holds the nowcast permission. Each future time is
 * modelled on the last real time: for live selections its fields are copied with only the time
 * replaced, otherwise a pregenerated time is built with just the time set. The future-times
 * service is injected lazily, so Spring resolves it only on first use.
 */
package com.landetia.fire.server.service;

import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.FeaturePermission;
import com.landetia.fire.shared.dto.ImmutableLiveProductTime;
import com.landetia.fire.shared.dto.ImmutablePregenProductTime;
import com.landetia.fire.shared.dto.LiveProductSelection;
import com.landetia.fire.shared.dto.LiveProductTime;
import com.landetia.fire.shared.dto.ProductSelection;
import com.landetia.fire.shared.dto.ProductTime;

import java.util.List;
import java.util.stream.Collectors;

import javax.inject.Inject;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

@Service("productTimesService")
public class ProductTimesServiceImpl implements ProductTimesService {

    @Inject
    private PastProductTimesService pastProductTimesService;

    @Inject
    @Lazy
    private FutureProductTimesService futureProductTimesService;

    @Inject
    private UserLoginService userLoginService;

    @Override
    public List<ProductTime> getProductTimes(ProductSelection productSelection, DateTime since, DateTime clientTime) {
        return pastProductTimesService.getProductTimes(productSelection, since, clientTime);
    }

    @Override
    public ProductTime getClosestProductTime(ProductSelection productSelection, DateTime time, int timeDeviationInMinutes,
           DateTime clientTime) {
        return pastProductTimesService.getClosestProductTime(productSelection, time, timeDeviationInMinutes, clientTime);
    }
    
    @Override
    public List<ProductTime> getProductTimesWithFutureTimes(ProductSelection productSelection, DateTime since,
        DateTime clientTime) {
        List<ProductTime> times = pastProductTimesService.getProductTimes(productSelection, since, clientTime);
        // Skipped for an empty past list because the last real time is needed as a template;
        // without the permission the past list is returned unchanged.
        if (userLoginService.currentSessionHasPermission(FeaturePermission.NOWCAST) && !times.isEmpty()) {
            ProductTime lastRealTime = times.get(times.size() - 1);
            // Appends in place to the list returned by the past service, so that list must be
            // mutable.
            times.addAll(futureProductTimesService.getFutureProductTimes(productSelection)
                .stream().map(dt -> createProductTime(dt, productSelection, lastRealTime))
                .collect(Collectors.toList()));
        }
        return times;
    }

    private ProductTime createProductTime(DateTime dt, ProductSelection productSelection, ProductTime lastRealTime) {
        if (productSelection instanceof LiveProductSelection) {
            // Relies on the past service returning live product times for a live selection; any
            // other type would throw ClassCastException here.
            LiveProductTime last = (LiveProductTime) lastRealTime;
            return ImmutableLiveProductTime.copyOf(last).withTime(dt);
        }
        return ImmutablePregenProductTime.builder().time(dt).build();
    }
}
