/*
 * Root application configuration that imports the service, security, GIS, scheduling and data
 * access configurations. It loads the vsoweb ini files as Spring property sources and turns on
 * scheduling and async execution. It also builds a shared EhCache manager and a layered
 * IniConfigurationAccess from two ini files whose names come from those properties. After
 * injection, a sanity check stops the context if the web listener has not reported a successful
 * start.
 */
package com.landetia.fire.server.spring;

import com.landetia.fire.server.FireWebApplicationContextListener;
import com.landetia.fire.server.spring.event.EventConfig;
import com.landetia.fire.server.spring.config.FireMetricsConfig;
import com.landetia.fire.util.ConfigurationUtils;
import com.landetia.platform.auth.security.AppAuthShiroSpringConfig;
import com.landetia.platform.auth.security.IslandSecurityConfig;
import com.landetia.wx.common.service.IniConfigurationAccess;
import com.landetia.wx.quartz.WxSpringQuartzI18NDirectoryWatcherConfig;

import java.nio.file.Paths;

import javax.annotation.PostConstruct;
import javax.inject.Inject;

import org.springframework.cache.ehcache.EhCacheManagerFactoryBean;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ConfigurableApplicationContext;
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

@Configuration
@Import( { FireAppThreadConfig.class, FireWxSpringAppConfig.class, FireAppServiceConfig.class, FireMetricsConfig.class,
        WxDisabledServicesConfig.class, WxSpringProxyConfig.class, WxDatasourceJpaEntityManager.class,
        AppAuthShiroSpringConfig.class, IslandSecurityConfig.class, FireShiroConfig.class,
        FireLicenseManagementConfig.class, FireCleanupConfig.class, GisConfig.class,
        WxSpringQuartzI18NDirectoryWatcherConfig.class, EventConfig.class, FireProductConfigInitializer.class,
        DataAccessConfig.class } )
@PropertySources( {
        // Both vsoweb files must exist or startup fails, while the gis override file may be
        // absent. The placeholder is resolved from system properties or environment variables.
        @PropertySource( { "file:${LANDETIA_RADARSW_CONFIG_DIR}/default/vsoweb-default.ini",
                "file:${LANDETIA_RADARSW_CONFIG_DIR}/vsoweb-override.ini" } ),
        @PropertySource( value = "file:${LANDETIA_RADARSW_CONFIG_DIR}/gis-override.ini", ignoreResourceNotFound = true )
} )
@EnableScheduling
@EnableAsync
public class FireAppConfig {

    @Inject
    private ApplicationContext applicationContext;

    @Inject
    private Environment      environment;

    @PostConstruct
    public void configurationSanityCheck() {
        // Runs once this configuration bean is built. stop() halts lifecycle components such as
        // scheduled tasks but leaves the context open, so beans created later are still built.
        if ( !FireWebApplicationContextListener.isSuccessfullyInitialized()                             ) {
            ( (ConfigurableApplicationContext) this.applicationContext).stop();
        }
        return ;
    }

    @Primary
    @Bean
    public EhCacheManagerFactoryBean ehCacheManagerFactoryBean() {
        EhCacheManagerFactoryBean factoryBean = new EhCacheManagerFactoryBean();
        // LANDETIA_RADARSW_CONFIG_DIR may come from a system property or the environment. It must
        // point at the same directory the property files use.
        factoryBean.setConfigLocation( new FileSystemResource( Paths.get(
                ConfigurationUtils.getSystemOrEnvProperty( "LANDETIA_RADARSW_CONFIG_DIR" ),
                "vsoweb-ehcache.xml" ).toFile()) );
        // In shared mode the factory reuses the process-wide EhCache CacheManager singleton
        // instead of creating a separate manager.
        factoryBean.setShared( true );
        return factoryBean;
    }

    @Primary
    @Bean
    public IniConfigurationAccess iniConfigurationAccess() {
        // The file name is read from the property sources declared above. If the key is missing,
        // the name is null and building the FileSystemResource fails.
        String defaultConfig = environment.getProperty( "ini.configuration.file.name" );
        IniConfigurationAccessImpl defaultIni = new IniConfigurationAccessImpl(
                new FileSystemResource( defaultConfig )             );
        // The application context is given to each layer before the layered wrapper is built.
        defaultIni.setApplicationContext( this.applicationContext );

        String overrideConfig = environment.getProperty( "ini.configuration.override.file.name" );
        IniConfigurationAccessImpl overrideIni = new IniConfigurationAccessImpl(
                new FileSystemResource( overrideConfig )             );
        overrideIni.setApplicationContext( this.applicationContext );

        // The override layer is passed first and the default layer second. The same two-file split
        // is used for the vsoweb property sources.
        return new LayeredIniConfigurationAccess( overrideIni, defaultIni );
    }
}
