/*
 * Adds the event web service feature to Spring Boot's Jersey configuration through the customizer
 * callback, and publishes an events endpoint configuration bean.
 */
package com.landetia.fire.server.spring.config.event;

import com.landetia.platform.event.service.rs.EventsResourceEndpointConfiguration;
import com.landetia.platform.event.service.rs.jersey.EventWebServiceFeature;
import com.landetia.platform.rs.ServiceSchedulers;

import org.glassfish.jersey.server.ResourceConfig;
import org.springframework.boot.autoconfigure.jersey.ResourceConfigCustomizer;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Event resource endpoint configuration.
 */
@Configuration
public class EventsResourceEndpointConfig implements ResourceConfigCustomizer {
	@Bean
	public EventsResourceEndpointConfiguration getEventsResourceEndpointConfiguration() {
		// The method reference implements the configuration interface, so each call returns a new
		// ServiceSchedulers built by its constructor.
		return ServiceSchedulers::new;
	}

	public void customize(ResourceConfig resourceConfig) {
		resourceConfig.register(new EventWebServiceFeature());
	}
}
