package com.landetia.platform.auth.security.service;

import com.landetia.platform.auth.security.realm.VaiAuthenticationInfo;
import org.apache.shiro.authc.AuthenticationException;
import org.apache.shiro.authc.AuthenticationToken;
import org.apache.shiro.authc.credential.CredentialsMatcher;

/**
 * Finds the account of a login token for a realm: the token class it takes, how credentials are matched and the account.
 */
public interface AuthenticatingRealmService {

    CredentialsMatcher getCredentialsMatcher();

    Class<? extends AuthenticationToken> getAuthenticationTokenClass();

    VaiAuthenticationInfo doGetAuthenticationInfo(AuthenticationToken token, String realmName) throws AuthenticationException;
}
