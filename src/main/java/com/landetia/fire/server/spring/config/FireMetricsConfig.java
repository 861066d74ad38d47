package com.landetia.fire.server.spring.config;

import com.codahale.metrics.MetricRegistry;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * The metric registry the services record their timers, meters and gauges in.
 */
@Configuration
public class FireMetricsConfig {

    @Bean
    public MetricRegistry metricRegistry() {
        return new MetricRegistry();
    }
}
