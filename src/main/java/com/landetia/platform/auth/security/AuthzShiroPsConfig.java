package com.landetia.platform.auth.security;

import com.landetia.platform.auth.security.service.UserAuthorizationHandler;
import com.landetia.platform.auth.security.service.UserAuthorizationHandlerImpl;
import com.landetia.platform.auth.usermgmt.UserServiceSpringConfig;
import com.landetia.platform.auth.usermgmt.service.UserServiceInternal;

import javax.inject.Provider;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.core.env.Environment;

/**
 * Imports the user service configuration so a UserServiceInternal can be supplied. The handler
 * receives it through a Provider, which resolves the service only when a user is actually handled.
 */
@Configuration
@Import({UserServiceSpringConfig.class})
public class AuthzShiroPsConfig {


    /**
     * User authorization handler for enabling default user access.
     * @param userService - User service.
     * @param environment - Environment variables for reading parameters.
     * @return Default user authorization handler.
     */
    @Bean
    public UserAuthorizationHandler userAuthzNotFoundHandler(Provider<UserServiceInternal> userService,
                                                              Environment environment) {
        return new UserAuthorizationHandlerImpl(userService, environment);
    }
}
