package com.landetia.platform.event.service.rs;

import com.landetia.platform.data.pagination.request.SliceOffsetPaginationRequestBuilder;
import com.landetia.platform.data.pagination.response.SliceOffsetPaginationResponse;
import com.landetia.platform.event.data.EventQueryFilter;
import com.landetia.platform.event.service.api.DtoEvent;
import com.landetia.platform.event.service.api.EventCollection;
import com.landetia.platform.event.service.api.EventService;
import com.landetia.platform.validation.ValidationFailedException;

import java.time.DateTimeException;
import java.time.Instant;
import java.util.List;
import java.util.concurrent.Callable;

import javax.ws.rs.Consumes;
import javax.ws.rs.DefaultValue;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

import org.springframework.beans.factory.annotation.Autowired;

import rx.Observable;

/**
 * The events of the event service over REST (JSON, times in ISO-8601):
 * <ul>
 * <li>{@code POST v1/events} posts an event: 201, or 400 when it is not valid;</li>
 * <li>{@code GET v1/events?start=&end=&offset=&limit=&expand=} one slice of {"events":[...]} that
 * occurred in [start, end], newest first; a full slice names the next one by a "next" Link header;</li>
 * <li>{@code GET v1/events/{id}} one event, 404 if unknown.</li>
 * </ul>
 * Requests are run on the configured request scheduler (the container's thread waits). Jersey makes the endpoint; its fields are
 * Spring beans (jersey-spring injects {@code @Autowired} fields).
 */
@Path("v1/events")
@Produces(MediaType.APPLICATION_JSON)
public class EventsResourceEndpointImpl {

    @Autowired
    private EventService eventService;

    @Autowired
    private EventsResourceEndpointConfiguration configuration;

    @POST
    @Consumes(MediaType.APPLICATION_JSON)
    public Response postEvent(DtoEvent event) {
        return serve(() -> {
            eventService.postEvent(event);
            return Response.status(Response.Status.CREATED).build();
        });
    }

    @GET
    public Response getEvents(@QueryParam("start") String start, @QueryParam("end") String end,
            @QueryParam("offset") @DefaultValue("0") int offset, @QueryParam("limit") @DefaultValue("100") int limit,
            @QueryParam("expand") List<String> expand, @Context UriInfo uriInfo) {
        return serve(() -> {
            SliceOffsetPaginationRequestBuilder<DtoEvent> request =
                    new SliceOffsetPaginationRequestBuilder<DtoEvent>().offset(offset).limit(limit);
            expand.forEach(request::addExpansionParameter);
            EventQueryFilter filter = new EventQueryFilter.EventQueryFilterBuilder()
                    .start(start == null ? null : Instant.parse(start)).end(end == null ? null : Instant.parse(end))
                    .build();
            SliceOffsetPaginationResponse<DtoEvent> events = eventService.getEvents(request.build(), filter);
            Response.ResponseBuilder ok = Response.ok(new EventCollection(events.getItems()));
            if (events.size() == limit) {
                ok.link(uriInfo.getRequestUriBuilder().replaceQueryParam("offset", offset + limit).build(), "next");
            }
            return ok.build();
        });
    }

    @GET
    @Path("{id}")
    public Response getEvent(@PathParam("id") String id) {
        return serve(() -> {
            DtoEvent event = eventService.getEvent(id);
            return event == null ? Response.status(Response.Status.NOT_FOUND).build() : Response.ok(event).build();
        });
    }

    /**
     * An invalid event, bad times or a bad interval answer 400 with the reason as text.
     */
    private Response serve(Callable<Response> request) {
        try {
            return Observable.fromCallable(request)
                    .subscribeOn(configuration.getServiceSchedulers().getRequestScheduler()).toBlocking().single();
        } catch (RuntimeException e) {
            if (isBadRequest(e)) {
                return Response.status(Response.Status.BAD_REQUEST).entity(e.getMessage()).type(MediaType.TEXT_PLAIN)
                        .build();
            }
            throw e;
        }
    }

    private static boolean isBadRequest(Throwable e) {
        return e instanceof ValidationFailedException || e instanceof IllegalArgumentException
                || e instanceof DateTimeException;
    }
}
