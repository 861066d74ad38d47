/*
 * Assembles the main application context through annotations alone, since the class body is empty.
 * It turns on annotation-driven transactions and scans the listed service, presentation, DAO,
 * web-service and config packages for components. It also imports the configuration classes for
 * the Quartz directory watcher, the application, the map view context, Shiro authorization,
 * security and the entity manager. The identity, user, session, subscription and audit services
 * are imported as well.
 */
package com.landetia.fire.server.spring.config;

import com.landetia.platform.auth.identity.IdentityServiceSpringConfig;
import com.landetia.platform.auth.security.AuthzShiroPsConfig;
import com.landetia.platform.auth.security.IslandSecurityConfig;
import com.landetia.platform.auth.security.audit.AuditServiceSpringConfig;
import com.landetia.platform.auth.security.session.UserSessionServiceSpringConfig;
import com.landetia.platform.auth.subscription.SubscriptionServiceSpringConfig;
import com.landetia.platform.auth.usermgmt.UserServiceSpringConfig;
import com.landetia.platform.webui.mapviewcontext.MapViewContextServiceSpringConfig;
import com.landetia.vsoweb.WxSpringEmConfig;
import com.landetia.vsoweb.presentation.LoginFormController;
import com.landetia.vsoweb.presentation.LogoutController;
import com.landetia.wx.config.WxSpringAppConfig;
import com.landetia.wx.quartz.WxSpringQuartzI18NDirectoryWatcherConfig;

import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.FilterType;
import org.springframework.context.annotation.Import;
import org.springframework.transaction.annotation.EnableTransactionManagement;

/**
 * The scan skips LoginFormController and LogoutController by type. It also skips, by regex, any
 * candidate whose fully qualified class name ends in "2".
 */
@Configuration
@EnableTransactionManagement
@ComponentScan(

        basePackages = { "com.landetia.wx.desktop.service", "com.landetia.vsoweb.presentation", "com.landetia.vsoweb.util", 
        "com.landetia.vsoweb", "com.landetia.vsoweb.dao", "com.landetia.vsoweb.service", "com.landetia.vsoweb.ws.client",
        "com.landetia.wx.ws.service", "com.landetia.wx.jxconfig", "com.landetia.wx.configui.service", "com.landetia.wx.common.service"},
    
        excludeFilters = { 
                @ComponentScan.Filter(type = FilterType.ASSIGNABLE_TYPE, value = { LoginFormController.class, LogoutController.class }),
                @ComponentScan.Filter(type = FilterType.REGEX, pattern = ".*2$") 
})
@Import({
    // WxSpringEmConfig, imported below, also supplies the ENTITY_TO_SCAN package list that
    // WxDatasourceJpaEntityManager copies.
    WxSpringQuartzI18NDirectoryWatcherConfig.class,
    WxSpringAppConfig.class,
    MapViewContextServiceSpringConfig.class,
    AuthzShiroPsConfig.class,
    IslandSecurityConfig.class,
    WxSpringEmConfig.class,
    IdentityServiceSpringConfig.class,
    UserServiceSpringConfig.class,
    UserSessionServiceSpringConfig.class,
    SubscriptionServiceSpringConfig.class,
    AuditServiceSpringConfig.class
})     
public class FireWxSpringAppConfig {

}
