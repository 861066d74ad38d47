package com.landetia.platform.auth.usermgmt;

import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.jpa.repository.config.EnableJpaRepositories;

/**
 * Users, organizations, roles, permissions, applications, subscriptions and preferences.
 * Its repositories use the "userEntityManagerFactory" and its transactions the "userTransactionManager",
 * which the application provides.
 */
@Configuration
@ComponentScan(basePackages = {"com.landetia.platform.auth.usermgmt.service", "com.landetia.platform.auth.usermgmt.mapper"})
@EnableJpaRepositories(basePackages = "com.landetia.platform.auth.usermgmt.repository",
        entityManagerFactoryRef = "userEntityManagerFactory", transactionManagerRef = "userTransactionManager")
public class UserServiceSpringConfig {
}
