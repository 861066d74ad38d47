/*
 * Runs EventReceiverService in a Jersey server on the loopback address and posts an alert-created
 * event as JSON. It checks that the JSON is read into the matching DtoEvent subtype and handed to
 * the injected consumers. It also checks that the post still succeeds when one consumer throws.
 */
package com.landetia.wx.event.server.receiver;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.landetia.platform.event.service.api.AlertCreatedEvent;
import com.landetia.platform.event.service.api.DtoEvent;
import com.landetia.wx.common.list.server.JerseyOnLoopback;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import javax.ws.rs.client.Client;
import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.client.Entity;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.glassfish.jersey.internal.inject.AbstractBinder;
import org.glassfish.jersey.server.ResourceConfig;
import org.junit.jupiter.api.Test;

class EventReceiverServiceTest {

    @Test
    void postedEventReachesEveryConsumerEvenAfterOneFails() throws Exception {
        List<DtoEvent> received = new ArrayList<>();
        // The first consumer always throws and the second records what it gets, so a single
        // recorded event proves delivery went on past the failure.
        EventConsumers consumers = new SimpleEventConsumers(
                event -> { throw new IllegalStateException("consumer down"); },
                received::add);
        // Binds this exact consumers instance, so the resource created by Jersey gets the test's
        // consumers injected.
        ResourceConfig application = new ResourceConfig(EventReceiverService.class).register(new AbstractBinder() {
            @Override
            protected void configure() {
                bind(consumers).to(EventConsumers.class);
            }
        });
        // Try-with-resources stops the loopback server even when an assertion fails.
        try (JerseyOnLoopback host = new JerseyOnLoopback(application)) {
            Client client = ClientBuilder.newClient();
            // The type field selects AlertCreatedEvent, and customData is a nested object that is
            // later read back as a map.
            String json = "{\"type\":\"AlertCreatedEvent\",\"id\":\"e1\",\"code\":\"HAIL\",\"severity\":30,"
                    + "\"occurred\":\"2024-05-01T12:00:00Z\",\"source\":\"radar-1\",\"alertId\":\"a1\","
                    + "\"customData\":{\"originalSourceId\":\"radar-2\"}}";
            Response response = client.target(host.url("/v1/events")).request()
                    .post(Entity.entity(json, MediaType.APPLICATION_JSON_TYPE));

            // The first consumer threw, yet the client still sees 201 and OK.
            assertEquals(201, response.getStatus());
            assertEquals("OK", response.readEntity(String.class));
            assertEquals(1, received.size());
            assertTrue(received.get(0) instanceof AlertCreatedEvent);
            AlertCreatedEvent event = (AlertCreatedEvent) received.get(0);
            assertEquals("a1", event.getAlertId());
            assertEquals(Instant.parse("2024-05-01T12:00:00Z"), event.getOccurred());
            assertEquals("radar-2", event.getCustomData().asMap().get("originalSourceId"));
            client.close();
        }
    }
}
