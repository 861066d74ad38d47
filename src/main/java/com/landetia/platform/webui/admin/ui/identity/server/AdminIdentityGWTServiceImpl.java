/*
 * Serves each RPC call by forwarding it to IdentityService and unwrapping the GenericResponse with
 * entity. The methods without a result call entity only for its status checks and drop what it
 * returns. Methods that return something pass back the unwrapped entity.
 */
package com.landetia.platform.webui.admin.ui.identity.server;

import com.landetia.platform.auth.identity.api.resource.Identity;
import com.landetia.platform.auth.identity.api.resource.IdentityConfig;
import com.landetia.platform.auth.identity.api.resource.IdentityState;
import com.landetia.platform.auth.identity.api.resource.PasswordConfig;
import com.landetia.platform.auth.identity.api.service.IdentityService;
import com.landetia.platform.webui.admin.ui.identity.shared.AdminIdentityGWTService;
import com.landetia.wx.common.service.XsrfProtectedBaseGWTService;
import com.landetia.wx.common.shared.exceptions.BusinessLogicException;
import com.landetia.wx.rest.GenericResponse;
import com.landetia.wx.rest.ResponseStatus;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * The identity administration pages' RPC service over the platform IdentityService, which checks
 * the caller's permissions. A call the service refuses (CLIENT_ERROR, e.g. a password the policy
 * refuses) comes back to the client as a BusinessLogicException with the service's messages; other
 * failures are thrown as they are.
 */
public class AdminIdentityGWTServiceImpl extends XsrfProtectedBaseGWTService implements AdminIdentityGWTService {

    private static final long serialVersionUID = 1L;

    /**
     * Injected by Spring; transient keeps it out of the servlet's serialized form.
     */
    @Autowired
    private transient IdentityService identityService;

    @Override
    public List<Identity> findAllIdentities() throws BusinessLogicException {
        // Copies the entity into a new ArrayList before returning it to the client.
        return new ArrayList<>(entity(identityService.findAllIdentities()));
    }

    @Override
    public void createIdentity(Identity identity) throws BusinessLogicException {
        entity(identityService.createIdentity(identity));
    }

    @Override
    public void updateState(Identity identity, IdentityState newState) throws BusinessLogicException {
        // Passes the identity and the new state separately; the list controller sends the state
        // already set on the identity as well.
        entity(identityService.updateState(identity, newState));
    }

    @Override
    public void deleteIdentity(String email) throws BusinessLogicException {
        entity(identityService.deleteIdentity(email));
    }

    @Override
    public IdentityConfig readIdentityConfig() throws BusinessLogicException {
        return entity(identityService.readIdentityConfig());
    }

    @Override
    public void saveIdentityConfig(IdentityConfig config) throws BusinessLogicException {
        entity(identityService.saveIdentityConfig(config));
    }

    @Override
    public PasswordConfig readPasswordConfig() throws BusinessLogicException {
        return entity(identityService.readPasswordConfig());
    }

    @Override
    public void savePasswordConfig(PasswordConfig config) throws BusinessLogicException {
        entity(identityService.savePasswordConfig(config));
    }

    /** The answer's entity or its refusal, as described above; AdminUserGWTServiceImpl's too. */
    public static <T> T entity(GenericResponse<T> response) throws BusinessLogicException {
        // Checked before isOk, so CLIENT_ERROR always gives a BusinessLogicException, whatever
        // isOk reports for it.
        if (response.getResponseStatus() == ResponseStatus.CLIENT_ERROR) {
            // Joins the messages with single spaces; for example, "Too short" and "Needs a digit"
            // become "Too short Needs a digit".
            throw new BusinessLogicException(String.join(" ", response.getMessages()));
        }
        if (!response.isOk()) {
            // Any other non-OK status becomes an unchecked exception whose text holds the status
            // and the message list.
            throw new IllegalStateException(response.getResponseStatus() + " " + response.getMessages());
        }
        // Reached only when the response is OK.
        return response.getEntity();
    }
}
