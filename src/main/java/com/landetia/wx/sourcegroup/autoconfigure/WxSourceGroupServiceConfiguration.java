/*
 * Registers the source group beans: a RootGroupCache built from the server properties, a
 * CachedSourceGroupService that sits on the platform SourceGroupService and that cache, and the
 * WxSourceGroupService, which receives the cached service along with the session, view context,
 * permission and property beans. Spring orders creation through the method parameters. The cache
 * is built before the cached service, the cached service before the top-level service, and all of
 * them share one cache instance.
 */
package com.landetia.wx.sourcegroup.autoconfigure;

import com.landetia.platform.auth.security.service.PermissionService;
import com.landetia.platform.auth.security.service.client.SessionUserDataService;
import com.landetia.platform.auth.security.session.api.service.UserSessionService;
import com.landetia.platform.auth.subscription.api.service.ViewContextService;
import com.landetia.platform.sdk.sourcegroup.v2.SourceGroupService;
import com.landetia.wx.service.configuration.WxVspServicesConfigurationProperties;
import com.landetia.wx.sourcegroup.cache.CachedSourceGroupService;
import com.landetia.wx.sourcegroup.cache.CachedSourceGroupServiceImpl;
import com.landetia.wx.sourcegroup.cache.RootGroupCache;
import com.landetia.wx.sourcegroup.server.WxSourceGroupServerConfigurationProperties;
import com.landetia.wx.sourcegroup.server.WxSourceGroupServiceImpl;
import com.landetia.wx.sourcegroup.shared.WxSourceGroupService;

import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Enabling the two configuration property classes makes them beans, which lets the factory methods
 * below receive them as parameters.
 */
@Configuration
@EnableAutoConfiguration
@EnableConfigurationProperties({WxVspServicesConfigurationProperties.class, WxSourceGroupServerConfigurationProperties.class})
public class WxSourceGroupServiceConfiguration {

    @Bean
    public WxSourceGroupService getWxSourceGroupService(final CachedSourceGroupService cachedSourceGroupService,
                                                        final SourceGroupService sourceGroupService,
                                                        final SessionUserDataService sessionUserDataService,
                                                        final ViewContextService viewContextService,
                                                        final UserSessionService userSessionService,
                                                        final WxVspServicesConfigurationProperties wxVspServicesConfigurationProperties,
                                                        final WxSourceGroupServerConfigurationProperties wxSourceGroupServerConfigurationProperties,
                                                        final PermissionService permissionService) {
        // The cached service and the raw SourceGroupService are passed as separate arguments, so
        // the implementation receives both the cache layer and the direct server client.
        return new WxSourceGroupServiceImpl(cachedSourceGroupService, sourceGroupService, sessionUserDataService, viewContextService, userSessionService,
                                            wxVspServicesConfigurationProperties, wxSourceGroupServerConfigurationProperties, permissionService);
    }

    @Bean
    public RootGroupCache getRootGroupCache(final WxSourceGroupServerConfigurationProperties properties) {
        // The cache's size limit and idle expiry come from the server properties, not from the VSP
        // services properties.
        return   new RootGroupCache(properties);
    }

    @Bean
    public CachedSourceGroupService getCachedSourceGroupService(final SourceGroupService sourceGroupService,
                                                                final WxVspServicesConfigurationProperties properties,
                                                                final RootGroupCache rootGroupCache) {
        // Receives the same RootGroupCache bean as the method above. The VSP properties supply the
        // retry delay and count used when background refills of the cache fail.
        return new CachedSourceGroupServiceImpl(sourceGroupService, properties, rootGroupCache);
    }
}
