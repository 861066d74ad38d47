/*
 * Base for login refusals raised during an authorization check. As an AuthenticationException it
 * passes through Shiro's login flow, and it adds the username and application it concerns.
 */
package com.landetia.platform.auth.security.resource;

import org.apache.shiro.authc.AuthenticationException;

/**
 * Login refused by an authorization check, telling for which user and application.
 */
public abstract class AbstractAuthzException extends AuthenticationException {

    private static final long serialVersionUID = 1L;

    private final String username;
    private final String application;

    /**
     * Either value may be null, as the message-only ConcurrentUsersExceededException constructor
     * passes.
     */
    protected AbstractAuthzException(String username, String application, String message) {
        super(message);
        this.username = username;
        this.application = application;
    }

    public String getUsername() {
        return username;
    }

    public String getApplication() {
        return application;
    }
}
