package com.landetia.platform.auth.identity.api.service;

import com.landetia.platform.auth.identity.api.resource.IdentityConfig;
import com.landetia.platform.auth.identity.api.resource.IdentityExpiredResponse;
import com.landetia.platform.auth.identity.api.resource.IdentityPassword;
import com.landetia.platform.auth.identity.api.resource.IdentityState;
import com.landetia.platform.auth.identity.entity.IdentityDb;
import com.landetia.platform.auth.identity.repository.IdentityRepository;
import com.landetia.platform.logging.Logger;
import com.landetia.platform.logging.LoggerFactory;
import com.landetia.wx.rest.GenericResponse;
import java.util.Date;

/**
 * Service interface of RealmServiceImpl.
 */
public interface RealmService {

    GenericResponse<IdentityPassword> findIdentity(String email);

    GenericResponse<Void> failedLogin(String email);

    GenericResponse<Void> successLogin(String email);

    GenericResponse<Boolean> isIdentityLocked(String email);

    GenericResponse<IdentityExpiredResponse> isIdentityExpired(String email);
}
