/*
 * Registers the application's EventManager as a ReactorEventManager over a newly created Reactor,
 * with both constructed using null arguments.
 */
package com.landetia.fire.server.spring;

import com.landetia.platform.event.EventManager;
import com.landetia.platform.event.reactor.ReactorEventManager;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

import reactor.core.Reactor;

@Configuration
public class EventManagerConfig {
    @Bean
    public EventManager eventManager() {
        return new ReactorEventManager(new Reactor(null), null);
    }
}
