/*
 * Serves the source group service over HTTP GET under /sourceGroup. Each handler turns its
 * epoch-millisecond query parameters into Instants, calls the service and passes the returned
 * Single or Observable to a base-class helper. That helper returns a DeferredResult, so Spring MVC
 * writes the JSON response when the result is set, not when the handler method returns.
 * Single-group endpoints use singleToDeferredResult, and list endpoints use
 * observableWithItemsToDeferredResult with a List result type.
 */
package com.landetia.wx.sourcegroup.server.rest;

import com.landetia.platform.sdk.sourcegroup.v2.RootGroup;
import com.landetia.wx.AbstractWxRestController;
import com.landetia.wx.sourcegroup.shared.WxSourceGroupService;

import java.time.Instant;
import java.util.List;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.context.request.async.DeferredResult;

/**
 * REST controller over {@link WxSourceGroupService}: the paths the browser's source group service
 * (074, WxBrowserSourceGroupEndpoint) calls; times are epoch milliseconds.
 */
@RestController
@RequestMapping("/sourceGroup")
public class SourceGroupRestController extends AbstractWxRestController {

    private final WxSourceGroupService wxSourceGroupService;

    /**
     * With this single constructor, Spring injects the service bean, and the controller keeps no
     * other state.
     */
    public SourceGroupRestController(final WxSourceGroupService wxSourceGroupService) {
        this.wxSourceGroupService = wxSourceGroupService;
    }

    @GetMapping(value = "/activeSourceGroup", produces = "application/json")
    public DeferredResult<RootGroup> getActiveRootGroup() {
        return singleToDeferredResult(wxSourceGroupService.getActiveRootGroup());
    }

    @GetMapping(value = "/activeSourceGroupBefore", produces = "application/json")
    public DeferredResult<RootGroup> getActiveRootGroupBefore(@RequestParam("before") final long before) {
        // The value is read as milliseconds since the epoch in UTC, so before=1000 becomes
        // 1970-01-01T00:00:01Z.
        return singleToDeferredResult(wxSourceGroupService.getActiveRootGroupBefore(Instant.ofEpochMilli(before)));
    }

    @GetMapping(value = "/activeSourceGroupAt", produces = "application/json")
    public DeferredResult<RootGroup> getActiveRootGroupAt(@RequestParam("at") final long at) {
        return singleToDeferredResult(wxSourceGroupService.getActiveRootGroupAt(Instant.ofEpochMilli(at)));
    }

    @GetMapping(value = "/activeSourceGroupVersions", produces = "application/json")
    public DeferredResult<List<RootGroup>> getActiveRootGroupVersionsBetween(@RequestParam("from") final long from,
            @RequestParam("until") final long until) {
        // The bounds are converted separately and passed unchecked, so this method does not reject
        // a "from" later than "until".
        return observableWithItemsToDeferredResult(wxSourceGroupService.getActiveRootGroupVersionsBetween(
                Instant.ofEpochMilli(from), Instant.ofEpochMilli(until)));
    }

    @GetMapping(value = "/sourceGroups", produces = "application/json")
    public DeferredResult<List<RootGroup>> getSourceGroups() {
        return observableWithItemsToDeferredResult(wxSourceGroupService.getSourceGroups());
    }

    @GetMapping(value = "/selectableSourceGroups", produces = "application/json")
    public DeferredResult<List<RootGroup>> getSelectableSourceGroups() {
        return observableWithItemsToDeferredResult(wxSourceGroupService.getSelectableSourceGroups());
    }

    @GetMapping(value = "/allSourceIdsAcrossActiveRootGroupHistory", produces = "application/json")
    public DeferredResult<List<String>> getAllSourceIdsAcrossActiveRootGroupHistory() {
        return observableWithItemsToDeferredResult(wxSourceGroupService.getAllSourceIdsAcrossActiveRootGroupHistory());
    }
}
