/*
 * Spring bean that lets only administrators save or read the identity and password configuration
 * held by IdentityService. Each call first fetches the current session user. Without the
 * "administrator" role it answers UNAUTHORIZED "Not permitted", and an unknown session account
 * also maps to UNAUTHORIZED, with the exception's message. Reading also classifies the settings as
 * factory default or custom and returns that label in a map together with both configurations.
 */
package com.landetia.fire.server.service;

import com.landetia.platform.auth.identity.api.resource.IdentityConfig;
import com.landetia.platform.auth.identity.api.resource.PasswordConfig;
import com.landetia.platform.auth.identity.api.service.IdentityService;
import com.landetia.platform.auth.resource.SessionUserData;
import com.landetia.platform.auth.resource.VaiUnknownAccountException;
import com.landetia.platform.auth.security.service.client.SessionUserDataService;
import com.landetia.wx.rest.GenericResponse;
import com.landetia.wx.rest.ResponseStatus;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.springframework.stereotype.Service;

@Service("adminUserService")
public class AdminUserServiceImpl implements AdminUserService {

	@Inject
	private IdentityService identityService;
	
	@Inject
	private SessionUserDataService sessionUserDataService;
	
	@Override
	public GenericResponse<Void> updatePasswordSettings(IdentityConfig identityConfig, PasswordConfig passwordConfig) {
		try {
			SessionUserData sessionUserData = sessionUserDataService.getSessionUserData();
			if (sessionUserData.getRoles().contains("administrator")) {
				// Identity configuration is saved before password configuration, and the responses
				// of both saves are discarded, so OK is reported whenever neither call throws.
				identityService.saveIdentityConfig(identityConfig);
				identityService.savePasswordConfig(passwordConfig);
			} else {
				return new GenericResponse<Void>(ResponseStatus.UNAUTHORIZED, "Not permitted");
			}
			
		} catch (VaiUnknownAccountException e) {
			// An unknown account raised anywhere in the try block is answered like a missing role,
			// but with the exception's own message.
			return new GenericResponse<Void>(ResponseStatus.UNAUTHORIZED, e.getMessage());
		}

		return GenericResponse.ok();
	}

	@Override
	public GenericResponse<Void> getPasswordSettings() {
		// Exactly one of the two branches or the catch assigns this, so it is not null when
		// returned.
		GenericResponse<Void> ret = null;
		try {
			SessionUserData sessionUserData = sessionUserDataService.getSessionUserData();
			if (sessionUserData.getRoles().contains("administrator")) {
				Map<String, Object> passwordSettings = new HashMap<String, Object>();
				IdentityConfig identityConfig = identityService.readIdentityConfig().getEntity();
				PasswordConfig passwordConfig = identityService.readPasswordConfig().getEntity();
				
				boolean lockOnFailure = identityConfig.isLockOnFailure();
				Integer lockOnFailureMaxAttempts = identityConfig.getLockOnFailureMaxAttempts();
				Integer lockTime = identityConfig.getLockTime();
				Integer passwordValidityTime = identityConfig.getPasswordValidityTime();
				Integer minLength = passwordConfig.getMinLength();
				Integer maxLength = passwordConfig.getMaxLength();
				boolean letters =  passwordConfig.isReqLetter();
				boolean digits = passwordConfig.isReqDigit();
				boolean cases = passwordConfig.isReqLowerUpper();
				boolean specialCharacters = passwordConfig.isReqSpecial();
				Integer nbPasswordToCheck = passwordConfig.getNbPasswordToCheck();
				String regex = passwordConfig.getRegex();
				// FACTORY_DEFAULT requires every value to match: lock on failure after 3 attempts,
				// lock time 15, validity 90, length 8 to 20, letters, digits and special
				// characters required, mixed case not required, 24 previous passwords checked, and
				// no regex. && stops at the first mismatch, so minLength 10 with all else matching
				// gives CUSTOM. The Integer comparisons unbox, so a null value reached before any
				// mismatch throws NullPointerException.
				boolean isDefault = 
						lockOnFailure == true &&
						lockOnFailureMaxAttempts == 3 &&
						lockTime == 15 &&
						passwordValidityTime == 90 &&
						minLength == 8 &&
						maxLength == 20 &&
						letters == true &&
						digits == true &&
						cases == false &&
						specialCharacters == true &&
						nbPasswordToCheck == 24 &&
						regex == null;
				
				String type = isDefault ? "FACTORY_DEFAULT" : "CUSTOM";
				
				passwordSettings.put("type", type);
				passwordSettings.put("identityConfig", identityConfig);
				passwordSettings.put("passwordConfig", passwordConfig);
				
				// The raw GenericResponse constructor lets the settings map travel as the body of
				// a response declared Void.
				ret = new GenericResponse(passwordSettings);
			} else {
				ret = new GenericResponse<Void>(ResponseStatus.UNAUTHORIZED, "Not permitted");
			}
		} catch (VaiUnknownAccountException e) {
			ret = new GenericResponse<Void>(ResponseStatus.UNAUTHORIZED, e.getMessage());
		}

		return ret;
	}

}
