/*
 * Holds the username, password and application code of a login attempt. There are no setters, so
 * the values are set only through the three-argument constructor; the no-argument constructor
 * leaves them null.
 */
package com.landetia.platform.auth.resource;

import java.io.Serializable;

/**
 * Login data given by a user: username, password and the application logged in to.
 */
public class AuthenticationTokenImpl implements Serializable {

    private static final long serialVersionUID = 1L;

    private String username;
    private String password;
    private String application;

    public AuthenticationTokenImpl() {
    }

    public AuthenticationTokenImpl(String username, String password, String application) {
        this.username = username;
        this.password = password;
        this.application = application;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getApplication() {
        return application;
    }
}
