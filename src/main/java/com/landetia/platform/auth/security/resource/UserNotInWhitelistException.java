/*
 * Shiro authentication failure thrown by handleUserAuthorized when a realm has a whitelist but the
 * username matches none of its patterns. It keeps the rejected username and realm name, both
 * readable through getters.
 */
package com.landetia.platform.auth.security.resource;

import org.apache.shiro.authc.AuthenticationException;

@SuppressWarnings("serial")
public class UserNotInWhitelistException extends AuthenticationException {
    

    private static final long serialVersionUID = -1938198769346769368L;
    private final String      username;
    private final String      realmName;

    
    public UserNotInWhitelistException(String username, String realmName, String message) {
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
