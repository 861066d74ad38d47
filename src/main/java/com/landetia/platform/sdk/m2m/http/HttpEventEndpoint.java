/*
 * Declares the Retrofit calls for an event queue's lifecycle: POST to the base path creates a
 * queue, GET reads it, POST to the queue's path fetches its events, and DELETE removes it.
 * HttpEventClient subscribes first, then uses the returned descriptor's id for each poll and for
 * the final unsubscribe.
 */
package com.landetia.platform.sdk.m2m.http;

import javax.annotation.Nonnull;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Completable;
import rx.Single;

/**
 * Retrofit Java interface used by the polling client.
 */
public interface HttpEventEndpoint {
    String QUEUE_BASE = "eventqueues";
    String SPECIFIC_QUEUE = QUEUE_BASE + "/{id}";

    @Nonnull
    @POST(QUEUE_BASE)
    @Headers({"Accept: application/json"})
    Single<QueueDescriptor> subscribe();

    @Nonnull
    @POST(QUEUE_BASE)
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Single<QueueDescriptor> subscribeWithQuery(@Body RequestBody bytes);

    @Nonnull
    @GET(SPECIFIC_QUEUE)
    @Headers({"Accept: application/json"})
    Single<QueueDescriptor> getQueueInfo(@Nonnull @Path("id") String queueId);

    /**
     * Poll sends no body; HttpEventClient checks each result's serial to detect lost or reordered
     * polls.
     */
    @POST(SPECIFIC_QUEUE)
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Single<QueuePollResult> poll(@Nonnull @Path("id") String queueId);

    @DELETE(SPECIFIC_QUEUE)
    @Headers({"Accept: application/json"})
    Completable unsubscribe(@Nonnull @Path("id") String queueId);
}
