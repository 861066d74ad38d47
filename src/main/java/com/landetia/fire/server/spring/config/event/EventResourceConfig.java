/*
 * Jersey application configuration that serves the events endpoint class, registers Spring
 * integration so Jersey can work with Spring-managed beans, and adds the event object mapper
 * provider.
 */
package com.landetia.fire.server.spring.config.event;

import com.landetia.platform.event.service.rs.EventsResourceEndpointImpl;
import com.landetia.platform.event.service.rs.jersey.EventObjectMapperProvider;

import org.glassfish.jersey.server.ResourceConfig;
import org.glassfish.jersey.server.spring.SpringComponentProvider;

/**
 * Event resource endpoint configuration
 */
public class EventResourceConfig extends ResourceConfig {

    public EventResourceConfig() {
        super(EventsResourceEndpointImpl.class);
        register(SpringComponentProvider.class);
        register(EventObjectMapperProvider.class);
    }

}
