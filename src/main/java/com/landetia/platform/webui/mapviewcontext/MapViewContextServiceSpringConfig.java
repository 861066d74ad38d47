/*
 * Spring configuration for the map view context module. It turns on annotation-driven
 * transactions, scans the service subpackage for components, and registers one bean that gives
 * localized access to MapViewContextMessages.
 */
package com.landetia.platform.webui.mapviewcontext;

import com.landetia.platform.webui.mapviewcontext.service.MapViewContextMessages;
import com.landetia.wx.localization.I18NMessages;
import com.landetia.wx.localization.server.I18NMessagesImpl;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.transaction.annotation.EnableTransactionManagement;

@Configuration
@EnableTransactionManagement
@ComponentScan(basePackages = {MapViewContextServiceSpringConfig.SERVICE_PACKAGE})
public class MapViewContextServiceSpringConfig {
    public static final String BASE_PACKAGE = "com.landetia.platform.webui.mapviewcontext";
    // Built from BASE_PACKAGE, so renaming the base package moves the component scan with it.
    public static final String SERVICE_PACKAGE = BASE_PACKAGE + ".service";

    /** Provide access to internationalized messages in map view context module */
    @Bean
    public I18NMessages<MapViewContextMessages> getMapViewContextMessages() {
        return new I18NMessagesImpl<MapViewContextMessages>(MapViewContextMessages.class);
    }
}
