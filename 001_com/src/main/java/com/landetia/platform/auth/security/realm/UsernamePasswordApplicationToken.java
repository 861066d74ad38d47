package com.landetia.platform.auth.security.realm;

import org.apache.shiro.authc.UsernamePasswordToken;

/**
 * Username and password given to log in to an application.
 */
public class UsernamePasswordApplicationToken extends UsernamePasswordToken {

    private static final long serialVersionUID = 1L;

    private final String application;

    public UsernamePasswordApplicationToken(String username, String password, String application, String host) {
        super(username, password, false, host);
        this.application = application;
    }

    public String getApplication() {
        return application;
    }
}
