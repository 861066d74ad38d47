/*
 * Entry configuration for the event feature: scans com.landetia.platform.event for components and
 * imports the event service and observer registration configurations.
 */
package com.landetia.fire.server.spring.event;

import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

@ComponentScan(basePackages = "com.landetia.platform.event")
@Configuration
@Import({EventServiceConfig.class, EventObserverConfig.class})
public class EventConfig {

}
