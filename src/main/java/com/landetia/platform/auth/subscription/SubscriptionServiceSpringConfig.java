/*
 * Spring configuration for the view context subscription module. It scans the mapper package for
 * components and enables JPA repositories in the repository package, bound to the entity manager
 * factory and transaction manager beans named in the annotation, which must exist elsewhere in the
 * context. It then declares the three service implementations as beans, typed by their interfaces.
 */
package com.landetia.platform.auth.subscription;

import com.landetia.platform.auth.subscription.api.service.ViewContextAuthzInfoService;
import com.landetia.platform.auth.subscription.api.service.ViewContextService;
import com.landetia.platform.auth.subscription.api.service.ViewContextSubscriptionService;
import com.landetia.platform.auth.subscription.service.ViewContextAuthzInfoServiceImpl;
import com.landetia.platform.auth.subscription.service.ViewContextServiceImpl;
import com.landetia.platform.auth.subscription.service.ViewContextSubscriptionServiceImpl;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.jpa.repository.config.EnableJpaRepositories;

/**
 * View contexts and the subscriptions of organizations to them.
 * Its repositories use the "subscriptionEntityManagerFactory" and its transactions the "subscriptionTransactionManager",
 * which the application provides.
 */
@Configuration
@ComponentScan(basePackages = {"com.landetia.platform.auth.subscription.mapper"})
@EnableJpaRepositories(basePackages = "com.landetia.platform.auth.subscription.repository",
        entityManagerFactoryRef = "subscriptionEntityManagerFactory", transactionManagerRef = "subscriptionTransactionManager")
public class SubscriptionServiceSpringConfig {

    // The bean is registered under the method name, subscriptionViewContextService, and typed as
    // ViewContextService.
    @Bean
    public ViewContextService subscriptionViewContextService() {
        return new ViewContextServiceImpl();
    }

    // The bean is created with its no-argument constructor and exposed as
    // ViewContextSubscriptionService.
    @Bean
    public ViewContextSubscriptionService viewContextSubscriptionService() {
        return new ViewContextSubscriptionServiceImpl();
    }

    // The bean is exposed as ViewContextAuthzInfoService, which lists the view contexts for an
    // application subscription code.
    @Bean
    public ViewContextAuthzInfoService viewContextAuthzInfoService() {
        return new ViewContextAuthzInfoServiceImpl();
    }
}
