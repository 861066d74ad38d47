package com.landetia.platform.auth.security;

import com.landetia.platform.auth.AppAuthCommonSpringConfig;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

/**
 * The security services: session user data, the session DAO, authorization of users, permissions,
 * the authentication listener and password hashing.
 */
@Configuration
@ComponentScan(basePackages = AppAuthCommonSpringConfig.BASE_PACKAGE + ".security.service")
@Import(AppAuthCommonSpringConfig.class)
public class AppAuthSecuritySpringConfig {
}
