/*
 * Every handler locks this instance and works on one insertion-ordered map from alert id to alert,
 * so requests never see a half-done change. A POST whose alert carries an id already held replaces
 * that alert, and a log entry rebuilds the alert and puts it back under the same id. Paging cuts
 * the newest-first list at offset and offset plus limit, so an offset past the end gives an empty
 * page with no next link. getStoredAlerts hands out a new list, so later changes to the map do not
 * show in it.
 */
package com.landetia.platform.alert.service.standin;

import com.landetia.platform.alert.service.api.Alert;
import com.landetia.platform.alert.service.api.AlertCollection;
import com.landetia.platform.alert.service.api.AlertLogEntry;
import com.landetia.platform.alert.service.api.AlertStateChange;
import com.landetia.platform.alert.service.api.Alerts;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.inject.Singleton;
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

/**
 * Stand-in for the platform Alert REST service (an outside server): keeps alerts in memory.
 * <ul>
 * <li>{@code POST /alerts} stores a new alert (an id is given if it has none), 201 with the alert;</li>
 * <li>{@code GET /alerts?sourceId=..&state=ACTIVE&offset=&limit=} pages of {"alerts":[...]}, newest
 * first, further pages named by a "next" Link header;</li>
 * <li>{@code GET /alerts/{id}} one alert, 404 if unknown;</li>
 * <li>{@code POST /alerts/{id}/log/} adds a log entry: 201 with the alert, or 205 with the unchanged
 * alert when it is an ACK of an alert already acknowledged.</li>
 * </ul>
 */
@Singleton
@Path("/alerts")
@Produces(MediaType.APPLICATION_JSON)
public class AlertServiceStandIn {

    private final Map<String, Alert> alerts = new LinkedHashMap<>();

    @POST
    @Consumes(MediaType.APPLICATION_JSON)
    public synchronized Response addAlert(final InputStream body) throws IOException {
        Alert alert = Alerts.alertFactory().readAlert(body);
        if (alert.getId() == null) {
            alert = Alerts.alertBuilder().from(alert).id(UUID.randomUUID().toString()).build();
        }
        alerts.put(alert.getId(), alert);
        return Response.status(Response.Status.CREATED).entity(json(alert)).build();
    }

    @GET
    public synchronized Response getAlerts(@QueryParam("sourceId") final List<String> sourceIds,
            @QueryParam("state") final String state, @QueryParam("offset") @DefaultValue("0") final int offset,
            @QueryParam("limit") @DefaultValue("100") final int limit, @Context final UriInfo uriInfo) throws IOException {
        final List<Alert> selected = alerts.values().stream()
                .filter(a -> sourceIds.isEmpty() || sourceIds.contains(a.getSourceId()))
                .filter(a -> !"ACTIVE".equals(state) || Alerts.isActive(a))
                .sorted((a, b) -> b.getCreated().compareTo(a.getCreated()))
                .collect(Collectors.toList());
        final List<Alert> page = selected.subList(Math.min(offset, selected.size()),
                Math.min(offset + limit, selected.size()));
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        Alerts.alertFactory().writeAlertCollection(new AlertCollection(page), out);
        final Response.ResponseBuilder response = Response.ok(out.toString("UTF-8"));
        if (offset + limit < selected.size()) {
            response.link(uriInfo.getRequestUriBuilder().replaceQueryParam("offset", offset + limit)
                    .replaceQueryParam("limit", limit).build(), "next");
        }
        return response.build();
    }

    @GET
    @Path("{id}")
    public synchronized Response getAlert(@PathParam("id") final String id) throws IOException {
        final Alert alert = alerts.get(id);
        return alert == null ? Response.status(Response.Status.NOT_FOUND).build() : Response.ok(json(alert)).build();
    }

    @POST
    @Path("{id}/log/")
    @Consumes(MediaType.APPLICATION_JSON)
    public synchronized Response addLogEntry(@PathParam("id") final String id, final InputStream body)
            throws IOException {
        final Alert alert = alerts.get(id);
        if (alert == null) {
            return Response.status(Response.Status.NOT_FOUND).build();
        }
        final AlertLogEntry entry = Alerts.alertFactory().readAlertLogEntry(body);
        if (entry.getChange() == AlertStateChange.ACK && Alerts.isAcknowledged(alert)) {
            return Response.status(Response.Status.RESET_CONTENT).entity(json(alert)).build();
        }
        final Alert changed = Alerts.alertBuilder().from(alert).addLog(entry).build();
        alerts.put(id, changed);
        return Response.status(Response.Status.CREATED).entity(json(changed)).build();
    }

    /**
     * @return the alerts stored so far
     */
    public synchronized List<Alert> getStoredAlerts() {
        return new ArrayList<>(alerts.values());
    }

    private static String json(final Alert alert) throws IOException {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        Alerts.alertFactory().writeAlert(alert, out);
        return out.toString("UTF-8");
    }
}
