package com.landetia.wx.config;

import com.landetia.vsoweb.service.IniConfigurationAccessImpl;
import com.landetia.wx.common.service.IniConfigurationAccess;

import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.env.Environment;

/**
 * The wx application beans: the client INI configuration (vsoweb-client.ini).
 */
@Configuration
public class WxSpringAppConfig {

    /**
     * The INI location comes from client.ini.configuration.file.name, by default the class path
     * resource vsoweb-client.ini; it is read on first use.
     */
    @Bean
    public IniConfigurationAccess clientIniConfigurationAccess(Environment environment, ApplicationContext applicationContext) {
        IniConfigurationAccessImpl iniConfigurationAccess = new IniConfigurationAccessImpl(
                environment.getProperty("client.ini.configuration.file.name", "classpath:vsoweb-client.ini"));
        iniConfigurationAccess.setApplicationContext(applicationContext);
        return iniConfigurationAccess;
    }
}
