package com.landetia.platform.event.service.rs.jersey;

import com.landetia.platform.event.service.rs.EventsResourceEndpointImpl;

import javax.ws.rs.core.Feature;
import javax.ws.rs.core.FeatureContext;

/**
 * Adds the events REST endpoint and its JSON mapping to a JAX-RS application.
 */
public class EventWebServiceFeature implements Feature {

    @Override
    public boolean configure(FeatureContext context) {
        context.register(EventsResourceEndpointImpl.class);
        context.register(EventObjectMapperProvider.class);
        return true;
    }
}
