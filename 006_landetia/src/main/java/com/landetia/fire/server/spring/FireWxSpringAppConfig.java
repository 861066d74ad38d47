/*
 * Builds the root Spring context: it scans the listed service, presentation and web-service
 * packages, enables annotation-driven transactions, and pulls in the entity-manager, cache and
 * map-view-context configurations. It also defines one bean, the client INI configuration access.
 * That bean method reads the injected Environment to find the INI location and passes the injected
 * ApplicationContext to the object it builds.
 */
package com.landetia.fire.server.spring;

import com.landetia.platform.webui.mapviewcontext.MapViewContextServiceSpringConfig;
import com.landetia.vsoweb.WxSpringEmConfig;
import com.landetia.wx.common.service.IniConfigurationAccess;
import com.landetia.wx.config.WxSpringCacheConfig;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.core.env.Environment;
import org.springframework.transaction.annotation.EnableTransactionManagement;

/**
 * Root Spring context configuration for WX application.
 */
@Configuration
@EnableTransactionManagement
@ComponentScan(basePackages = { "com.landetia.wx.desktop.service",
        "com.landetia.vsoweb.presentation", "com.landetia.vsoweb.util",
        "com.landetia.vsoweb.service", "com.landetia.vsoweb.ws.client",
        "com.landetia.wx.ws.service", "com.landetia.wx.jxconfig",
        "com.landetia.wx.configui.service",
        "com.landetia.wx.presentation",
        "com.landetia.wx.common.service"
})
@Import({ WxSpringEmConfig.class, WxSpringCacheConfig.class,
        MapViewContextServiceSpringConfig.class })
public class FireWxSpringAppConfig {

    // Read only by clientIniConfigurationAccess, which hands it to the INI access object it
    // creates.
    @Autowired
    private ApplicationContext applicationContext;

    @Autowired
    private Environment environment;

    /**
     * Application's VSO client INI configuration access.
     */
    @Bean
    public IniConfigurationAccess clientIniConfigurationAccess() {
        // If client.ini.configuration.file.name is not set, the INI is taken from the classpath
        // resource vsoweb-client.ini.
        String fileName = environment.getProperty(
                "client.ini.configuration.file.name", "classpath:vsoweb-client.ini");
        // The fully qualified name is needed because this package has its own class named
        // IniConfigurationAccessImpl; without it, that class would be used instead of the vsoweb
        // one.
        com.landetia.vsoweb.service.IniConfigurationAccessImpl iniConfigurationAccess = new com.landetia.vsoweb.service.IniConfigurationAccessImpl(
                fileName);
        // The context is set before the object is returned, so any bean that receives this access
        // already sees it populated.
        iniConfigurationAccess.setApplicationContext(applicationContext);
        return iniConfigurationAccess;
    }
}
