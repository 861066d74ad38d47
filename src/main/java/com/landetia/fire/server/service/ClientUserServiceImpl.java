/*
 * Spring bean that keeps each client user as two records. A User in UserService holds profile and
 * organization roles, and an Identity in IdentityService holds login state and password; the two
 * are linked by the username, which is stored as the identity's email. Creation writes the
 * identity first and removes it again if the user cannot be created, while deletion removes the
 * identity before the user. Passwords are generated from the stored password configuration with
 * Passay, plus Generex when a regex is set. For existing users, generation is retried until
 * IdentityService accepts a password.
 */
package com.landetia.fire.server.service;

import com.mifmif.common.regex.Generex;
import com.landetia.fire.shared.dto.ClientUser;
import com.landetia.platform.auth.identity.api.resource.Identity;
import com.landetia.platform.auth.identity.api.resource.IdentityState;
import com.landetia.platform.auth.identity.api.resource.PasswordConfig;
import com.landetia.platform.auth.identity.api.service.IdentityService;
import com.landetia.platform.auth.usermgmt.api.resource.OrganizationMembership;
import com.landetia.platform.auth.usermgmt.api.resource.User;
import com.landetia.platform.auth.usermgmt.api.service.UserService;
import com.landetia.wx.rest.GenericResponse;
import com.landetia.wx.rest.ResponseStatus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

import org.passay.CharacterData;
import org.passay.CharacterRule;
import org.passay.EnglishCharacterData;
import org.passay.PasswordGenerator;
import org.springframework.stereotype.Service;

@Service("clientUserService")
public class ClientUserServiceImpl implements ClientUserService {

	/** Generated passwords tried against the policy of an existing user before giving up. */
	private static final int MAX_PASSWORD_ATTEMPTS = 100;

	/** Length of generated passwords when the password settings set no maximum (the factory default maximum). */
	private static final int DEFAULT_PASSWORD_LENGTH = 20;
	
	@Inject
	private UserService userService;
	
	@Inject
	private IdentityService identityService;

	@Override
	public GenericResponse<List<ClientUser>> getAllUsers() {
		List<User> userList= userService.findAllUsers().getEntity();
		
		List<ClientUser> clientUserList = new ArrayList<ClientUser>();
		
		for(User user : userList) {
			ClientUser clientUser = new ClientUser(user);
			
			Collection<String> usernames = new ArrayList<String>();
			usernames.add(user.getUsername());
			
			// Each user costs one identity lookup by username, and the first identity found
			// supplies the state; if none is found, next() throws NoSuchElementException.
			Collection<Identity> identityList = identityService.findIdentities(usernames).getEntity();
			Identity userIdentity = identityList.iterator().next();
			
			clientUser.setState(userIdentity.getState());
			
			clientUserList.add(clientUser);
		}

		return GenericResponse.ok(clientUserList);
	}
	
	@Override
	public GenericResponse<Long> createUser(ClientUser user) {
		User newInternalUser = new User();
		
		newInternalUser.setUsername(user.getUsername());
		newInternalUser.setEmail(user.getEmail());
		newInternalUser.setFirstName(user.getFirstName());
		newInternalUser.setLastName(user.getLastName());
		newInternalUser.setOrganizationMemberships(transformMembershipData(
				user.getRole(), user.getGroup(), user.getAdminPrivileges()));
		
		Identity newIdentity = new Identity();
		// The identity is keyed by the username stored as its email, and both the rollback below
		// and deleteUser find it again by that value.
		newIdentity.setEmail(user.getUsername());
		newIdentity.setPassword(user.getPassword());
		
		// ACTIVE and LOCKED carry over and every other state becomes EXPIRED; a null state makes
		// the switch throw NullPointerException.
		switch(user.getState()) {
		case ACTIVE:
			newIdentity.setState(IdentityState.ACTIVE);
			break;
		case LOCKED:
			newIdentity.setState(IdentityState.LOCKED);
			break;
		default:
			newIdentity.setState(IdentityState.EXPIRED);
			break;
		}
		
		GenericResponse<Void> createIdentity = identityService.createIdentity(newIdentity);
		
		// If the User cannot be created after the identity, the identity is deleted so no login is
		// left without a profile, and the failed user response is returned as is. An identity
		// failure is answered as CLIENT_ERROR with its messages, and no User is written.
		if(createIdentity.getResponseStatus() == ResponseStatus.OK) {
			GenericResponse<Long> createUser = userService.createUser(newInternalUser);
			if (createUser.getResponseStatus() != ResponseStatus.OK) {
				identityService.deleteIdentity(newIdentity.getEmail());
			}
			return createUser;
		} else {
			return new GenericResponse<Long>(ResponseStatus.CLIENT_ERROR, createIdentity.getMessages());
		}
	}

	@Override
	public GenericResponse<Void> updateUser(ClientUser user) {
		// Name, email, state and memberships are changed, and the identity is looked up by the
		// given username. The state is written through IdentityService before the User update, so
		// it stays changed even if that update fails.
		User internalUser = userService.findUser(user.getId()).getEntity();
		
		internalUser.setFirstName(user.getFirstName());
		internalUser.setLastName(user.getLastName());
		internalUser.setEmail(user.getEmail());
		
		Collection<String> usernames = new ArrayList<String>();
		usernames.add(user.getUsername());
		
		Collection<Identity> identityList = identityService.findIdentities(usernames).getEntity();
		Identity userIdentity = identityList.iterator().next();
		
		identityService.updateState(userIdentity, user.getState());
		
		internalUser.setOrganizationMemberships(transformMembershipData(
				user.getRole(), user.getGroup(), user.getAdminPrivileges()));
		
		return userService.updateUser(internalUser, null);
	}
	
	/**
	 * Builds a single membership in the given group. For example, role "lightuser" with admin true
	 * in group "G1" gives one G1 membership with roles [administrator, kiosk], and role "operator"
	 * with admin false gives [operator]. A null hasAdminRights throws NullPointerException when
	 * unboxed.
	 */
	private List<OrganizationMembership> transformMembershipData(String role, String group, Boolean hasAdminRights) {
		OrganizationMembership membership = new OrganizationMembership();
		membership.setOrganizationCode(group);
		List<String> roles = new ArrayList<String>();
		if (hasAdminRights) {
			roles.add("administrator");
		}
		if ("lightuser".equals(role)) {
			roles.add("kiosk");
		} else {
			roles.add(role);
		}
		membership.setRoleCodes(roles);
		List<OrganizationMembership> memberships = new ArrayList<OrganizationMembership>();
		memberships.add(membership);
		
		return memberships;
	}
	
	@Override
	public GenericResponse<Void> deleteUser(Long id) {
		// A failed lookup returns CLIENT_ERROR without touching either record; otherwise the
		// identity is deleted by username, ignoring the response, before the user is deleted.
		GenericResponse<User> userToDelete = userService.findUser(id);
		
		if(userToDelete.getResponseStatus() == ResponseStatus.OK) {
			identityService.deleteIdentity(userToDelete.getEntity().getUsername());
			
			return userService.deleteUser(id);
		} else {
			return new GenericResponse<>(ResponseStatus.CLIENT_ERROR, userToDelete.getMessages());
		}
	}
	
	@Override
	public GenericResponse<Void> changeUserPassword(ClientUser user) {
		Collection<String> usernameCollection = new ArrayList<String>();
		usernameCollection.add(user.getUsername());
		
		// The identity is found by username, only its password is changed, and the whole identity
		// is written back.
		Collection<Identity> identityList = identityService.findIdentities(usernameCollection).getEntity();
		Identity userIdentity = identityList.iterator().next();
		
		userIdentity.setPassword(user.getPassword());
		
		return identityService.updateIdentity(userIdentity);
	}

        private String getRandomPassword() {
            // Only maxLength and regex are read from the configuration, once per call; the letter,
            // digit, case and special-character flags are not consulted.
            PasswordConfig passwordConfig = identityService.readPasswordConfig().getEntity();

            String regexCustom = passwordConfig.getRegex();

            String randomPassword = "";
            int maxLength = passwordConfig.getMaxLength() != null ? passwordConfig.getMaxLength() : DEFAULT_PASSWORD_LENGTH;

            /**
             * Creates a password based on the PasswordConfig settings
             */
            PasswordGenerator characterGenerator = new PasswordGenerator();
            // These are five Passay rules, each with its default minimum of one character:
            // letters, digits, lower case, upper case and the special set below.
            List<CharacterRule> rules = new ArrayList<CharacterRule>();
            rules.add(new CharacterRule(EnglishCharacterData.Alphabetical));
            rules.add(new CharacterRule(EnglishCharacterData.Digit));
            rules.add(new CharacterRule(EnglishCharacterData.LowerCase));
            rules.add(new CharacterRule(EnglishCharacterData.UpperCase));
            rules.add(new CharacterRule(new CharacterData() {

                @Override
                public String getErrorCode() {
                    return "Error";
                }

                @Override
                public String getCharacters() {

                    return "!?@#$%^&*_+-";
                }
            }));

            if (regexCustom == null) {
                // Without a regex, the whole password is Passay output of exactly maxLength
                // characters, for example 20 when no maximum is set.
                randomPassword = characterGenerator.generatePassword(maxLength, rules);
            } else {
                //create password generator from regex
                Generex generexRegex = new Generex(regexCustom);
                // This password of rules.size() = 5 characters only sizes the check below, which
                // requires the regex sample to leave room for a suffix of at least five
                // characters. Example: with maxLength 20, a 4-character sample passes (9 ≤ 20) and
                // gets a 16-character suffix, while a 17-character sample fails (22 > 20) and
                // yields null.
                String randomCharacter = characterGenerator.generatePassword(rules.size(), rules);
                // Generex draws a fresh random string matching the regex on every call.
                String randomRegex = generexRegex.random();
                if (randomRegex.length() > maxLength || (randomRegex.length() + randomCharacter.length()) > maxLength) {
                    // Null marks an unusable regex, and both callers turn it into a not-found
                    // response.
                    return null;
                }
                randomCharacter = characterGenerator.generatePassword(maxLength - randomRegex.length(), rules);
                randomPassword = randomRegex + randomCharacter;
            }
            return randomPassword;
        }
	
	@Override
	public GenericResponse<String> generateRandomPassword(ClientUser user) {
		// A user without an id gets a single generated password, with no validation.
		if(user.getId() == null) {
                        String generatedPassword = getRandomPassword();
                        if (generatedPassword == null) {
                                return GenericResponse.notFound("Please check your regex");
                        }
                        return GenericResponse.ok(generatedPassword);
		} else {
			Collection<String> usernames = new ArrayList<String>();
			usernames.add(user.getUsername());
			Identity identity = identityService.findIdentities(usernames).getEntity().iterator().next();
			GenericResponse<Void> validatePassword=null;
			String randomPassword =null;
			int attempts = 0;
			// The loop runs at most MAX_PASSWORD_ATTEMPTS times, because ++attempts reaches 100
			// after the hundredth rejection. A null candidate aborts at once instead of retrying,
			// and each candidate is passed as both password arguments of validatePassword.
			do{
				randomPassword = getRandomPassword();
				if (randomPassword == null) {
					return GenericResponse.notFound("Please check your regex");
				}
				validatePassword = identityService.validatePassword(identity, randomPassword, randomPassword);
			}while(validatePassword.getResponseStatus()!= ResponseStatus.OK && ++attempts < MAX_PASSWORD_ATTEMPTS);
			// After the last rejection, the status and messages of that final validation are
			// returned.
			if (validatePassword.getResponseStatus() != ResponseStatus.OK) {
				return new GenericResponse<>(validatePassword.getResponseStatus(), validatePassword.getMessages());
			}
			
			return GenericResponse.ok(randomPassword);
		}
	}

}
