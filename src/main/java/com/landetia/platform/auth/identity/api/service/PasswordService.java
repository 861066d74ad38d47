/*
 * Declares password handling keyed by email: hashing, storing and deleting an identity's
 * passwords, checking a plain password, validating a new one, and reading or saving the password
 * rules. Unlike IdentityService, its methods return plain values or nothing rather than
 * GenericResponse.
 */
package com.landetia.platform.auth.identity.api.service;

import com.landetia.platform.auth.identity.api.resource.Identity;
import com.landetia.platform.auth.identity.api.resource.IdentityPassword;
import com.landetia.platform.auth.identity.api.resource.PasswordConfig;

/**
 * Passwords of identities: hashing, storing, checking, and the password rules.
 */
public interface PasswordService {

    @Deprecated
    String setHashedPassword(Identity identity);

    IdentityPassword findIdentityPassword(Long identityId);

    boolean verifyPassword(String email, String password);

    PasswordConfig readPasswordConfig();

    void savePasswordConfig(PasswordConfig passwordConfig);

    String validatePassword(String email, String password, String confirmPassword);

    void savePassword(String email, String plainTextPassword);

    @Deprecated
    void savePassword(String email, String password, String salt);

    void deletePasswords(String email);
}
