package com.landetia.platform.auth.security.audit;

import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.jpa.repository.config.EnableJpaRepositories;

/**
 * Authentication audit records.
 * Its repositories use the "auditEntityManagerFactory" and its transactions the "auditTransactionManager",
 * which the application provides.
 */
@Configuration
@ComponentScan(basePackages = {"com.landetia.platform.auth.security.audit.service", "com.landetia.platform.auth.security.audit.dao"})
@EnableJpaRepositories(basePackages = "com.landetia.platform.auth.security.audit.repository",
        entityManagerFactoryRef = "auditEntityManagerFactory", transactionManagerRef = "auditTransactionManager")
public class AuditServiceSpringConfig {
}
