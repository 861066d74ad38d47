/*
 * Registers the composite session listener, found by scanning the composite package, with the
 * Shiro session manager once this configuration is initialized, so that listener receives session
 * lifecycle events.
 */
package com.landetia.fire.server.spring;

import com.landetia.fire.server.spring.composite.CompositeSessionListener;

import javax.annotation.PostConstruct;
import javax.inject.Inject;

import org.apache.shiro.session.mgt.AbstractNativeSessionManager;
import org.apache.shiro.session.mgt.ValidatingSessionManager;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

@Configuration
@ComponentScan(basePackages = {"com.landetia.fire.server.spring.composite"})
@SuppressWarnings("CdiInjectionPointsInspection")
public class FireCleanupConfig {

    @Inject
    private ValidatingSessionManager validatingSessionManager;

    @Inject
    private CompositeSessionListener compositeSessionListener;

    // Requires the manager to be an AbstractNativeSessionManager, since the listener collection is
    // reached through that class.
    @PostConstruct
    public void postConstruct() {
        ((AbstractNativeSessionManager) validatingSessionManager).getSessionListeners().add(compositeSessionListener);
    }
}
