/*
 * Declares the Retrofit HTTP contract for version 2 source groups: a PUT that creates or replaces
 * one group, GETs for one group, for all groups in a namespace and for a group's versions, and a
 * GET by absolute URL. The path constants build on each other, so each call fills the namespace
 * and id from its @Path arguments into v2/sourcegroups/{namespace}/{id}. The list calls return raw
 * Responses, so callers see the status and headers, while the single-group read returns only the
 * decoded body.
 */
package com.landetia.platform.sdk.sourcegroup.v2;

import java.util.List;
import java.util.Map;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;
import rx.Single;

/**
 * Package-private; Retrofit generates the implementation, and each call returns an RxJava 1 Single
 * or Observable rather than blocking.
 */
interface SourceGroupServiceEndpoint {
    /**
     * Source groups endpoint
     */
    String ENDPOINT_PATH = "v2/sourcegroups";

    /**
     * Namespace endpoint
     */
    String NAMESPACE_PATH = ENDPOINT_PATH + "/{namespace}";

    /**
     * Source group id endpoint
     */
    String ENDPOINT_PATH_SOURCEGROUP_ID = NAMESPACE_PATH + "/{id}";

    /**
     * Source group versions endpoint
     */
    String ENDPOINT_PATH_SOURCEGROUP_ID_VERSIONS = ENDPOINT_PATH_SOURCEGROUP_ID + "/versions";

    /**
     * Event stream endpoint
     */
    String EVENT_FRAGMENT_PATH = "v2/sourcegroups";

    /**
     * Creates a new or updates an existing source group
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @PUT(ENDPOINT_PATH_SOURCEGROUP_ID)
    Single<Response<Void>> createOrUpdateSourceGroup(@Path("namespace") final String namespace,
                                              @Path("id") final String id,
                                              @Body final RootGroup sourceGroup);

    /**
     * The query map carries optional selectors such as at or before; an empty map adds no query
     * string.
     */
    @Headers("Accept: application/json")
    @GET(ENDPOINT_PATH_SOURCEGROUP_ID)
    Single<RootGroup> getSourceGroup(@Path("namespace") final String namespace,
                                     @Path("id") final String id,
                                     @QueryMap Map<String, String> queryMap);

    /**
     * Wrapped in Response so the caller can inspect the status and headers of the first page, not
     * only the decoded list.
     */
    @Headers("Accept: application/json")
    @GET(NAMESPACE_PATH)
    Observable<Response<List<RootGroup>>> getSourceGroups(@Path("namespace") final String namespace,
                                                       @QueryMap Map<String, String> queryMap);

    /**
     * Same shape as the namespace listing, but scoped to one id, with the query map carrying
     * start, end and limit.
     */
    @Headers("Accept: application/json")
    @GET(ENDPOINT_PATH_SOURCEGROUP_ID_VERSIONS)
    Observable<Response<List<RootGroup>>> getSourceGroupVersions(@Path("namespace") final String namespace,
                                                       @Path("id") final String id,
                                                       @QueryMap Map<String, String> queryMap);

    /**
     * Gets a page of source groups from a full URL
     */
    @Headers("Accept: application/json")
    @GET
    Observable<Response<List<RootGroup>>> getSourceGroups(@Url final String url);
}
