package com.landetia.wx.observation.server.rest;

import com.landetia.platform.sdk.observation.Observation;
import com.landetia.wx.AbstractWxRestController;
import com.landetia.wx.observation.shared.WxObservationService;

import java.time.Instant;
import java.util.List;

import javax.ws.rs.QueryParam;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.context.request.async.DeferredResult;

/**
 * REST controller that uses {@link WxObservationService} to provide REST based functionality.
 */
@RestController
@RequestMapping("/observations")
public class ObservationRestController extends AbstractWxRestController {

    private final WxObservationService wxObservationService;

    /**
     * Depends only on the shared interface, so any WxObservationService bean can back these
     * endpoints.
     */
    public ObservationRestController(final WxObservationService wxObservationService) {
        this.wxObservationService = wxObservationService;
    }

    /**
     * Get latest observation.
     *
     * @param sourceId id of source for the requested observation
     * @return DeferredResult of latest observation. Depending on Spring infra it will be resolved at some point in time.
     */
    @GetMapping(value = "/source/{id}/latest", produces = "application/json")
    public DeferredResult<Observation> getLatestObservation(@PathVariable("id") final String sourceId) {
        return observableWithOneItemToDeferredResult(wxObservationService.getLatestObservation(sourceId));
    }

    /**
     * Get source observations in time window
     *
     * @param sourceId id of source for the requested observations
     * @param start    start of time window as epoch milliseconds
     * @param end      end of time window as epoch milliseconds
     * @return DeferredResult of observation list. Depending on Spring infra it will be resolved at some point in time.
     */
    @GetMapping(value = "/source/{id}", produces = "application/json")
    public DeferredResult<List<Observation>> getObservations(
            @PathVariable(value = "id") final String sourceId,
            @QueryParam(value = "start") final long start,
            @QueryParam(value = "end") final long end) {
        // start and end are epoch milliseconds, for example 60000 is one minute after the epoch.
        // All pages are collected into one list, so the whole window is held in memory before the
        // response is written.
        return observableWithItemsToDeferredResult(
                wxObservationService.getObservations(
                        sourceId,
                        Instant.ofEpochMilli(start),
                        Instant.ofEpochMilli(end)));
    }
}
