package com.landetia.platform.auth.security.service;

/**
 * Limits of concurrent sessions; zero or less means no limit.
 */
public interface ConcurrentUsersConfigService {

    int getSystemWideMaximumConcurrentAnonymousUsers();

    int getSystemWideMaximumConcurrentLoggedInUsers();

    int getMaximumConcurrentUsers(String organizationCode, String applicationCode);
}
