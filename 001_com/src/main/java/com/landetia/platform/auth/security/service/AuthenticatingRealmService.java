package com.landetia.platform.auth.security.service;

import com.landetia.platform.auth.security.ldap.resource.LdapUser;
import com.landetia.platform.auth.security.principal.SessionUserDataPrincipal;
import com.landetia.platform.auth.security.realm.UsernamePasswordApplicationToken;
import com.landetia.platform.auth.security.realm.VaiAuthenticationInfo;
import com.landetia.platform.logging.Logger;
import com.landetia.platform.logging.LoggerFactory;
import java.io.Serializable;
import java.util.Date;
import org.apache.shiro.SecurityUtils;
import org.apache.shiro.authc.AuthenticationException;
import org.apache.shiro.authc.AuthenticationToken;
import org.apache.shiro.authc.credential.AllowAllCredentialsMatcher;
import org.apache.shiro.authc.credential.CredentialsMatcher;
import org.apache.shiro.session.Session;
import org.apache.shiro.subject.support.DisabledSessionException;

/**
 * Service interface of VaiAuthenticatingRealmServiceLdapImpl.
 */
public interface AuthenticatingRealmService {

    CredentialsMatcher getCredentialsMatcher();

    Class<? extends AuthenticationToken> getAuthenticationTokenClass();

    VaiAuthenticationInfo doGetAuthenticationInfo(AuthenticationToken token, String realmName) throws AuthenticationException;
}
