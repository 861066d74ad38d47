/*
 * Registers an event subscription with a remote event sender over REST, without creating
 * duplicates. It fetches any subscription stored under the given id and builds the wanted one. It
 * posts the wanted one only when none is stored, or when the stored one differs and could first be
 * deleted. Every request in one call shares a single client, which is closed at the end. A
 * ProcessingException is logged, not rethrown.
 */
package com.landetia.wx.event.server;

import com.landetia.platform.event.service.api.ChannelDataBuilder;
import com.landetia.platform.event.service.api.EventFactory;
import com.landetia.platform.event.service.api.Events;
import com.landetia.platform.event.service.api.Subscription;
import com.landetia.platform.logging.Logger;
import com.landetia.platform.logging.LoggerFactory;
import com.landetia.wx.common.list.server.RestClientHelper;

import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;

import javax.inject.Inject;
import javax.ws.rs.ProcessingException;
import javax.ws.rs.client.Client;
import javax.ws.rs.client.Entity;
import javax.ws.rs.client.Invocation;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

public class SubscriptionHelperRestImpl implements SubscriptionHelper {

  private static final Logger logger = LoggerFactory.getLogger(SubscriptionHelperRestImpl.class);

  @Inject
  RestClientHelper restClientHelper;

  private static final int HTTP_CODE_RESOURCE_NOT_FOUND = 404;
  private static final int HTTP_CODE_NO_CONTENT = 204;

  @Override
  public void suscribeEvents(String eventSubscriptionId, String eventSenderUrl, String eventReceiverUrl) {
    // A new client is created for each call and closed in the finally block, so the helper methods
    // must not keep a reference to it.
    Client client = restClientHelper.newConfiguredClient();
    try {
      Subscription existingSubscription = getSubscription(client, eventSubscriptionId, eventSenderUrl);
      Subscription newSubscription = createSubscription(eventSubscriptionId, eventReceiverUrl);
      // Null covers a 404, any other non-200 status, and a body that failed to deserialize. In
      // each of these cases a new subscription is posted.
      if (existingSubscription == null) {
        postSubscription(eventSenderUrl, newSubscription, client);
      } else if (newSubscription.equals(existingSubscription)) {
        logger.info("Subscription <{}> exists already", eventSubscriptionId);
      } else {
        // replace the differing subscription
        if (deleteSubscription(client, eventSubscriptionId, eventSenderUrl)) {
          postSubscription(eventSenderUrl, newSubscription, client);
        }
      }
    } catch (ProcessingException pEx) {
      // A ConnectException as the cause means the sender could not be reached. It is logged as a
      // warning, and the stack trace is written only at debug level.
      if (pEx.getCause() instanceof ConnectException) {
        logger.warn("Connection refused to '{}'. Subscription can not be posted!", eventSenderUrl);
        if (logger.isDebugEnabled()) {
          logger.debug("Cause of refused connection:", pEx);
        }
      } else {
        logger.error("Could not subscribe events from '{}'", eventSenderUrl, pEx);
      }
    } finally {
      client.close();
    }
  }

  private Subscription createSubscription(String id, String eventReceiverUrl) {
    ChannelDataBuilder channelDataBuilder = Events.channelDataBuilder();
    // Every subscription built here uses this same fixed channel id.
    final String channelID = "332930a0-7ae6-11e4-82f8-0800200c9a01";
    channelDataBuilder.id(channelID);

    return Events.subscriptionBuilder().id(id).channel(channelDataBuilder.build()).uri(eventReceiverUrl).build();
  }

  private void postSubscription(String eventSubscriptionUrl, Subscription subscription, Client client) {

    WebTarget target = client.target(eventSubscriptionUrl);
    Entity<Subscription> entity = Entity.entity(subscription, MediaType.APPLICATION_JSON_TYPE);
    Response res = postSubscription(target.request(MediaType.APPLICATION_JSON_TYPE), entity);
    // Only 201 Created counts as success. A 200 or 204 answer is still logged as an error.
    if (res.getStatus() != Response.Status.CREATED.getStatusCode()) {
      logger.error("Event POST to URI: {}, failed with status: {} ({})", eventSubscriptionUrl, res.getStatus(), res.getStatusInfo());
    } else {
      logger.info("Posted subscription successfully! ({})", subscription);
    }
  }

  private Subscription getSubscription(Client client, String eventSubscriptionId, String eventSubscriptionUrl) {
    Subscription subscription = null;

    String fullSubscriptionUrl = eventSubscriptionUrl + eventSubscriptionId;
    WebTarget target = client.target(fullSubscriptionUrl);
    Response response = target.request(MediaType.APPLICATION_JSON_TYPE).get();

    // A 404 is the normal answer for a first registration and yields null.
    if (response.getStatus() == HTTP_CODE_RESOURCE_NOT_FOUND) {
      logger.info("Did not find subscription '{}'.", fullSubscriptionUrl);
    } else if (response.getStatus() == HttpURLConnection.HTTP_OK) {
      subscription = readSubscription(eventSubscriptionId, response);
    } else {
      logger.error("Failed to query subscription '{}'. HTTP error code {}, Reason: {}", fullSubscriptionUrl, response.getStatus(),
          response.getStatusInfo());
    }

    return subscription;
  }

  /**
   * Reads the body as a raw stream and lets the event factory parse it. An IOException is logged
   * and results in null.
   */
  Subscription readSubscription(String eventSubscriptionId, Response response) {
    Subscription subscription = null;
    try {
      EventFactory eventFactory = Events.eventFactory();
      subscription = eventFactory.readSubscription(response.readEntity(InputStream.class));
    } catch (IOException ioEx) {
      logger.error("Failed to deserialize subscription {}", eventSubscriptionId, ioEx);
    }
    return subscription;
  }

  /**
   * Because it is not private, code in the same package can override it to replace the real POST.
   */
  Response postSubscription(Invocation.Builder invokation, Entity<Subscription> entity) {
    return invokation.post(entity);
  }

  private boolean deleteSubscription(Client client, String eventSubscriptionId, String eventSubscriptionUrl) {
    boolean isDeleted = false;

    String fullSubscriptionUrl = eventSubscriptionUrl + eventSubscriptionId;
    WebTarget target = client.target(fullSubscriptionUrl);
    Response response = target.request(MediaType.APPLICATION_JSON_TYPE).delete();

    // Only 204 counts as deleted. A 200 answer with a body is reported as a failure and blocks the
    // re-post.
    if (response.getStatus() != HTTP_CODE_NO_CONTENT) {
      logger.error("Failed to delete subscription '{}'. HTTP error code {}, Reason: {}", fullSubscriptionUrl, response.getStatus(),
          response.getStatusInfo());
    } else {
      logger.info("Deleted subscription '{}' successfully!", fullSubscriptionUrl);
      isDeleted = true;
    }
    return isDeleted;
  }
}
