package com.landetia.platform.auth.security.realm;

import com.landetia.platform.auth.security.principal.SessionUserDataPrincipal;
import org.apache.shiro.authc.SimpleAuthenticationInfo;

/**
 * Account found by a realm: its session user data principal, the application logged in to and the
 * credentials the token is matched against.
 */
public class VaiAuthenticationInfo extends SimpleAuthenticationInfo {

    private static final long serialVersionUID = 1L;

    private final SessionUserDataPrincipal sessionUserDataPrincipal;
    private final String application;

    public VaiAuthenticationInfo(SessionUserDataPrincipal sessionUserDataPrincipal, String application, String realmName,
                                 Object credentials) {
        super(sessionUserDataPrincipal, credentials, realmName);
        this.sessionUserDataPrincipal = sessionUserDataPrincipal;
        this.application = application;
    }

    public SessionUserDataPrincipal getSessionUserDataPrincipal() {
        return sessionUserDataPrincipal;
    }

    public String getApplication() {
        return application;
    }
}
