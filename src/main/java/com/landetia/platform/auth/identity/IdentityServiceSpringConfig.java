package com.landetia.platform.auth.identity;

import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.jpa.repository.config.EnableJpaRepositories;

/**
 * Identities and their passwords.
 * Its repositories use the "identityEntityManagerFactory" and its transactions the "identityTransactionManager",
 * which the application provides.
 */
@Configuration
@ComponentScan(basePackages = {"com.landetia.platform.auth.identity.service", "com.landetia.platform.auth.identity.dao"})
@EnableJpaRepositories(basePackages = "com.landetia.platform.auth.identity.repository",
        entityManagerFactoryRef = "identityEntityManagerFactory", transactionManagerRef = "identityTransactionManager")
public class IdentityServiceSpringConfig {
}
