/*
 * Declares the HTTP calls behind the source group service as Retrofit methods returning RxJava
 * types. A PUT stores a root group under its id, and a GET fetches one group by id. Two further
 * GETs return lists of groups, the second following a full cursor URL instead of the base path.
 */
package com.landetia.platform.sdk.sourcegroup;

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
 * Retrofit2 endpoint interface for {@link SourceGroupService}, for further documentation see
 * {@link SourceGroupService}.
 *
 * @see SourceGroupService
 */
interface SourceGroupServiceEndpoint {

    String ENDPOINT_PATH = "v1/sourcegroups";
    String ENDPOINT_PATH_SOURCEGROUP_ID = "v1/sourcegroups/{id}";
    String EVENT_FRAGMENT_PATH = "v1/sourcegroups";

    /**
     * The response body is read as Void, so only the Response status and headers reach the caller.
     */
    @PUT(SourceGroupServiceEndpoint.ENDPOINT_PATH_SOURCEGROUP_ID)
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Single<Response<Void>> createOrUpdateSourceGroup(@Path("id") String id, @Body RootGroup sourcegroup);

    @GET(SourceGroupServiceEndpoint.ENDPOINT_PATH_SOURCEGROUP_ID)
    @Headers("Accept: application/json")
    Single<RootGroup> getSourceGroup(@Path("id") String id, @QueryMap Map<String, String> query);

    @GET(ENDPOINT_PATH)
    @Headers({"Accept: application/json"})
    Observable<Response<List<RootGroup>>> getSourceGroups(@QueryMap Map<String, String> query);

    @GET
    @Headers({"Accept: application/json"})
    Observable<Response<List<RootGroup>>> getSourceGroups(@Url String cursor);
}
