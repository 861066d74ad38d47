package com.landetia.platform.auth.security.realm;

import java.util.Collection;
import org.apache.shiro.authc.AuthenticationException;
import org.apache.shiro.authc.AuthenticationInfo;
import org.apache.shiro.authc.AuthenticationToken;
import org.apache.shiro.authc.UnknownAccountException;
import org.apache.shiro.authc.pam.AtLeastOneSuccessfulStrategy;
import org.apache.shiro.realm.Realm;

/**
 * Login succeeds when one realm accepts it. When none does, the reason given is the most telling one:
 * that of the first realm that knew the account (e.g. a wrong password or a locked identity), else the
 * first unknown account, else the first failure.
 */
public class VaiAuthenticationStrategy extends AtLeastOneSuccessfulStrategy {

    private static final ThreadLocal<AuthenticationException> FAILURE = new ThreadLocal<>();

    @Override
    public AuthenticationInfo beforeAllAttempts(Collection<? extends Realm> realms, AuthenticationToken token) {
        FAILURE.remove();
        return super.beforeAllAttempts(realms, token);
    }

    @Override
    public AuthenticationInfo afterAttempt(Realm realm, AuthenticationToken token, AuthenticationInfo singleRealmInfo,
                                           AuthenticationInfo aggregateInfo, Throwable t) {
        if (t instanceof AuthenticationException) {
            AuthenticationException failure = FAILURE.get();
            if (failure == null || rank(t) > rank(failure)) {
                FAILURE.set((AuthenticationException) t);
            }
        }
        return super.afterAttempt(realm, token, singleRealmInfo, aggregateInfo, t);
    }

    private static int rank(Throwable t) {
        if (t.getClass() == AuthenticationException.class) {
            return 0;
        }
        return t instanceof UnknownAccountException ? 1 : 2;
    }

    @Override
    public AuthenticationInfo afterAllAttempts(AuthenticationToken token, AuthenticationInfo aggregate) {
        AuthenticationException failure = FAILURE.get();
        FAILURE.remove();
        if ((aggregate == null || aggregate.getPrincipals() == null || aggregate.getPrincipals().isEmpty()) && failure != null) {
            throw failure;
        }
        return super.afterAllAttempts(token, aggregate);
    }
}
