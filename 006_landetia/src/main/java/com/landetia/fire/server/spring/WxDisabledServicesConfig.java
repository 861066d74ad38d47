package com.landetia.fire.server.spring;

import com.landetia.platform.webui.observation.cache.shared.service.TimeSeriesObsCache;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Primary;

@Configuration
public class WxDisabledServicesConfig {

    /**
     * Overrides the time series observation cache service with null
     * to disable it.
     * 
     * @return null
     */
    @Primary
    @Bean
    public TimeSeriesObsCache cache() {
        // Because this bean is @Primary, its null takes precedence over any other
        // TimeSeriesObsCache bean, so injection by type receives null.
        return null;
    }
}
