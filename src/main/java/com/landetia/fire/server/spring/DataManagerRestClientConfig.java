/*
 * Supplies the primary DataManagerRestClient. If either the mockdm or the mockdmcnv system
 * property is true, it returns a mock. Otherwise it builds a REST client from the data manager URL
 * in the ini configuration and wraps it in a caching client backed by the fire.sweepMoment cache.
 */
package com.landetia.fire.server.spring;

import com.landetia.fire.datamanager.rest.client.CachingDataManagerRestClient;
import com.landetia.fire.datamanager.rest.client.DataManagerRestClient;
import com.landetia.fire.datamanager.rest.client.DataManagerRestClientImpl;
import com.landetia.fire.datamanager.rest.client.DataManagerRestClientMock;
import com.landetia.wx.common.service.IniConfigurationAccess;
import com.landetia.wx.common.shared.SharedUtil;

import javax.inject.Inject;

import org.springframework.cache.Cache;
import org.springframework.cache.CacheManager;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Primary;

@Configuration
public class DataManagerRestClientConfig {

    @Inject
    private CacheManager cacheManager;

    @Inject
    private IniConfigurationAccess config;

    @Bean
    @Primary
    public DataManagerRestClient restClient() {
        String mockDM = System.getProperty("mockdm");
        String mockDMCreateNewVolumes = System.getProperty("mockdmcnv");
        // Boolean.valueOf yields true only for case-insensitive "true", so an unset property
        // (null) counts as false.
        Boolean useMock = Boolean.valueOf(mockDM) || Boolean.valueOf(mockDMCreateNewVolumes);
        if (useMock) {
            return new DataManagerRestClientMock();
        }
        return dataManagerRestClient();
    }

    private DataManagerRestClient dataManagerRestClient() {
        String url = config.getValue("DATA_MANAGER_INTERFACE", "data.manager.rest.api.url");
        if (!SharedUtil.isDefined(url)) {
            throw new RuntimeException("No URL defined for Data Manager REST API. Should be defined"
                    + " in vsoweb-override.ini: \n[DATA_MANAGER_INTERFACE]\ndata.manager.rest.api.url)");
        }

        // Under the Spring CacheManager contract this returns null if no cache with that name is
        // configured.
        Cache cache = cacheManager.getCache("fire.sweepMoment");
        DataManagerRestClientImpl client = new DataManagerRestClientImpl(url, url.replace("/api/", "/vsp-api/"));
        return new CachingDataManagerRestClient(client, cache);
    }
}
