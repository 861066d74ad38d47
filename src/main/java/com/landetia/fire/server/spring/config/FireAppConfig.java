/*
 * Root Spring configuration: it imports the thread, GIS, service, security, licensing, cleanup,
 * event, product and data access configurations and enables transactions, scheduling and async
 * execution. It loads ini property files from the directory named by LANDETIA_RADARSW_CONFIG_DIR,
 * sets up a shared Ehcache manager from an XML file in that directory, and exposes the singleton
 * ini configuration as the primary IniConfigurationAccess. The cache beans here back the
 * CacheManager that DataManagerRestClientConfig injects.
 */
package com.landetia.fire.server.spring.config;

import com.landetia.fire.server.configuration.IniConfigurationAccessSingleton;
import com.landetia.fire.server.spring.config.event.EventConfig;
import com.landetia.fire.util.ConfigurationUtils;
import com.landetia.wx.common.service.IniConfigurationAccess;

import java.nio.file.Paths;

import javax.inject.Inject;

import org.springframework.cache.ehcache.EhCacheCacheManager;
import org.springframework.cache.ehcache.EhCacheManagerFactoryBean;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.context.annotation.Primary;
import org.springframework.context.annotation.PropertySource;
import org.springframework.context.annotation.PropertySources;
import org.springframework.core.env.Environment;
import org.springframework.core.io.FileSystemResource;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.transaction.annotation.EnableTransactionManagement;

@Configuration
@Import({
	FireAppThreadConfig.class,
	GisConfig.class,
	FireWxSpringAppConfig.class,
	FireAppServiceConfig.class,
	FireMetricsConfig.class,
	WxSpringProxyConfig.class, 
	WxDatasourceJpaEntityManager.class,
	FireShiroAppAuthSpringConfig.class,
	FireShiroConfig.class,
	FireLicenseManagementConfig.class,
	FireCleanupConfig.class,
	EventConfig.class,
	FireProductConfigInitializer.class,
	DataAccessConfig.class
})
@PropertySources(value = {
		@PropertySource({
			"file:${LANDETIA_RADARSW_CONFIG_DIR}/default/vsoweb-default.ini",			
			"file:${LANDETIA_RADARSW_CONFIG_DIR}/${LANDETIA_RADARSW_CONFIG_VSOWEB_OVERRIDE_FILENAME}"
		}),
		@PropertySource(value = {
			"file:${LANDETIA_RADARSW_CONFIG_DIR}/gis-override.ini"			
		}, ignoreResourceNotFound = true)
})
@EnableTransactionManagement
@EnableScheduling
@EnableAsync
public class FireAppConfig {
    @Inject
    private ApplicationContext applicationContext;

    @Inject
    private Environment environment;

    @Primary
    @Bean
    public EhCacheManagerFactoryBean ehCacheManagerFactoryBean() {
        final EhCacheManagerFactoryBean factoryBean = new EhCacheManagerFactoryBean();
        factoryBean.setConfigLocation(new FileSystemResource(
                Paths.get(ConfigurationUtils.getSystemOrEnvProperty(
                        "LANDETIA_RADARSW_CONFIG_DIR"), "vsoweb-ehcache.xml").toFile()));
        // Shared mode makes this factory use Ehcache's singleton CacheManager rather than a
        // private one.
        factoryBean.setShared(true);
        return factoryBean;
    }

    @Bean
    public EhCacheCacheManager ehCacheCacheManager() {
        final EhCacheCacheManager cacheManager = new EhCacheCacheManager();
        // Calling the @Bean method through the configuration proxy returns the container's factory
        // bean instead of a new one, so this manager wraps the same Ehcache instance.
        cacheManager.setCacheManager(this.ehCacheManagerFactoryBean().getObject());

        return cacheManager;
    }

    @Bean
    @Primary
    public IniConfigurationAccess iniConfigurationAccess() {
    	// Marked primary so injection points such as those in DataAccessConfig receive this
    	// singleton's configuration.
    	return IniConfigurationAccessSingleton.INSTANCE.configuration;
    }
}
