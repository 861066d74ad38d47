/*
 * Performs identity operations with no permission checks of its own and wraps each outcome in a
 * GenericResponse. Success gives OK, validation failures give CLIENT_ERROR with localized
 * messages, and missing identities give NOT_FOUND. Identity rows go through IdentityDao, passwords
 * through PasswordService, and settings through IdentityConfigService and PasswordService. The
 * class-level IdentityTx is read-only, and each writing method overrides it with its own
 * IdentityTx. Create, update and updatePassword pass the password through validatePassword before
 * storing it, and that method leaves the policy to PasswordService.
 */
package com.landetia.platform.auth.identity.service;

import com.landetia.platform.auth.identity.api.resource.Identity;
import com.landetia.platform.auth.identity.api.resource.IdentityConfig;
import com.landetia.platform.auth.identity.api.resource.IdentityManagementMessages;
import com.landetia.platform.auth.identity.api.resource.IdentityState;
import com.landetia.platform.auth.identity.api.resource.PasswordConfig;
import com.landetia.platform.auth.identity.api.service.PasswordService;
import com.landetia.platform.auth.identity.dao.IdentityDao;
import com.landetia.platform.auth.resource.GenericMessages;
import com.landetia.wx.localization.I18NMessages;
import com.landetia.wx.rest.GenericResponse;
import com.landetia.wx.rest.ResponseStatus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
@IdentityTx(readOnly=true)
public class IdentityServiceInternalImpl implements IdentityServiceInternal {

    private final IdentityDao identityDao;
    private final I18NMessages<GenericMessages> genericMessages;
	private final I18NMessages<IdentityManagementMessages> identityManagementMessages;
	private final PasswordService passwordService;
    private final IdentityConfigService identityConfigService;

    @Autowired
    public IdentityServiceInternalImpl(IdentityDao identityDao
    		, PasswordService passwordService
            , IdentityConfigService identityConfigService
    		, I18NMessages<IdentityManagementMessages> identityManagementMessages
    		, I18NMessages<GenericMessages> genericMessages
    		) {
        this.identityDao = identityDao;
        this.genericMessages = genericMessages;
		this.identityManagementMessages = identityManagementMessages;
		this.passwordService = passwordService;
        this.identityConfigService = identityConfigService;

    }

    /**
     * Saves the row first, where IdentityDao keeps only email and state, then hands the email and
     * password to PasswordService.
     */
    protected void hashPasswordAndPersist(Identity identity) {
    	Identity copy = identity.copy();
        identityDao.save(copy);
        passwordService.savePassword(copy.getEmail(), copy.getPassword());
    }

    @Override
    public GenericResponse<Collection<Identity>> findAllIdentities() {
        return GenericResponse.ok(identityDao.findAll());
    }

    @Override
    public GenericResponse<Collection<Identity>> findIdentities(Collection<String> emails) {
        return GenericResponse.ok(identityDao.findByEmailIn(emails));
    }

    @Override
    public GenericResponse<Identity> findByEmail(String email) {
        Identity identity = identityDao.findByEmailReal(email);
        if (identity != null) {
            return GenericResponse.ok(identity);
        }

        return GenericResponse.notFound();
    }

    @Override
    @IdentityTx
    public GenericResponse<Void> createIdentity(Identity identity) {
        // The check is case-insensitive, so "A@x" is rejected when "a@x" already exists.
        if (identityDao.doesIdentityExist(identity.getEmail())) {
        	List<String> messages = Collections.singletonList(identityManagementMessages.get().alreadyExists());
            return new GenericResponse<>(ResponseStatus.CLIENT_ERROR, messages);
        }
            
    	// The password is passed as both new and confirmation, so only the policy is checked, not
    	// a typed confirmation.
    	GenericResponse<Void> validatePassword = validatePassword(identity, identity.getPassword(), identity.getPassword());
        if(validatePassword.getResponseStatus() != ResponseStatus.OK){
			return validatePassword;
		}

        hashPasswordAndPersist(identity);
        return GenericResponse.ok();
    }

    @Override
    @IdentityTx
    public GenericResponse<Void> deleteIdentity(String email) {
        // Passwords for the email are deleted before the row. When no row exists, any stored
        // passwords for that email are still removed and NOT_FOUND is returned.
        passwordService.deletePasswords(email);
        if(!identityDao.delete(email)){
            return GenericResponse.notFound();
        }

        return GenericResponse.ok();
    }

    @Override
    @IdentityTx
    public GenericResponse<Void> updateIdentity(Identity identity) {
        // A null password skips the whole password branch, leaving only the state step below.
        if (identity.getPassword() != null) {
	    	GenericResponse<Void> validatePassword = validatePassword(identity, identity.getPassword(), identity.getPassword());
	        if(validatePassword.getResponseStatus() != ResponseStatus.OK){
				return validatePassword;
			}
	        
	        // An existing identity with a null state keeps its stored state. Otherwise this also
	        // writes the identity's state and creates the identity when the email is unknown.
	        if (identity.getState() == null && identityDao.findByEmailReal(identity.getEmail()) != null) {
	            passwordService.savePassword(identity.getEmail(), identity.getPassword());
	        } else {
	            hashPasswordAndPersist(identity);
	        }
        }

        // With no password given, an unknown email reaches NOT_FOUND here. After
        // hashPasswordAndPersist the row exists, so this step succeeds and also clears the
        // failed-login fields.
        if (identity.getState() != null) {
            if (!identityDao.updateState(identity.getEmail(), identity.getState())) {
                return GenericResponse.notFound();
            }
        }

        return GenericResponse.ok();
    }

    @Override
    public GenericResponse<Boolean> isEmailUnique(String email) {
        // A null, empty or whitespace-only email is a CLIENT_ERROR saying the username is
        // required.
        if (StringUtils.isBlank(email)) {
            return new GenericResponse<>(ResponseStatus.CLIENT_ERROR
					, genericMessages.get().required(genericMessages.get().username()));
        }
        if (identityDao.doesIdentityExist(email)) {
        	List<String> messages = Collections.singletonList(identityManagementMessages.get().alreadyExists());
            return new GenericResponse<>(ResponseStatus.CLIENT_ERROR, messages);
        }

        // Never returns OK with FALSE. A taken email is a CLIENT_ERROR, so callers must read the
        // status, not the Boolean.
        return GenericResponse.ok(Boolean.TRUE);
    }


    @Override
    @IdentityTx
    public GenericResponse<Void> updatePassword(Identity identity, String newPassword) {
        
    	// The identity's password field must hold the current password. It is verified before the
    	// new one is validated and stored.
    	GenericResponse<Void> verifyPasswordResponse = verifyPassword(identity);
        if (verifyPasswordResponse.getResponseStatus() != ResponseStatus.OK) {
			return verifyPasswordResponse;
		}
		
		GenericResponse<Void> validatePassword = this.validatePassword(identity, newPassword, newPassword);
		if(validatePassword.getResponseStatus() != ResponseStatus.OK){
            return validatePassword;
        }
		
        // The caller's Identity is changed: its password field now holds the new password.
        identity.setPassword(newPassword);
        passwordService.savePassword(identity.getEmail(), identity.getPassword());
        
        return GenericResponse.ok();
    }

	@Override
	public GenericResponse<Void> verifyPassword(Identity identity) {
        // A null password yields UNAUTHORIZED. A wrong one yields CLIENT_ERROR with the
        // invalid-credentials message.
        if (identity.getPassword() != null) {
        	if (!passwordService.verifyPassword(identity.getEmail(), identity.getPassword())) {            
                List<String> messages = Collections.singletonList(identityManagementMessages.get().invalidCredentials());
                return new GenericResponse<>(ResponseStatus.CLIENT_ERROR, messages);
            }
            
        	return GenericResponse.ok();
       }
        
       List<String> messages = Collections.singletonList(genericMessages.get().unauthorized());
       return new GenericResponse<>(ResponseStatus.UNAUTHORIZED, messages);
	}
	

    @Override
    @IdentityTx
    public GenericResponse<Void> updateState(Identity identity,
            IdentityState newState) {
        if (identityDao.updateState(identity.getEmail(), newState)) {
            return GenericResponse.ok();
        }

        return GenericResponse.notFound();
    }

    @Override
	public GenericResponse<Void> validatePassword(Identity identity, String newPassword, String confirmPassword) {
		// PasswordService returns null when the password passes and a message otherwise. That
		// single message becomes the CLIENT_ERROR body.
		final String message = passwordService.validatePassword(identity.getEmail(), newPassword, confirmPassword);
		if (message != null) {
            return new GenericResponse<>(ResponseStatus.CLIENT_ERROR, Collections.singletonList(message));
		}
		return GenericResponse.ok();
	}

    @Override
    public GenericResponse<IdentityConfig> readIdentityConfig() {
        return GenericResponse.ok(identityConfigService.readIdentityConfig());
    }

    @Override
    @IdentityTx
    public GenericResponse<Void> saveIdentityConfig(IdentityConfig config) {
        identityConfigService.saveIdentityConfig(config);
        return GenericResponse.ok();
    }

    @Override
    public GenericResponse<PasswordConfig> readPasswordConfig() {
        return GenericResponse.ok(passwordService.readPasswordConfig());
    }

    @Override
    @IdentityTx
    public GenericResponse<Void> savePasswordConfig(PasswordConfig config) {
        // An empty list means the config is valid and gets saved. Any message blocks the save.
        final List<String> messages = isValid(config);
        if (!messages.isEmpty()) {
            return new GenericResponse<>(ResponseStatus.CLIENT_ERROR, messages);
        }

        passwordService.savePasswordConfig(config);
        return GenericResponse.ok();
    }
	
    /**
     * Only checks that a non-blank regex compiles. A null or blank regex passes, and the other
     * config fields are not examined. For example, "[a-z" throws PatternSyntaxException and adds
     * one invalid-expression message.
     */
    protected List<String> isValid(PasswordConfig config) {
        final List<String> messages = new ArrayList<>();

        final String regex = config.getRegex();
        if (StringUtils.isNotBlank(regex)) {
            try {
                Pattern.compile(regex);
            } catch (PatternSyntaxException ex) {
                messages.add(identityManagementMessages.get().invalidRegularExpression(regex));
            }
        }

        return messages;
    }

}
