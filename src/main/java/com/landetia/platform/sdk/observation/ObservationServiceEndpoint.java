/*
 * Maps each ObservationService call to an HTTP GET, with paths taken relative to the client's base
 * URL.
 */
package com.landetia.platform.sdk.observation;

import java.util.List;
import java.util.Map;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Retrofit endpoint of {@link ObservationService}.
 */
interface ObservationServiceEndpoint {

    String SOURCE_OBSERVATIONS = "v1/sources/{sourceId}/observations";

    @GET(SOURCE_OBSERVATIONS + "/latest")
    @Headers("Accept: application/json")
    Observable<Observation> getLatestObservation(@Path("sourceId") String sourceId);

    /**
     * Returns the whole Response and not just the body, so the page transformer can read it.
     */
    @GET(SOURCE_OBSERVATIONS)
    @Headers("Accept: application/json")
    Observable<Response<List<Observation>>> getObservations(@Path("sourceId") String sourceId,
                                                            @QueryMap Map<String, String> query);

    /**
     * Fetches a page link URL as given, in place of a fixed path.
     */
    @GET
    @Headers("Accept: application/json")
    Observable<Response<List<Observation>>> getObservations(@Url String url);

    /**
     * Retrofit adds one sourceId parameter for each element of the list.
     */
    @GET("v1/observations/latest")
    @Headers("Accept: application/json")
    Observable<List<Observation>> getLatestObservations(@Query("sourceId") List<String> sourceIds,
                                                        @Query("start") String start, @Query("end") String end);
}
