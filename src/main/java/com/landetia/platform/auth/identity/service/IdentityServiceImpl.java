/*
 * Permission gate in front of IdentityServiceInternal. Each operation checks the caller's rights
 * through PermissionService and PermissionHelper, then either delegates or returns UNAUTHORIZED
 * with the localized message. Global identity ADMIN passes every check here except deleting one's
 * own identity, and READ or ADMIN is enough for reads. When an IdentityOrganizationService is
 * injected, organization admins may also act on identities in the current organization, and
 * organization readers get a list limited to it. updatePassword has no check here and relies on
 * the internal password verification.
 */
package com.landetia.platform.auth.identity.service;

import com.landetia.platform.auth.identity.api.resource.Identity;
import com.landetia.platform.auth.identity.api.resource.IdentityConfig;
import com.landetia.platform.auth.identity.api.resource.IdentityState;
import com.landetia.platform.auth.identity.api.resource.PasswordConfig;
import com.landetia.platform.auth.identity.api.service.IdentityService;
import com.landetia.platform.auth.resource.GenericMessages;
import com.landetia.platform.auth.resource.GenericPermission;
import com.landetia.platform.auth.security.service.IdentityOrganizationService;
import com.landetia.platform.auth.security.service.PermissionService;
import com.landetia.platform.auth.util.PermissionHelper;
import com.landetia.wx.localization.I18NMessages;
import com.landetia.wx.rest.GenericResponse;
import com.landetia.wx.rest.ResponseStatus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Primary;
import org.springframework.stereotype.Component;

@Component
@Primary
public class IdentityServiceImpl implements IdentityService{
    private final IdentityServiceInternal identityServiceInternal;
    private final I18NMessages<GenericMessages> genericMessages;
    private final PermissionService permissionService;
    private final PermissionHelper permissionHelper;
    /**
     * Empty when the bean comes from the four-argument constructor. Every organization check
     * treats empty as not permitted.
     */
    private final Optional<IdentityOrganizationService> identityOrganizationService;

    @Autowired(required = false)
    public IdentityServiceImpl(IdentityServiceInternal identityServiceInternal
    		, PermissionService permissionService
    		, PermissionHelper permissionHelper
    		, I18NMessages<GenericMessages> genericMessages
            , IdentityOrganizationService identityOrganizationService) {
        this.identityServiceInternal = identityServiceInternal;
        this.permissionService = permissionService;
        this.permissionHelper = permissionHelper;
        this.genericMessages = genericMessages;
        this.identityOrganizationService = Optional.of(identityOrganizationService);
    }

    @Autowired(required = false)
    public IdentityServiceImpl(IdentityServiceInternal identityServiceInternal
    		, PermissionService permissionService
    		, PermissionHelper permissionHelper
    		, I18NMessages<GenericMessages> genericMessages) {
        this.identityServiceInternal = identityServiceInternal;
        this.permissionService = permissionService;
        this.permissionHelper = permissionHelper;
        this.genericMessages = genericMessages;
        this.identityOrganizationService = Optional.empty();
    }

    private boolean isSelf(String username) {
        return permissionHelper.isSelf(username);
    }

    private boolean isAdminPermitted() {
    	return permissionService.isPermitted(GenericPermission.IDENTITY, GenericPermission.ADMIN);
    }

    private boolean isReadPermitted() {
    	return permissionService.isPermitted(GenericPermission.IDENTITY, GenericPermission.READ) || isAdminPermitted();
    }
    
    /**
     * Three conditions must all hold: the service is present, the caller is admin in the current
     * organization, and the target email belongs to that organization. Short-circuit evaluation
     * keeps get() from running on an empty Optional.
     */
    private boolean isOrgAdminPermitted(String identityEmail) {
        return identityOrganizationService.isPresent()
                && identityOrganizationService.get().isAdminPermittedInCurrentOrganization()
                && identityOrganizationService.get().userBelongToCurrentOrganization(identityEmail);
    }

    @Override
    public GenericResponse<Collection<Identity>> findAllIdentities() {
        // A caller without global READ or ADMIN falls back to the organization path. With
        // organization read rights, they get only the identities whose usernames the organization
        // service lists, looked up as emails.
        if (!isReadPermitted()) {
    	    if (identityOrganizationService.isPresent()
                    && identityOrganizationService.get().isReadPermittedInCurrentOrganization()) {
    	        Collection<String> emails = identityOrganizationService.get().findUsernamesInCurrentOrganization();
    	        return identityServiceInternal.findIdentities(emails);
            }
            List<String> messages = Collections.singletonList(genericMessages.get().unauthorized());
            return new GenericResponse<>(ResponseStatus.UNAUTHORIZED, messages);
        }
        return identityServiceInternal.findAllIdentities();
    }

    @Override
    public GenericResponse<Void> createIdentity(Identity identity) {
        boolean isPermitted = isAdminPermitted()
                || isOrgAdminPermitted(identity.getEmail());
        if (!isPermitted) {
            List<String> messages = Collections.singletonList(genericMessages.get().unauthorized());
            return new GenericResponse<>(ResponseStatus.UNAUTHORIZED, messages);
        }

        return identityServiceInternal.createIdentity(identity);
    }

    @Override
    public GenericResponse<Void> deleteIdentity(String email) {
        // No one, a global admin included, may delete their own identity. An admin passing their
        // own email gets UNAUTHORIZED.
        boolean isPermitted = !isSelf(email)
                && (isAdminPermitted() || isOrgAdminPermitted(email));
        if (!isPermitted) {
            List<String> messages = new ArrayList<>();
            messages.add(genericMessages.get().unauthorized());
            return new GenericResponse<>(ResponseStatus.UNAUTHORIZED, messages);
        }

        return identityServiceInternal.deleteIdentity(email);
    }

    @Override
    public GenericResponse<Void> updateIdentity(Identity identity) {
        // A state set here is written too, and state changes need global admin (see updateState).
        boolean isPermitted = isAdminPermitted()
                || (identity.getState() == null && isOrgAdminPermitted(identity.getEmail()));
        // An organization admin who sends a non-null state is refused outright. The state is not
        // dropped while the rest goes through.
        if (!isPermitted) {
            List<String> messages = new ArrayList<>();
            messages.add(genericMessages.get().unauthorized());
            return new GenericResponse<>(ResponseStatus.UNAUTHORIZED, messages);
        }

        return identityServiceInternal.updateIdentity(identity);
    }

    @Override
    public GenericResponse<Boolean> isEmailUnique(String email) {
        // Needs global ADMIN, not READ, or organization admin rights over this exact email.
        boolean isPermitted = isAdminPermitted()
                || isOrgAdminPermitted(email);
        if (!isPermitted) {
            List<String> messages = Collections.singletonList(genericMessages.get().unauthorized());
            return new GenericResponse<>(ResponseStatus.UNAUTHORIZED, messages);
        }

        return identityServiceInternal.isEmailUnique(email);
    }

    @Override
    public GenericResponse<Void> updatePassword(Identity identity,
            String newPassword) {
        // No permission check here. The internal method first verifies the current password
        // carried in the identity, and that is the only guard on this path.
        return identityServiceInternal.updatePassword(identity, newPassword);
    }

    @Override
    public GenericResponse<Void> updateState(Identity identity,
            IdentityState newState) {
        // Only global ADMIN may change state. Organization admins are not accepted.
        if(!isAdminPermitted()){
            List<String> messages = Collections.singletonList(genericMessages.get().unauthorized());
            return new GenericResponse<>(ResponseStatus.UNAUTHORIZED, messages);
        }

        return identityServiceInternal.updateState(identity, newState);
    }
    
    @Override
    public GenericResponse<Void> validatePassword(Identity identity,
    		String newPassword, String confirmPassword) {
        // The caller may skip the current-password check with READ on the permission scoped by
        // "U_" plus the email, with global ADMIN, or with organization admin rights. Everyone else
        // must supply the identity's correct current password, and a failed verification is
        // returned unchanged.
        boolean isPermitted = permissionService.isPermitted(GenericPermission.IDENTITY, GenericPermission.READ, "U_" + identity.getEmail())
                || isAdminPermitted() || isOrgAdminPermitted(identity.getEmail());
        if (!isPermitted) {
            GenericResponse<Void> verifyPasswordResponse = identityServiceInternal.verifyPassword(identity);
            if (verifyPasswordResponse.getResponseStatus() != ResponseStatus.OK) {
                return verifyPasswordResponse;
            }
        }

        return identityServiceInternal.validatePassword(identity, newPassword, confirmPassword);
    }

    @Override
    public GenericResponse<IdentityConfig> readIdentityConfig() {
        // Reading configuration needs READ or ADMIN. There is no organization fallback.
        if(!isReadPermitted()){
            List<String> messages = Collections.singletonList(genericMessages.get().unauthorized());
            return new GenericResponse<>(ResponseStatus.UNAUTHORIZED, messages);
        }

        return identityServiceInternal.readIdentityConfig();
    }

    @Override
    @IdentityTx
    public GenericResponse<Void> saveIdentityConfig(IdentityConfig config) {
        // Saving configuration needs global ADMIN. Organization rights do not count.
        if(!isAdminPermitted()){
            List<String> messages = Collections.singletonList(genericMessages.get().unauthorized());
            return new GenericResponse<>(ResponseStatus.UNAUTHORIZED, messages);
        }

        return identityServiceInternal.saveIdentityConfig(config);
    }

    @Override
    public GenericResponse<PasswordConfig> readPasswordConfig() {
        if(!isReadPermitted()){
            List<String> messages = Collections.singletonList(genericMessages.get().unauthorized());
            return new GenericResponse<>(ResponseStatus.UNAUTHORIZED, messages);
        }
        
        return identityServiceInternal.readPasswordConfig();
    }

    @Override
    @IdentityTx
    public GenericResponse<Void> savePasswordConfig(PasswordConfig config) {
        if(!isAdminPermitted()){
            List<String> messages = Collections.singletonList(genericMessages.get().unauthorized());
            return new GenericResponse<>(ResponseStatus.UNAUTHORIZED, messages);
        }

        return identityServiceInternal.savePasswordConfig(config);
    }

    @Override
    public GenericResponse<Collection<Identity>> findIdentities(Collection<String> emails) {
        // Unlike findAllIdentities there is no organization fallback. Without READ or ADMIN the
        // request is refused, even for emails in the caller's organization.
        if (!isReadPermitted()) {
            List<String> messages = Collections.singletonList(genericMessages.get().unauthorized());
            return new GenericResponse<>(ResponseStatus.UNAUTHORIZED, messages);
        }

        return identityServiceInternal.findIdentities(emails);
    }
}
