/*
 * The events list and the subscription map share the lock of this instance. postEvent holds that
 * lock only while it stores the event and copies the subscriptions, then posts to each copied
 * subscriber outside it, so other requests are not held up by a slow subscriber. A subscription
 * removed after that copy can still get the event. A missing start or end bound means no limit on
 * that side. A second subscription with an id already held is refused with 409 and does not
 * replace the first. Both getters return new lists, so later changes do not show in them.
 */
package com.landetia.platform.event.service.standin;

import com.landetia.platform.event.service.api.DtoEvent;
import com.landetia.platform.event.service.api.EventCollection;
import com.landetia.platform.event.service.api.Events;
import com.landetia.platform.event.service.api.Subscription;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.inject.Singleton;
import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.DefaultValue;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.client.Client;
import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.client.Entity;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

/**
 * Stand-in for the platform Event REST service (an outside server): keeps events and push
 * subscriptions in memory.
 * <ul>
 * <li>{@code POST /events} stores an event and POSTs it (JSON) to the uri of every subscription, 201;</li>
 * <li>{@code GET /events?start=&end=&source=..&offset=&limit=} pages of {"events":[...]} that occurred
 * in [start, end] (ISO-8601) at one of the given sources, newest first, further pages named by a
 * "next" Link header;</li>
 * <li>{@code GET|DELETE /subscriptions/{id}} (404 if unknown, 204 when deleted) and
 * {@code POST /subscriptions} (201).</li>
 * </ul>
 */
@Singleton
@Path("/")
@Produces(MediaType.APPLICATION_JSON)
public class EventServiceStandIn {

    private final List<DtoEvent> events = new ArrayList<>();
    private final Map<String, Subscription> subscriptions = new LinkedHashMap<>();
    private final Client client = ClientBuilder.newClient();

    @POST
    @Path("events")
    @Consumes(MediaType.APPLICATION_JSON)
    public Response postEvent(final InputStream body) throws IOException {
        final DtoEvent event = Events.eventFactory().readEvent(body);
        final List<Subscription> receivers;
        synchronized (this) {
            events.add(event);
            receivers = new ArrayList<>(subscriptions.values());
        }
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        Events.eventFactory().writeEvent(event, out);
        for (final Subscription subscription : receivers) {
            client.target(subscription.getUri()).request()
                    .post(Entity.entity(out.toString("UTF-8"), MediaType.APPLICATION_JSON_TYPE)).close();
        }
        return Response.status(Response.Status.CREATED).build();
    }

    @GET
    @Path("events")
    public synchronized Response getEvents(@QueryParam("start") final String start, @QueryParam("end") final String end,
            @QueryParam("source") final List<String> sources, @QueryParam("offset") @DefaultValue("0") final int offset,
            @QueryParam("limit") @DefaultValue("100") final int limit, @Context final UriInfo uriInfo) throws IOException {
        final Instant from = start == null ? Instant.MIN : Instant.parse(start);
        final Instant to = end == null ? Instant.MAX : Instant.parse(end);
        final List<DtoEvent> selected = events.stream()
                .filter(e -> !e.getOccurred().isBefore(from) && !e.getOccurred().isAfter(to))
                .filter(e -> sources.isEmpty() || sources.contains(e.getSource()))
                .sorted((a, b) -> b.getOccurred().compareTo(a.getOccurred()))
                .collect(Collectors.toList());
        final List<DtoEvent> page = selected.subList(Math.min(offset, selected.size()),
                Math.min(offset + limit, selected.size()));
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        Events.eventFactory().writeEventCollection(new EventCollection(page), out);
        final Response.ResponseBuilder response = Response.ok(out.toString("UTF-8"));
        if (offset + limit < selected.size()) {
            response.link(uriInfo.getRequestUriBuilder().replaceQueryParam("offset", offset + limit)
                    .replaceQueryParam("limit", limit).build(), "next");
        }
        return response.build();
    }

    @GET
    @Path("subscriptions/{id}")
    public synchronized Response getSubscription(@PathParam("id") final String id) throws IOException {
        final Subscription subscription = subscriptions.get(id);
        if (subscription == null) {
            return Response.status(Response.Status.NOT_FOUND).build();
        }
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        Events.eventFactory().writeSubscription(subscription, out);
        return Response.ok(out.toString("UTF-8")).build();
    }

    @DELETE
    @Path("subscriptions/{id}")
    public synchronized Response deleteSubscription(@PathParam("id") final String id) {
        return subscriptions.remove(id) == null ? Response.status(Response.Status.NOT_FOUND).build()
                : Response.noContent().build();
    }

    @POST
    @Path("subscriptions")
    @Consumes(MediaType.APPLICATION_JSON)
    public synchronized Response addSubscription(final InputStream body) throws IOException {
        final Subscription subscription = Events.eventFactory().readSubscription(body);
        if (subscriptions.containsKey(subscription.getId())) {
            return Response.status(Response.Status.CONFLICT).build();
        }
        subscriptions.put(subscription.getId(), subscription);
        return Response.status(Response.Status.CREATED).build();
    }

    /**
     * @return the subscriptions stored so far
     */
    public synchronized List<Subscription> getSubscriptions() {
        return new ArrayList<>(subscriptions.values());
    }
}
