package com.landetia.platform.auth.security.session;

import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.jpa.repository.config.EnableJpaRepositories;

/**
 * Stored web sessions.
 * Its repositories use the "sessionEntityManagerFactory" and its transactions the "sessionTransactionManager",
 * which the application provides.
 */
@Configuration
@ComponentScan(basePackages = {"com.landetia.platform.auth.security.session.service", "com.landetia.platform.auth.security.session.dao"})
@EnableJpaRepositories(basePackages = "com.landetia.platform.auth.security.session.repository",
        entityManagerFactoryRef = "sessionEntityManagerFactory", transactionManagerRef = "sessionTransactionManager")
public class UserSessionServiceSpringConfig {
}
