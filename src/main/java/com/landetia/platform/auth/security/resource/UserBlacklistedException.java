/*
 * Shiro authentication failure thrown by handleUserAuthorized when a username matches a blacklist
 * pattern for its realm. It keeps the rejected username and realm name, both readable through
 * getters, next to the message.
 */
package com.landetia.platform.auth.security.resource;

import org.apache.shiro.authc.AuthenticationException;

@SuppressWarnings("serial")
public class UserBlacklistedException extends AuthenticationException {
    

    private static final long serialVersionUID = -1938198769346769368L;
    private final String      username;
    private final String      realmName;

    
    public UserBlacklistedException(String username, String realmName, String message) {
        super(message);
        this.username  = username;
        this.realmName = realmName;
    }
 
    public String getUsername() {
        return username;
    }

    public String getRealmName() {
        return realmName;
    }
}
