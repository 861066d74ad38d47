/*
 * Declares the permission-checked operations on identities, their state and passwords, and on the
 * identity and password rules; every method wraps its result in a GenericResponse. It has the same
 * methods as IdentityServiceInternal except findByEmail and verifyPassword.
 */
package com.landetia.platform.auth.identity.api.service;

import com.landetia.platform.auth.identity.api.resource.Identity;
import com.landetia.platform.auth.identity.api.resource.IdentityConfig;
import com.landetia.platform.auth.identity.api.resource.IdentityState;
import com.landetia.platform.auth.identity.api.resource.PasswordConfig;
import com.landetia.wx.rest.GenericResponse;
import java.util.Collection;

/**
 * Identity management, checked against the current user's permissions.
 */
public interface IdentityService {

    GenericResponse<Collection<Identity>> findAllIdentities();

    GenericResponse<Void> createIdentity(Identity identity);

    GenericResponse<Void> deleteIdentity(String email);

    GenericResponse<Void> updateIdentity(Identity identity);

    GenericResponse<Boolean> isEmailUnique(String email);

    GenericResponse<Void> updatePassword(Identity identity, String newPassword);

    GenericResponse<Void> updateState(Identity identity, IdentityState newState);

    /**
     * Takes the new password twice so the two values can be compared; IdentityManagementMessages
     * holds a confirmPasswordDoesNotMatch text for a mismatch.
     */
    GenericResponse<Void> validatePassword(Identity identity, String newPassword, String confirmPassword);

    GenericResponse<IdentityConfig> readIdentityConfig();

    GenericResponse<Void> saveIdentityConfig(IdentityConfig config);

    GenericResponse<PasswordConfig> readPasswordConfig();

    GenericResponse<Void> savePasswordConfig(PasswordConfig config);

    GenericResponse<Collection<Identity>> findIdentities(Collection<String> emails);
}
