/*
 * Reads, creates, updates and deletes users through the repositories, wrapping each result in a
 * GenericResponse that carries localized messages on failure. Reads load a UserDb, and
 * readUserFromEntity then adds the LOCALE and TIME_ZONE values, which are stored as separate
 * preference rows, before mapping to a User. Create and update first run validateUserPersist, then
 * save the mapped entity, then call persistPreferences, which needs the saved user id. Deletes
 * remove preference rows before the user row. The class-level @UserTx is marked readOnly, while
 * each writing method carries its own @UserTx without that flag.
 */
package com.landetia.platform.auth.usermgmt.service;

import com.landetia.platform.auth.resource.GenericMessages;
import com.landetia.platform.auth.usermgmt.api.resource.OrganizationMembership;
import com.landetia.platform.auth.usermgmt.api.resource.User;
import com.landetia.platform.auth.usermgmt.entity.OrganizationDb;
import com.landetia.platform.auth.usermgmt.entity.OrganizationMembershipDb;
import com.landetia.platform.auth.usermgmt.entity.UserDb;
import com.landetia.platform.auth.usermgmt.entity.UserPreferenceDb;
import com.landetia.platform.auth.usermgmt.mapper.UserMapper;
import com.landetia.platform.auth.usermgmt.repository.OrganizationRepository;
import com.landetia.platform.auth.usermgmt.repository.UserPreferenceRepository;
import com.landetia.platform.auth.usermgmt.repository.UserRepository;
import com.landetia.wx.localization.I18NMessages;
import com.landetia.wx.rest.GenericResponse;
import com.landetia.wx.rest.ResponseStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.validator.routines.EmailValidator;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
@UserTx(readOnly = true)
public class UserServiceInternalImpl implements UserServiceInternal {

    private final UserRepository userRepository;
    private final OrganizationRepository organizationRepository;
    private final UserPreferenceRepository userPreferenceRepository;
    private final UserMapper userMapper;
    private final I18NMessages<GenericMessages> genericMessages;

    @Autowired
    public UserServiceInternalImpl(
            UserRepository userRepository,
            OrganizationRepository organizationRepository,
            UserPreferenceRepository userPreferenceRepository,
            UserMapper userMapper,
            I18NMessages<GenericMessages> genericMessages) {

        this.userRepository = userRepository;
        this.organizationRepository = organizationRepository;
        this.userPreferenceRepository = userPreferenceRepository;
        this.userMapper = userMapper;
        this.genericMessages = genericMessages;
    }

    @Override
    public GenericResponse<List<User>> findAllUsers() {
        // The derived query returns distinct users whose username is not null, so rows without a
        // username never appear in the list.
        List<User> users = userMapper.mapUserDbsAndUserOrgs(userRepository.findDistinctByUsernameNotNull());
        return GenericResponse.ok(users);
    }

    @Override
    public GenericResponse<List<User>> findUsersInOrg(String organizationCode) {
        OrganizationDb organizationDb = organizationRepository.findByCode(organizationCode);
        // An unknown code gives a 404 whose message names the organization and echoes the code
        // that was searched for.
        if (organizationDb == null) {
            return GenericResponse.notFound(genericMessages.get().resourceNotFound(genericMessages.get().organization(), organizationCode));
        }
        // Selects users through their membership rows by the organization's id, not by its code.
        List<User> users = userMapper.mapUserDbsAndUserOrgs(userRepository.findDistinctByOrganizationMembershipDbs_OrganizationDb_Id(organizationDb.getId()));
        return GenericResponse.ok(users);
    }

    @Override
    public GenericResponse<List<User>> findUsersByEmail(String email) {
        List<UserDb> userDbs = userRepository.findByEmailIgnoreCase(email);
        // Both a null and an empty result end in NOT_FOUND; this response carries no message list,
        // unlike findUsersInOrg.
        if(null != userDbs && !userDbs.isEmpty()) {
            List<User> users = userMapper.mapUserDbsAndUserOrgs(userDbs);
            return GenericResponse.ok(users);
        }
        return new GenericResponse(ResponseStatus.NOT_FOUND);
    }

    @Override
    public UserDb findUserDbByUsername(String username) {
        return userRepository.findByUsernameIgnoreCase(username);
    }

    @Override
    public UserDb findUserDbWithOrgCodesByUsername(String username) {
        return userRepository.findWithOrgCodesByUsernameIgnoreCase(username);
    }

    /**
     * Loads the user with permissions; findUserByUsername and updateUserFromEntity use this
     * variant rather than the plain lookup.
     */
    private UserDb findUserDbWithPermissionsByUsername(String username) {
        return userRepository.findWithPermissionsByUsernameIgnoreCase(username);
    }

    @Override
    public GenericResponse<User> findUserByUsername(String username) {
        // The username is passed as input so that a 404 message repeats exactly what the caller
        // searched for.
        return readUserFromEntity(findUserDbWithPermissionsByUsername(username), username);
    }

    @Override
    public UserDb findUserDb(Long userId) {
        // The Optional is turned into null because callers here test for null rather than Optional
        // emptiness.
        return userRepository.findById(userId).orElse(null);
    }

    @Override
    public UserDb findUserDbWithOrgCodes(Long userId) {
        return userRepository.findWithOrgCodesById(userId);
    }

    private UserDb findUserDbWithPermissions(Long userId) {
        return userRepository.findWithPermissionsById(userId);
    }

    @Override
    public GenericResponse<User> findUser(Long userId) {
        // The id is turned into a string only for use in the not-found message.
        return readUserFromEntity(findUserDbWithPermissions(userId), String.valueOf(userId));
    }

    @Override
    public GenericResponse<User> readUserFromEntity(UserDb userDb, String input) {
        if (userDb == null) {
            // 404
            return GenericResponse.notFound(genericMessages.get().resourceNotFound(genericMessages.get().user(), input));
        }
        // Pull locale and timezone out of preference db
        UserPreferenceDb userPreferenceDbLocale = userPreferenceRepository.findByUserIdAndCode(userDb.getId(), "LOCALE");
        // Each preference is looked up by user id and a fixed code; these codes must match the
        // ones persistPreferences writes.
        UserPreferenceDb userPreferenceDbTz = userPreferenceRepository.findByUserIdAndCode(userDb.getId(), "TIME_ZONE");
        // A missing preference row gives null here, and the mapper receives that null unchanged.
        String locale = userPreferenceDbLocale != null ? userPreferenceDbLocale.getValue() : null;
        String timeZone = userPreferenceDbTz != null ? userPreferenceDbTz.getValue() : null;
        return GenericResponse.ok(userMapper.mapUserDbAndUserOrgs(userDb, locale, timeZone));
    }

    /**
     * Duplicate codes collapse because the result is a HashSet; a null input gives an empty set.
     */
    protected Set<String> getOrgCodes(Set<OrganizationMembershipDb> organizationMembershipDbs) {
        Set<String> codes = new HashSet<>();
        if (organizationMembershipDbs != null) {
            for (OrganizationMembershipDb organizationMembershipDb : organizationMembershipDbs) {
                codes.add(organizationMembershipDb.getOrganizationDb().getCode());
            }
        }
        return codes;
    }

    protected Set<String> getOrgCodes(User user) {
        // A null user or a null membership list gives an empty set; the set stays mutable because
        // validateUserPersist later adds codes to it.
        List<OrganizationMembership> organizationMemberships = user != null ? user.getOrganizationMemberships() : null;
        Set<String> codes = new HashSet<>();
        if (organizationMemberships != null) {
            for (OrganizationMembership organizationMembership : organizationMemberships) {
                codes.add(organizationMembership.getOrganizationCode());
            }
        }
        return codes;
    }

    @Override
    @UserTx
    public GenericResponse<Void> deleteUser(Long userId) {
        return deleteUserFromEntity(userRepository.findById(userId).orElse(null), String.valueOf(userId));
    }

    @Override
    @UserTx
    public GenericResponse<Void> deleteUserFromEntity(UserDb userDb, String input) {
        if (userDb == null) {
            // 404
            return GenericResponse.notFound(genericMessages.get().resourceNotFound(genericMessages.get().user(), input));
        }
        // get UserPreferenceDbs for this user and delete
        List<UserPreferenceDb> userPreferenceDbs = userPreferenceRepository.findByUserId(userDb.getId());
        if(CollectionUtils.isNotEmpty(userPreferenceDbs)) {
            userPreferenceRepository.deleteAll(userPreferenceDbs);
        }

        userRepository.delete(userDb);
        return GenericResponse.ok();
    }

    @Override
    @UserTx
    public GenericResponse<Void> deleteUserFromOrganization(Long userId, String organizationCode, boolean deleteAllIfRoot) {
        // The user is read in its API form so that its membership list can be edited in memory and
        // then sent back through updateUser.
        GenericResponse<User> userResponse = findUser(userId);
        if (userResponse.isNotFound()) {
            return GenericResponse.notFound();
        }
        User user = userResponse.getEntity();
        // remove org membership
        user.getOrganizationMemberships().removeIf(om -> om.getOrganizationCode().equals(organizationCode));
        // Example: a user who belongs only to "A" is removed from "A"; with the flag set the whole
        // user is deleted, otherwise updateUser is called with {"A"} removed and validation
        // rejects it because no organization would be left.
        if (deleteAllIfRoot && CollectionUtils.isEmpty(user.getOrganizationMemberships())) {
            return deleteUser(userId);
        }

        Set<String> orgCodeRemoved = Collections.singleton(organizationCode);
        return updateUser(user, orgCodeRemoved);
    }

    @Override
    @UserTx
    public GenericResponse<Long> createUser(User user) {
        // No existing entity is passed, so a username match against any stored user counts as a
        // duplicate.
        List<String> messages = validateUserPersist(user, null, null);
        // A user that already has an id is rejected as well; in that case the response may carry
        // an empty message list.
        if (!messages.isEmpty() || user == null || user.getId() != null) {
            return new GenericResponse(ResponseStatus.CLIENT_ERROR, messages);
        } else {
            // persist
            UserDb persisted = userRepository.save(userMapper.mapUserAndUserOrg(user));
            Long userId = persisted.getId();
            persistPreferences(user, userId);
            return GenericResponse.ok(userId);
        }
    }

    /**
     * Upserts each preference: an existing row is overwritten and a missing one is created, and
     * the user's value is written even when it is null.
     */
    private void persistPreferences(User user, Long userId) {
        UserPreferenceDb locale = userPreferenceRepository.findByUserIdAndCode(userId, "LOCALE");
        if (locale == null) {
            locale = new UserPreferenceDb();
            locale.setUserId(userId);
            locale.setCode("LOCALE");
        }
        locale.setValue(user.getLocale());
        userPreferenceRepository.save(locale);

        UserPreferenceDb timezone = userPreferenceRepository.findByUserIdAndCode(userId, "TIME_ZONE");
        if (timezone == null) {
            timezone = new UserPreferenceDb();
            timezone.setUserId(userId);
            timezone.setCode("TIME_ZONE");
        }
        timezone.setValue(user.getTimeZone());
        userPreferenceRepository.save(timezone);
    }

    @Override
    @UserTx
    public GenericResponse<Void> updateUser(User user, Set<String> orgCodesRemoved) {
        return updateUserFromEntity(user, orgCodesRemoved);
    }

    @Override
    @UserTx
    public GenericResponse<Void> updateUserFromEntity(User user, Set<String> orgCodesRemoved) {
        // A null user or an id with no stored row both end in a 404 without a message.
        UserDb userDb = user != null ? findUserDbWithPermissions(user.getId()) : null;
        if (userDb == null) {
            // 404
            return GenericResponse.notFound();
        }
        // Passing the stored entity lets the user keep its own username and counts its current
        // memberships during validation.
        List<String> messages = validateUserPersist(user, userDb, orgCodesRemoved);
        if (!messages.isEmpty()) {
            return new GenericResponse(ResponseStatus.CLIENT_ERROR, messages);
        } else {
            // persist
            userRepository.save(userMapper.mergeUserAndUserOrg(user, userDb, orgCodesRemoved));
            persistPreferences(user, userDb.getId());
            return GenericResponse.ok();
        }
    }

    /**
     * Collects every problem rather than stopping at the first; only a null user returns at once.
     */
    protected List<String> validateUserPersist(User user, UserDb existing, Set<String> orgCodesRemoved) {
        List<String> messages = new ArrayList<>();
        if (user == null) {
            messages.add(genericMessages.get().required(genericMessages.get().user()));
            return messages;
        }
        // A null or empty email is accepted; only a non-empty value is checked for format.
        if (user.getEmail() != null && !user.getEmail().isEmpty()) {
            final boolean valid = EmailValidator.getInstance().isValid(user.getEmail());
            if (!valid) {
                messages.add(genericMessages.get().invalidEmail(genericMessages.get().email(), user.getEmail()));
            }
        }
        if (StringUtils.isBlank(user.getUsername())) {
            messages.add(genericMessages.get().required(genericMessages.get().username()));
        }
        // The lookup ignores case and runs even when the username is blank. Example: stored id 5
        // named "Ann" renamed to "ann" finds id 5 itself, so no clash is reported.
        UserDb usernameCheck = userRepository.findByUsernameIgnoreCase(user.getUsername());
        if (usernameCheck != null && (existing == null || !usernameCheck.getId().equals(existing.getId()))) {
            messages.add(genericMessages.get().uniqueConstraint(genericMessages.get().username(), user.getUsername()));
        }

        Set<String> orgCodes = getOrgCodes(user);
        // A code that the user both keeps and asks to remove is rejected as a contradiction.
        if (CollectionUtils.isNotEmpty(orgCodes) && CollectionUtils.isNotEmpty(orgCodesRemoved) && CollectionUtils.isNotEmpty(CollectionUtils.intersection(orgCodes, orgCodesRemoved))) {
            messages.add(genericMessages.get().invalidDeleteReferencedResource(genericMessages.get().organization(), genericMessages.get().code()));
        }
        // Only codes from the incoming user are checked for existence, because codes already
        // stored are merged in afterwards.
        for (String orgCode : orgCodes) {
            OrganizationDb organizationDb = organizationRepository.findByCode(orgCode);
            if (organizationDb == null) {
                messages.add(genericMessages.get().resourceNotFound(genericMessages.get().organization(), orgCode));
            }
        }
        Set<OrganizationMembershipDb> organizationMembershipDbs = existing != null ? existing.getOrganizationMembershipDbs() : null;
        if (orgCodes != null) {
            // The stored memberships are added so that the following check sees every organization
            // the user would belong to.
            orgCodes.addAll(getOrgCodes(organizationMembershipDbs));
        }
        // At least one organization must remain: an empty set fails, as does a set emptied by
        // removal, e.g. {"A"} minus {"A"}.
        if (CollectionUtils.isEmpty(orgCodes) ||
                CollectionUtils.isNotEmpty(orgCodesRemoved) && CollectionUtils.subtract(orgCodes, orgCodesRemoved).isEmpty()) {
            messages.add(genericMessages.get().required(genericMessages.get().organization()));
        }

        return messages;
    }

    @Override
    public GenericResponse<Boolean> isUsernameValid(Long userId, String username) {
        List<String> messages = new ArrayList<>();
        UserDb usernameCheck = userRepository.findByUsernameIgnoreCase(username);
        // Applies the same rule as validateUserPersist: a null userId means any match is a clash,
        // otherwise a match on the same id is allowed.
        if (usernameCheck != null && (userId == null || !usernameCheck.getId().equals(userId))) {
            messages.add(genericMessages.get().uniqueConstraint(genericMessages.get().username(), username));
        }

        if (!messages.isEmpty()) {
            return new GenericResponse(ResponseStatus.CLIENT_ERROR, messages);
        } else {
            return GenericResponse.ok(Boolean.TRUE);
        }
    }

    @Override
    public GenericResponse<Boolean> isEmailValid(String email) {
        // Unlike validateUserPersist, an empty email is not skipped here and is reported as
        // invalid.
        final boolean valid = EmailValidator.getInstance().isValid(email);
        if (valid) {
            return GenericResponse.ok(Boolean.TRUE);
        } else {
            return new GenericResponse(ResponseStatus.CLIENT_ERROR,
                    Collections.singletonList(genericMessages.get().invalidEmail(genericMessages.get().email(), email)));
        }
    }
}
