/*
 * Spring configuration that supplies the primary DataAccessService and an RpgRadarProvider. It
 * imports DataManagerRestClientConfig so that the DataManagerRestClient injected here is the mock
 * or REST client that class chooses. The provider bean wraps that client.
 */
package com.landetia.fire.server.spring;

import com.landetia.fire.datamanager.rest.client.DataManagerRestClient;
import com.landetia.fire.product.RpgRadarProvider;
import com.landetia.fire.product.protobufvolume.RpgRadarProviderProtobuf;
import com.landetia.fire.server.service.DMDataAccessService;
import com.landetia.fire.server.service.DataAccessService;
import com.landetia.wx.common.client.util.StringUtils;
import com.landetia.wx.common.service.IniConfigurationAccess;

import javax.inject.Inject;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.context.annotation.Primary;

@Configuration
@Import(DataManagerRestClientConfig.class)
public class DataAccessConfig {

    @Inject
    private IniConfigurationAccess configuration;

    @Inject
    private DataManagerRestClient dataManagerRestClient;

    @Bean
    @Primary
    public DataAccessService dataAccessService() {
        String apiUrl = configuration.getValue("DATA_MANAGER_INTERFACE", "data.manager.rest.api.url");
        // A missing or undefined data manager URL throws here, which aborts creation of this bean
        // and with it context startup.
        if (!StringUtils.isDefined(apiUrl)) {
            throw new RuntimeException("Configuration parameter 'data.manager.rest.api.url' not set.");
        }

        return new DMDataAccessService();
    }

    @Bean
    public RpgRadarProvider rpgRadarProvider() {
        // Uses the client injected into this configuration, so the provider talks to whichever
        // client restClient() selected.
        return new RpgRadarProviderProtobuf(dataManagerRestClient);
    }
}
