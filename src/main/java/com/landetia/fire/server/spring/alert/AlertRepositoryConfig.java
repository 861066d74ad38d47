/*
 * Builds the JPA-backed alert repository and publishes it under the AlertPersistenceContext
 * qualifier. The repository is given the entity manager injected under that same qualifier.
 * Annotation-driven transaction management is switched on here, so transactional methods on beans
 * in this context get transaction proxies.
 */
package com.landetia.fire.server.spring.alert;

import com.landetia.platform.alert.data.AlertRepository;
import com.landetia.platform.alert.data.AlertRepositoryJpaImpl;
import com.landetia.platform.alert.data.annotation.AlertPersistenceContext;

import javax.inject.Inject;
import javax.persistence.EntityManager;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.transaction.annotation.EnableTransactionManagement;

/**
 * Alert service db configuration
 */
@EnableTransactionManagement
@Configuration
@Import({AlertEntityManagerConfig.class})
public class AlertRepositoryConfig {

    @Inject
    @AlertPersistenceContext
    private EntityManager entityManager;

    @Bean
    @AlertPersistenceContext
    public AlertRepository alertRepository() {
        AlertRepositoryJpaImpl alertRepository = new AlertRepositoryJpaImpl();

        // The repository receives its entity manager only through this setter, so the setter must
        // run before the bean is returned and used.
        alertRepository.setEntityManager(entityManager);
        return alertRepository;
    }
}
