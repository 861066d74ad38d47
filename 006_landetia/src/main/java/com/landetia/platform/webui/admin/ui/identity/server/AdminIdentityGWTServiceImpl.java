package com.landetia.platform.webui.admin.ui.identity.server;

import com.landetia.platform.auth.identity.api.resource.Identity;
import com.landetia.platform.auth.identity.api.resource.IdentityConfig;
import com.landetia.platform.auth.identity.api.resource.IdentityState;
import com.landetia.platform.auth.identity.api.resource.PasswordConfig;
import com.landetia.platform.auth.identity.api.service.IdentityService;
import com.landetia.platform.webui.admin.ui.identity.shared.AdminIdentityGWTService;
import com.landetia.wx.common.service.XsrfProtectedBaseGWTService;
import com.landetia.wx.rest.GenericResponse;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * The identity administration pages' RPC service over the platform IdentityService, which checks
 * the caller's permissions. A refused or failed service call is thrown back to the client.
 */
public class AdminIdentityGWTServiceImpl extends XsrfProtectedBaseGWTService implements AdminIdentityGWTService {

    private static final long serialVersionUID = 1L;

    @Autowired
    private transient IdentityService identityService;

    @Override
    public List<Identity> findAllIdentities() {
        return new ArrayList<>(entity(identityService.findAllIdentities()));
    }

    @Override
    public void createIdentity(Identity identity) {
        entity(identityService.createIdentity(identity));
    }

    @Override
    public void updateState(Identity identity, IdentityState newState) {
        entity(identityService.updateState(identity, newState));
    }

    @Override
    public void deleteIdentity(String email) {
        entity(identityService.deleteIdentity(email));
    }

    @Override
    public IdentityConfig readIdentityConfig() {
        return entity(identityService.readIdentityConfig());
    }

    @Override
    public void saveIdentityConfig(IdentityConfig config) {
        entity(identityService.saveIdentityConfig(config));
    }

    @Override
    public PasswordConfig readPasswordConfig() {
        return entity(identityService.readPasswordConfig());
    }

    @Override
    public void savePasswordConfig(PasswordConfig config) {
        entity(identityService.savePasswordConfig(config));
    }

    private static <T> T entity(GenericResponse<T> response) {
        if (!response.isOk()) {
            throw new IllegalStateException(response.getResponseStatus() + " " + response.getMessages());
        }
        return response.getEntity();
    }
}
