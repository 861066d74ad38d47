package com.landetia.platform.auth.security.service;

import com.landetia.platform.auth.resource.AuthorizationData;
import com.landetia.platform.auth.security.resource.ConcurrentUsersExceededException;
import java.util.List;

/**
 * Authorizations of a user logging in to an application, checking its subscriptions and the concurrent user limits.
 */
public interface AuthorizingRealmService {

    List<AuthorizationData> getAuthorizationInfoCheckingSubscription(String realmName, String username, String application) throws ConcurrentUsersExceededException;
}
