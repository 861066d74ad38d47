package com.landetia.fire.server.spring.config.event;

import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

/**
 * Event service configuration
 */
@Import({ EventServiceConfig.class, EventObserverConfig.class })
@Configuration
@ComponentScan(basePackages = "com.landetia.platform.event")
public class EventConfig {
}
