/*
 * Wires the alert service from the alert repository, the shared event manager and the alert and
 * log-entry validators. The imports bring the event manager, repository and alert transaction
 * manager beans into the context, and the component scan picks up annotated classes under the
 * alert package.
 */
package com.landetia.fire.server.spring.config.alert;

import com.landetia.fire.server.spring.config.EventManagerConfig;
import com.landetia.platform.alert.data.AlertRepository;
import com.landetia.platform.alert.data.annotation.AlertPersistenceContext;
import com.landetia.platform.alert.service.AlertServiceImpl;
import com.landetia.platform.alert.service.api.AlertService;
import com.landetia.platform.alert.service.api.Alerts;
import com.landetia.platform.event.EventManager;

import javax.inject.Inject;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

@Import({ EventManagerConfig.class, AlertRepositoryConfig.class, AlertTransactionManagerConfig.class })
@Configuration
@ComponentScan(basePackages = "com.landetia.platform.alert")
public class AlertServiceConfig {

    // The annotation selects the repository bean that AlertRepositoryConfig publishes under the
    // same marker.
    @Inject @AlertPersistenceContext private AlertRepository alertRepository;

    @Inject private EventManager eventManager;

    @Bean
    public AlertService alertService() {
        return new AlertServiceImpl(
                alertRepository,
                eventManager,
                Alerts.alertValidator(),
                Alerts.alertLogEntryValidator(),
                200);
    }

}
