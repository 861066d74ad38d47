package com.landetia.platform.auth.identity.api.service;

import com.landetia.platform.auth.identity.api.resource.IdentityExpiredResponse;
import com.landetia.platform.auth.identity.api.resource.IdentityPassword;
import com.landetia.wx.rest.GenericResponse;

/**
 * What a login realm needs of identities: the stored password, lock and expiry state, failed and successful logins.
 */
public interface RealmService {

    GenericResponse<IdentityPassword> findIdentity(String email);

    GenericResponse<Void> failedLogin(String email);

    GenericResponse<Void> successLogin(String email);

    GenericResponse<Boolean> isIdentityLocked(String email);

    GenericResponse<IdentityExpiredResponse> isIdentityExpired(String email);
}
