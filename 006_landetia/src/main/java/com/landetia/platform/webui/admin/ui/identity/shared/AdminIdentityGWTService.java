package com.landetia.platform.webui.admin.ui.identity.shared;

import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;
import com.landetia.platform.auth.identity.api.resource.Identity;
import com.landetia.platform.auth.identity.api.resource.IdentityConfig;
import com.landetia.platform.auth.identity.api.resource.IdentityState;
import com.landetia.platform.auth.identity.api.resource.PasswordConfig;

import java.util.List;

/**
 * The RPC service of the identity administration pages (identities, identity and password
 * configuration), served under the module's "/admin/" path (AdminIdentityServletConfig).
 */
@RemoteServiceRelativePath("admin/identity")
public interface AdminIdentityGWTService extends RemoteService {

    List<Identity> findAllIdentities();

    /** A new login identity with its (plain) password. */
    void createIdentity(Identity identity);

    void updateState(Identity identity, IdentityState newState);

    void deleteIdentity(String email);

    IdentityConfig readIdentityConfig();

    void saveIdentityConfig(IdentityConfig config);

    PasswordConfig readPasswordConfig();

    void savePasswordConfig(PasswordConfig config);
}
