/*
 * Maps each SourceService call to an HTTP request relative to the client's base URL. Registration
 * sends a POST without an id or a PUT with one, both with a JSON body. Listings return the whole
 * Response, so status and headers stay readable next to the list. A second overload fetches a
 * given URL.
 */
package com.landetia.platform.sdk.source;

import com.landetia.platform.sdk.dto.Identifier;
import com.landetia.platform.sdk.extension.CustomData;
import com.landetia.platform.sdk.source.metadata.SourceMetadata;
import com.landetia.platform.sdk.source.query.SourceFilter;

import java.util.List;
import java.util.Map;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;
import rx.Single;

/**
 * Retrofit endpoint of {@link SourceService}.
 */
interface SourceServiceEndpoint {
    String SOURCES = "v1/sources";
    String SOURCE = SOURCES + "/{id}";

    /**
     * The source goes out as the JSON request body.
     */
    @POST(SOURCES)
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<Source> registerSource(@Body Source source);

    @PUT(SOURCE)
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<Source> registerSource(@Path("id") String id, @Body Source source);

    /**
     * Single, since exactly one source comes back.
     */
    @GET(SOURCE)
    @Headers("Accept: application/json")
    Single<Source> getSource(@Path("id") String id);

    @GET(SOURCE + "/metadata")
    @Headers("Accept: application/json")
    Observable<SourceMetadata> getMetaData(@Path("id") String id);

    @GET(SOURCE + "/customdata")
    @Headers("Accept: application/json")
    Observable<CustomData> getCustomData(@Path("id") String id);

    /**
     * Each map entry becomes one query parameter.
     */
    @GET(SOURCES)
    @Headers("Accept: application/json")
    Observable<Response<List<Source>>> getSources(@QueryMap Map<String, String> query);

    @GET
    @Headers("Accept: application/json")
    Observable<Response<List<Source>>> getSources(@Url String url);

    /**
     * Stores a filter and returns its Identifier. returnType is sent as a query parameter.
     */
    @POST(SOURCES + "/filters")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<Identifier> createSourceFilter(@Body SourceFilter filter, @Query("returnType") String returnType);
}
