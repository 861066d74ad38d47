/*
 * Pushes alert updates to browser sessions. onEvent keeps only alert events that have a source,
 * fetches the full alert over HTTP, maps it to an alert item and broadcasts it to each session the
 * group service returns for the alert's source. The REST client is created after injection and
 * closed on destruction. setUrl must be called before events arrive, because the fetch URL is
 * built from it. A failed fetch is logged and the event is dropped.
 */
package com.landetia.wx.alert.server;

import com.google.common.net.UrlEscapers;
import com.landetia.platform.alert.service.api.Alert;
import com.landetia.platform.alert.service.api.AlertFactory;
import com.landetia.platform.alert.service.api.Alerts;
import com.landetia.platform.auth.security.session.api.resource.UserSession;
import com.landetia.platform.event.service.api.AlertBaseEvent;
import com.landetia.platform.event.service.api.DtoEvent;
import com.landetia.platform.logging.Logger;
import com.landetia.platform.logging.LoggerFactory;
import com.landetia.wx.alert.api.server.SimpleAlertBroadcaster;
import com.landetia.wx.alert.api.shared.AlertItem;
import com.landetia.wx.alert.api.shared.AlertResponse;
import com.landetia.wx.common.list.server.RestClientHelper;
import com.landetia.wx.sourcegroup.server.WxSourceGroupServerService;

import java.io.InputStream;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;
import javax.inject.Inject;
import javax.ws.rs.client.Client;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.apache.commons.lang3.StringUtils;

import rx.Observable;

/**
 * Listens for incoming DtoEvents and publishes related events to relevant clients.
 */
public class AlertEventObserver
{
    private static final Logger logger = LoggerFactory.getLogger(AlertEventObserver.class.getName());

    @Inject
    SimpleAlertBroadcaster alertBroadcaster;

    @Inject
    AlertDtoMapper alertDtoMapper;

    @Inject
    RestClientHelper restClientHelper;

    @Inject
    WxSourceGroupServerService wxSourceGroupServerService;

    /**
     * Once set it always ends with a slash, so the escaped alert id can be appended directly.
     */
    String alertUrl;
    private Client client;

    @PostConstruct
    protected void init()
    {
        client = restClientHelper.newConfiguredClient();
    }

    @PreDestroy
    protected void preDestroy()
    {
        client.close();
    }

    /**
     * Initialize the URL to read the alert from the server.
     * 
     * @param url
     */
    public void setUrl(String url)
    {
        if (url.endsWith("/"))
        {
            alertUrl = url;
        }
        else
        {
            alertUrl = url + "/";
        }
    }

    /**
     * Handle incoming event.
     * 
     * @param dtoEvent
     */
    public void onEvent(DtoEvent dtoEvent)
    {
        if (!isAlertRelatedEvent(dtoEvent))
        {
            return;
        }

        // This check runs before the cast and the fetch, so an event without a source costs no
        // HTTP call.
        if (StringUtils.isBlank(dtoEvent.getSource()))
        {
            logger.warn("No sourceId found for: " + dtoEvent.getId());
            return;
        }

        AlertBaseEvent baseEvent = (AlertBaseEvent) dtoEvent;
        // readAlert returns null, after logging, on a non-200 status or any exception, and
        // handling of the event stops there.
        Alert alert = readAlert(baseEvent.getAlertId());
        if (alert == null)
        {
            return;
        }

        final AlertItem alertItem = alertDtoMapper.mapAlertToAlertItem(alert);

        boolean checkAgainstAllSourceIdsEverExistedInGroup = true;
        Observable<String> broadcastIds = wxSourceGroupServerService
                .getSessionsBySourceId(alert.getSourceId(), checkAgainstAllSourceIdsEverExistedInGroup)
                .map(UserSession.class::cast)
                .map(session -> {
                    // All anonymous sessions share the single broadcast id "anonymous", while
                    // other sessions are addressed by their own id.
                    return "anonymous".equals(session.getUserName()) ? "anonymous" : session.getId();
                });

        // Each id the stream emits gets its own broadcast. An error in the session stream is
        // logged and ends the broadcasts for this event.
        broadcastIds.subscribe(broadcastId -> {
            logger.debug("Pushing {} to broadcaster: {}, to session: {}",
                    dtoEvent.getClass().getSimpleName(),
                    alertItem,
                    broadcastId);
            alertBroadcaster
                    .broadcastForUser(broadcastId, new AlertResponse(alertItem));
        }, error -> {
            logger.warn("Failed to get sessionIds", error);
        });
    }

    private static boolean isAlertRelatedEvent(DtoEvent dtoEvent)
    {
        // TODO: Is there more specific event type for alerts?
        return dtoEvent instanceof AlertBaseEvent;
    }

    /**
     * @return a reference to the AlertFactory to use.
     */
    protected AlertFactory getAlertFactory()
    {
        // Protected so that a subclass can supply a different factory.
        return Alerts.alertFactory();
    }

    private Alert readAlert(String alertId)
    {
        // The id is escaped as one path segment, so characters such as '/' or spaces cannot change
        // the path that is requested.
        final WebTarget target = createWebTarget(client, alertUrl + UrlEscapers.urlPathSegmentEscaper().escape(alertId));
        Response response = null;
        try
        {
            logger.debug("Query {}", target.toString());
            response = target.request(MediaType.APPLICATION_JSON_TYPE).get();

            if (response.getStatus() != 200)
            {
                String msg = String.format("Failed to query events. HTTP error code %d. Reason: %s",
                        response.getStatus(), response.getStatusInfo());
                logger.error(msg);
                return null;
            }
            final AlertFactory alertFactory = getAlertFactory();
            return alertFactory.readAlert(response.readEntity(InputStream.class));
        }
        catch (Exception ex)
        {
            String msg = "Exception querying alert: " + ex.getLocalizedMessage();
            logger.error(msg, ex);
            return null;
        }
        finally
        {
            // The response is closed on every path, including the non-200 and parse-failure paths,
            // which releases its connection.
            if (response != null)
            {
                response.close();
            }
        }
    }

    private WebTarget createWebTarget(Client client, String url)
    {
        return client.target(url);
    }
}
