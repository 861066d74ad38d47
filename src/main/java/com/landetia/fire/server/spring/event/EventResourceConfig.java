/*
 * Jersey application setup that serves the events REST endpoint class, lets Jersey obtain
 * components from Spring and registers the event object mapper provider.
 */
package com.landetia.fire.server.spring.event;

import com.landetia.platform.event.service.rs.EventsResourceEndpointImpl;
import com.landetia.platform.event.service.rs.jersey.EventObjectMapperProvider;

import org.glassfish.jersey.server.ResourceConfig;
import org.glassfish.jersey.server.spring.SpringComponentProvider;

public class EventResourceConfig extends ResourceConfig {

    public EventResourceConfig() {
        super(EventsResourceEndpointImpl.class);
        register(SpringComponentProvider.class);
        register(EventObjectMapperProvider.class);
    }

}
