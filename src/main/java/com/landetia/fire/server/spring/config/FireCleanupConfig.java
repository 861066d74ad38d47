package com.landetia.fire.server.spring.config;

import com.landetia.fire.server.spring.composite.CompositeSessionListener;

import javax.annotation.PostConstruct;
import javax.inject.Inject;

import org.apache.shiro.session.mgt.AbstractNativeSessionManager;
import org.apache.shiro.session.mgt.ValidatingSessionManager;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

/**
 * Wires up the session listeners
 */
@Configuration
@ComponentScan(basePackages = "com.landetia.fire.server.spring.composite")
public class FireCleanupConfig {

    /**
     * postConstruct casts this manager to AbstractNativeSessionManager. Any other implementation
     * fails with ClassCastException at startup.
     */
    @Inject
    private ValidatingSessionManager validatingSessionManager;

    /**
     * The component scan of the composite package above finds this listener. It is added to the
     * manager's listeners when this bean is initialized.
     */
    @Inject
    private CompositeSessionListener compositeSessionListener;

    /**
     * The method is annotated with {@linkplain PostConstruct} to signal that it should be called
     * after Spring has injected all of its properties.
     */
    @PostConstruct
    public void postConstruct() {

        ((AbstractNativeSessionManager) validatingSessionManager).getSessionListeners().add(
                compositeSessionListener);
    }
}
