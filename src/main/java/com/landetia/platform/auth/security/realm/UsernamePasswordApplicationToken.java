/*
 * Carries a login attempt's username, password, target application and client host to the Shiro
 * realms. getPrincipal returns the username, and getCredentials returns the same char array that
 * getPassword returns, so a credentials matcher reads the password from either.
 */
package com.landetia.platform.auth.security.realm;

import org.apache.shiro.authc.HostAuthenticationToken;

/**
 * Username and password given to log in to an application, from a host.
 */
public class UsernamePasswordApplicationToken implements HostAuthenticationToken {

    private static final long serialVersionUID = 1L;

    private final String username;
    private final char[] password;
    private final String application;
    private final String host;

    public UsernamePasswordApplicationToken(String username, String password, String application, String host) {
        this.username = username;
        // A null password stays null; it does not become an empty array.
        this.password = password != null ? password.toCharArray() : null;
        this.application = application;
        this.host = host;
    }

    public String getUsername() {
        return username;
    }

    public char[] getPassword() {
        return password;
    }

    public String getApplication() {
        return application;
    }

    @Override
    public String getHost() {
        return host;
    }

    @Override
    public Object getPrincipal() {
        return username;
    }

    @Override
    public Object getCredentials() {
        return password;
    }

    @Override
    public String toString() {
        // The password is left out of the text, and the host part appears only when a host is set,
        // e.g. "...UsernamePasswordApplicationToken - user1, application=app1 (host1)".
        return getClass().getName() + " - " + username + ", application=" + application + (host != null ? " (" + host + ")" : "");
    }
}
