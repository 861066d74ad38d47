/*
 * Accepts JSON events posted to /v1/events, hands each one to every consumer that EventConsumers
 * supplies, logs any consumer's exception and answers 201 Created.
 */
package com.landetia.wx.event.server.receiver;

import static javax.ws.rs.core.MediaType.APPLICATION_JSON;

import com.landetia.platform.event.service.api.DtoEvent;
import com.landetia.platform.logging.Logger;
import com.landetia.platform.logging.LoggerFactory;

import java.lang.invoke.MethodHandles;
import java.net.URI;
import java.util.function.Consumer;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.core.Response;

/**
 * Receives posted events and passes each one to the registered consumers.
 */
@Singleton
@Path("/v1/events")
public class EventReceiverService {
  private static final Logger logger = LoggerFactory.getLogger(MethodHandles.lookup().lookupClass());

  @Inject
  private EventConsumers consumers;

  @POST
  @Consumes(APPLICATION_JSON)
  public Response postEvent(DtoEvent event) {
    // Consumers are fetched on each request, so the current set and order come from EventConsumers
    // every time.
    for (Consumer<? super DtoEvent> consumer : consumers.getConsumers()) {
      // Catching per consumer means one failure is logged and skipped while later consumers still
      // get the event.
      try {
        consumer.accept(event);
      }
      catch (Exception e) {
        logger.error("Unexpected exception while handling incoming event", e);
      }
    }

    // The same 201 response, with a fixed location and body "OK", is returned even when consumers
    // failed.
    return Response.created(URI.create("http://this-is-just-a-listener"))
      .entity("OK")
      .build();
  }
}
