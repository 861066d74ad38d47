package com.landetia.platform.auth.security.resource;

/**
 * Login refused: the user has no role in an organization subscribed to the application.
 */
public class UserConfigurationException extends AbstractAuthzException {

    private static final long serialVersionUID = 1L;

    public UserConfigurationException(String username, String application, String message) {
        super(username, application, message);
    }
}
