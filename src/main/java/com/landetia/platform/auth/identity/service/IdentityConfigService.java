package com.landetia.platform.auth.identity.service;

import com.landetia.platform.auth.identity.api.resource.IdentityConfig;

/**
 * Reads and stores the identity locking and expiry rules.
 */
public interface IdentityConfigService {

    IdentityConfig readIdentityConfig();

    void saveIdentityConfig(IdentityConfig identityConfig);
}
