package com.landetia.platform.auth.security.service;

import com.landetia.platform.auth.resource.OrganizationCodeRank;
import java.util.Collection;
import org.apache.shiro.authc.AuthenticationException;

/**
 * Called while a user logging in is authorized: may give the user a role when it has none, and may refuse it.
 */
public interface UserAuthorizationHandler {

    boolean handleUserNotFound(String realmName, String username, String application);

    boolean handleSubscriptionNotFound(String realmName, String username, String application);

    void handleUserAuthorized(String realmName, String username, String application, Collection<OrganizationCodeRank> organizationCodeRanks) throws AuthenticationException;
}
