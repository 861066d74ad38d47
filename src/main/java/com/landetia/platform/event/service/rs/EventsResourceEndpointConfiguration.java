package com.landetia.platform.event.service.rs;

import com.landetia.platform.rs.ServiceSchedulers;

/**
 * What the events REST endpoint is run with.
 */
@FunctionalInterface
public interface EventsResourceEndpointConfiguration {

    ServiceSchedulers getServiceSchedulers();
}
