/*
 * Declares the REST calls the browser client makes for source groups, under the /sourceGroup path,
 * with the service root taken from the "rest" options key. RestyGwt generates the implementation.
 * Each method passes the decoded body or a failure to its callback and returns the Request, so the
 * caller can cancel it.
 */
package com.landetia.wx.sourcegroup.client;

import com.google.gwt.http.client.Request;
import com.landetia.platform.sdk.sourcegroup.v2.RootGroup;

import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.QueryParam;

import org.fusesource.restygwt.client.MethodCallback;
import org.fusesource.restygwt.client.Options;
import org.fusesource.restygwt.client.RestService;

/**
 * Endpoint interface for RestyGwt library to communicate with the backend via http
 */
@Path("/sourceGroup")
@Options(serviceRootKey = "rest")
public interface WxBrowserSourceGroupEndpoint extends RestService {

    @GET
    @Path("/activeSourceGroup")
    Request getActiveRootGroup(MethodCallback<RootGroup> callback);

    /**
     * The before and at parameters here, and from and until below, are epoch milliseconds sent as
     * query parameters.
     */
    @GET
    @Path("/activeSourceGroupBefore")
    Request getActiveRootGroupBefore(@QueryParam("before") long millis,
            MethodCallback<RootGroup> callback);

    @GET
    @Path("/activeSourceGroupAt")
    Request getActiveRootGroupAt(@QueryParam("at") long millis,
            MethodCallback<RootGroup> callback);

    @GET
    @Path("/activeSourceGroupVersions")
    Request getActiveRootGroupVersionsBetween(@QueryParam("from") long from,
            @QueryParam("until") long until, MethodCallback<List<RootGroup>> callback);

    @GET
    @Path("/sourceGroups")
    Request getSourceGroups(MethodCallback<List<RootGroup>> callback);

    @GET
    @Path("/selectableSourceGroups")
    Request getSelectableSourceGroups(MethodCallback<List<RootGroup>> callback);

    @GET
    @Path("/allSourceIdsAcrossActiveRootGroupHistory")
    Request getAllSourceIdsAcrossActiveRootGroupHistory(MethodCallback<List<String>> callback);
}
