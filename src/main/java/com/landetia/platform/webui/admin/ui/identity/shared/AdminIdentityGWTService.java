package com.landetia.platform.webui.admin.ui.identity.shared;

import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;
import com.landetia.platform.auth.identity.api.resource.Identity;
import com.landetia.platform.auth.identity.api.resource.IdentityConfig;
import com.landetia.platform.auth.identity.api.resource.IdentityState;
import com.landetia.platform.auth.identity.api.resource.PasswordConfig;
import com.landetia.wx.common.shared.exceptions.BusinessLogicException;

import java.util.List;

/**
 * The RPC service of the identity administration pages (identities, identity and password
 * configuration), served under the module's "/admin/" path (AdminIdentityServletConfig). A call the
 * platform service refuses throws BusinessLogicException with the service's messages.
 */
@RemoteServiceRelativePath("admin/identity")
public interface AdminIdentityGWTService extends RemoteService {

    List<Identity> findAllIdentities() throws BusinessLogicException;

    /** A new login identity with its (plain) password. */
    void createIdentity(Identity identity) throws BusinessLogicException;

    void updateState(Identity identity, IdentityState newState) throws BusinessLogicException;

    void deleteIdentity(String email) throws BusinessLogicException;

    IdentityConfig readIdentityConfig() throws BusinessLogicException;

    void saveIdentityConfig(IdentityConfig config) throws BusinessLogicException;

    PasswordConfig readPasswordConfig() throws BusinessLogicException;

    void savePasswordConfig(PasswordConfig config) throws BusinessLogicException;
}
