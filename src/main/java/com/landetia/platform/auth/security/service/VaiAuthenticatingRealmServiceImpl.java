/*
 * Serves a realm that takes UsernamePasswordApplicationToken. doGetAuthenticationInfo looks up the
 * identity, refuses it when it is locked or expired, and returns info whose credentials are the
 * stored IdentityPassword. The matcher from getCredentialsMatcher reads that IdentityPassword back
 * from the info and checks the token's password against its hash and salt, so the lookup has to
 * come first. The principal records the username, the login time, the session id and the client
 * host.
 */
package com.landetia.platform.auth.security.service;

import com.landetia.platform.auth.identity.api.resource.IdentityExpiredResponse;
import com.landetia.platform.auth.identity.api.resource.IdentityPassword;
import com.landetia.platform.auth.identity.api.service.HashSaltService;
import com.landetia.platform.auth.identity.api.service.RealmService;
import com.landetia.platform.auth.resource.AppAuthConst;
import com.landetia.platform.auth.security.principal.SessionUserDataPrincipal;
import com.landetia.platform.auth.security.realm.UsernamePasswordApplicationToken;
import com.landetia.platform.auth.security.realm.VaiAuthenticationInfo;
import com.landetia.wx.rest.GenericResponse;
import java.io.Serializable;
import org.apache.shiro.SecurityUtils;
import org.apache.shiro.authc.AuthenticationException;
import org.apache.shiro.authc.AuthenticationToken;
import org.apache.shiro.authc.ExpiredCredentialsException;
import org.apache.shiro.authc.LockedAccountException;
import org.apache.shiro.authc.UnknownAccountException;
import org.apache.shiro.authc.credential.CredentialsMatcher;
import org.apache.shiro.session.Session;
import org.apache.shiro.subject.support.DisabledSessionException;

/**
 * Logs in against the identities of the platform database: the password given must match the newest
 * stored hash; a locked or expired identity is refused.
 */
public class VaiAuthenticatingRealmServiceImpl implements AuthenticatingRealmService {

    private final RealmService realmService;
    private final HashSaltService hashSaltService;

    public VaiAuthenticatingRealmServiceImpl(RealmService realmService, HashSaltService hashSaltService) {
        this.realmService = realmService;
        this.hashSaltService = hashSaltService;
    }

    @Override
    public CredentialsMatcher getCredentialsMatcher() {
        // Both casts assume the info came from doGetAuthenticationInfo and the token is this
        // service's token class.
        return (token, info) -> {
            IdentityPassword identityPassword = (IdentityPassword) info.getCredentials();
            String password = new String(((UsernamePasswordApplicationToken) token).getPassword());
            return hashSaltService.matches(password, identityPassword.getPassword(), identityPassword.getSalt());
        };
    }

    @Override
    public Class<? extends AuthenticationToken> getAuthenticationTokenClass() {
        return UsernamePasswordApplicationToken.class;
    }

    @Override
    public VaiAuthenticationInfo doGetAuthenticationInfo(AuthenticationToken token, String realmName) throws AuthenticationException {
        UsernamePasswordApplicationToken upToken = (UsernamePasswordApplicationToken) token;
        String username = upToken.getUsername();
        GenericResponse<IdentityPassword> identity = realmService.findIdentity(username);
        // Any response that is not ok counts as an unknown account, which
        // VaiAuthenticationStrategy ranks below the other login failures.
        if (!identity.isOk()) {
            throw new UnknownAccountException("Unknown identity: " + username);
        }
        GenericResponse<Boolean> locked = realmService.isIdentityLocked(username);
        // A failed lock check does not refuse the login; only an ok response holding true does.
        if (locked.isOk() && Boolean.TRUE.equals(locked.getEntity())) {
            throw new LockedAccountException("Locked identity: " + username);
        }
        GenericResponse<IdentityExpiredResponse> expired = realmService.isIdentityExpired(username);
        // Likewise, only an ok expiry response that reports expired refuses the login.
        if (expired.isOk() && expired.getEntity().isExpired()) {
            throw new ExpiredCredentialsException("Expired identity: " + username);
        }
        String sessionId;
        try {
            // getSession() creates a session when there is none. When session creation is
            // disabled, the constant marks the principal as having no session, and a session
            // without an id gives an empty string.
            Session session = SecurityUtils.getSubject().getSession();
            Serializable id = session.getId();
            sessionId = id == null ? "" : id.toString();
        } catch (DisabledSessionException ex) {
            sessionId = AppAuthConst.NO_SESSION_CREATION;
        }
        // The login time is taken here, before the password is matched.
        SessionUserDataPrincipal principal = new SessionUserDataPrincipal(username, System.currentTimeMillis(), sessionId, upToken.getHost());
        return new VaiAuthenticationInfo(principal, upToken.getApplication(), realmName, identity.getEntity());
    }
}
