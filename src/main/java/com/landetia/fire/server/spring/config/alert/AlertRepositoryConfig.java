/*
 * Creates the JPA alert repository and gives it the alert entity manager, publishing it under the
 * alert annotation for AlertServiceConfig to inject. @EnableTransactionManagement turns on
 * annotation-driven transactions for beans in the context.
 */
package com.landetia.fire.server.spring.config.alert;

import com.landetia.platform.alert.data.AlertRepository;
import com.landetia.platform.alert.data.AlertRepositoryJpaImpl;
import com.landetia.platform.alert.data.annotation.AlertPersistenceContext;

import javax.inject.Inject;
import javax.persistence.EntityManager;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.transaction.annotation.EnableTransactionManagement;

@Import(AlertEntityManagerConfig.class)
@Configuration
@EnableTransactionManagement
public class AlertRepositoryConfig {

    @Inject @AlertPersistenceContext private EntityManager entityManager;

    @Bean
    @AlertPersistenceContext
    public AlertRepository alertRepository() {
        final AlertRepositoryJpaImpl alertRepository = new AlertRepositoryJpaImpl();
        // The entity manager goes in through a setter; the annotation on the field selects the
        // alert unit's entity manager rather than the event one.
        alertRepository.setEntityManager(entityManager);
        return alertRepository;
    }

}
