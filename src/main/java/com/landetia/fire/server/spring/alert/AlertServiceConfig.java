/*
 * Assembles the alert service from the alert repository, the shared event manager and the default
 * alert validator. The imports pull in the event manager, alert repository and alert transaction
 * manager configurations. Loading this one class therefore brings up the whole alert stack, down
 * to its entity manager factory.
 */
package com.landetia.fire.server.spring.alert;

import com.landetia.fire.server.spring.EventManagerConfig;
import com.landetia.platform.alert.data.AlertRepository;
import com.landetia.platform.alert.data.annotation.AlertPersistenceContext;
import com.landetia.platform.alert.service.AlertServiceImpl;
import com.landetia.platform.alert.service.api.AlertService;
import com.landetia.platform.alert.service.api.DefaultAlertValidator;
import com.landetia.platform.event.EventManager;

import javax.inject.Inject;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

/**
 * The component scan of com.landetia.platform.alert may register further alert beans beside those
 * built here.
 */
@Configuration
@ComponentScan(basePackages = "com.landetia.platform.alert")
@Import({EventManagerConfig.class, AlertRepositoryConfig.class, AlertTransactionManagerConfig.class})
public class AlertServiceConfig {

    @Inject
    @AlertPersistenceContext
    private AlertRepository alertRepository;

    @Inject
    private EventManager eventManager;

    /**
     * Make alert service bean
     */
    @Bean
    public AlertService alertService() {

        // The constructor takes its arguments in the order repository, event manager, validator.
        // The validator is the shared instance that getInstance returns, not a new object.
        return new AlertServiceImpl(alertRepository, eventManager, DefaultAlertValidator.getInstance());
    }

}
