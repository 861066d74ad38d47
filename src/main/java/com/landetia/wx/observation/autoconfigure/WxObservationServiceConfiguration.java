/*
 * Registers the observation service as a Spring bean, building the implementation from three
 * injected collaborators: the platform observation service, the source-group service and the
 * services configuration properties.
 */
package com.landetia.wx.observation.autoconfigure;

import com.landetia.platform.sdk.observation.ObservationService;
import com.landetia.wx.observation.server.WxObservationServiceImpl;
import com.landetia.wx.observation.shared.WxObservationService;
import com.landetia.wx.service.configuration.WxVspServicesConfigurationProperties;
import com.landetia.wx.sourcegroup.shared.WxSourceGroupService;

import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
@EnableAutoConfiguration
public class WxObservationServiceConfiguration {
    /**
     * Spring resolves each parameter from the context, so all three must exist as beans before
     * this method runs. The result is exposed under the shared interface type.
     */
    @Bean
    public WxObservationService getWxObservationService(
                    final ObservationService observationService,
                    final WxSourceGroupService wxSourceGroupService,
                    final WxVspServicesConfigurationProperties wxVspServicesConfigurationProperties) {
        return new WxObservationServiceImpl(observationService, wxSourceGroupService, wxVspServicesConfigurationProperties);
    }
}
