package com.landetia.platform.auth.security;

import org.apache.shiro.spring.security.interceptor.AuthorizationAttributeSourceAdvisor;
import org.springframework.aop.framework.autoproxy.DefaultAdvisorAutoProxyCreator;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.DependsOn;

/**
 * Enforces the Shiro annotations ({@code @RequiresRoles}, {@code @RequiresPermissions}, ...) on beans.
 * The security manager of the advisor is set when the security manager is made.
 */
@Configuration
public class ShiroAnnotationsConfig {

    @Bean
    @DependsOn("lifecycleBeanPostProcessor")
    public static DefaultAdvisorAutoProxyCreator defaultAdvisorAutoProxyCreator() {
        DefaultAdvisorAutoProxyCreator creator = new DefaultAdvisorAutoProxyCreator();
        creator.setProxyTargetClass(true);
        // Only Shiro's advisor: transactions and the other Spring advisors are applied by Spring's own
        // auto proxy creator, so a bean is not proxied twice (which breaks beans that inject each other).
        creator.setUsePrefix(true);
        creator.setAdvisorBeanNamePrefix("authorizationAttributeSourceAdvisor");
        return creator;
    }

    @Bean
    public AuthorizationAttributeSourceAdvisor authorizationAttributeSourceAdvisor() {
        return new AuthorizationAttributeSourceAdvisor();
    }
}
