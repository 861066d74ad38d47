/*
 * Resolves the username case-insensitively to a UserDb, then reads, deletes or saves rows in the
 * user preference repository, mapping them to Preference objects with PreferenceMapper. The
 * class-level @UserTx(readOnly = true) puts reads in a read-only transaction. Each writing method
 * carries its own @UserTx, whose readOnly defaults to false, so it runs read-write. Every per-user
 * method answers notFound for an unknown username. The two bulk deletes never look up a user.
 */
package com.landetia.platform.auth.usermgmt.service;

import com.landetia.platform.auth.resource.AppAuthConst;
import com.landetia.platform.auth.resource.GenericMessages;
import com.landetia.platform.auth.usermgmt.api.resource.Preference;
import com.landetia.platform.auth.usermgmt.entity.UserDb;
import com.landetia.platform.auth.usermgmt.entity.UserPreferenceDb;
import com.landetia.platform.auth.usermgmt.mapper.PreferenceMapper;
import com.landetia.platform.auth.usermgmt.repository.UserPreferenceRepository;
import com.landetia.platform.auth.usermgmt.repository.UserRepository;
import com.landetia.wx.localization.I18NMessages;
import com.landetia.wx.rest.GenericResponse;
import com.landetia.wx.rest.ResponseStatus;
import java.util.Collections;
import java.util.List;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * User preferences kept in the user preference table, found through the username.
 */
@Component
@UserTx(readOnly = true)
public class UserPreferenceServiceInternalImpl implements UserPreferenceServiceInternal {

    @Autowired
    I18NMessages<GenericMessages> genericMessages;

    @Autowired
    UserRepository userRepository;

    @Autowired
    UserPreferenceRepository userPreferenceRepository;

    @Autowired
    PreferenceMapper preferenceMapper;

    @Override
    public GenericResponse<List<Preference>> findUserPreferences(String username) {
        UserDb userDb = userRepository.findByUsernameIgnoreCase(username);
        if (userDb == null) {
            return GenericResponse.notFound();
        }
        // A known user with no preferences gets ok with whatever the mapper makes of an empty
        // result.
        return GenericResponse.ok(preferenceMapper.mapUserPreferenceDbs(userPreferenceRepository.findByUserId(userDb.getId())));
    }

    @Override
    public GenericResponse<List<Preference>> findUserPreferences(String username, String preferencePrefix) {
        UserDb userDb = userRepository.findByUsernameIgnoreCase(username);
        if (userDb == null) {
            return GenericResponse.notFound();
        }
        // Appending '%' turns the code query into a LIKE prefix match, so any '%' or '_' inside
        // the prefix also acts as a wildcard.
        return GenericResponse.ok(preferenceMapper.mapUserPreferenceDbs(
                userPreferenceRepository.findByUserIdAndCodeLike(userDb.getId(), preferencePrefix + '%')));
    }

    @Override
    public GenericResponse<Preference> findUserPreference(String username, String preferenceCode) {
        UserDb userDb = userRepository.findByUsernameIgnoreCase(username);
        // An unknown user and a missing preference both end in the same notFound.
        UserPreferenceDb userPreferenceDb = userDb != null ? userPreferenceRepository.findByUserIdAndCode(userDb.getId(), preferenceCode) : null;
        if (userPreferenceDb == null) {
            return GenericResponse.notFound();
        }
        return GenericResponse.ok(preferenceMapper.mapUserPreferenceDb(userPreferenceDb));
    }

    @Override
    @UserTx
    public GenericResponse<Void> deleteUserPreference(String username, String preferenceCode) {
        UserDb userDb = userRepository.findByUsernameIgnoreCase(username);
        if (userDb == null) {
            return GenericResponse.notFound();
        }
        UserPreferenceDb userPreferenceDb = userPreferenceRepository.findByUserIdAndCode(userDb.getId(), preferenceCode);
        // A missing preference is not an error: the method still returns ok, so repeating the
        // delete is harmless.
        if (userPreferenceDb != null) {
            userPreferenceRepository.delete(userPreferenceDb);
        }
        return GenericResponse.ok();
    }

    @Override
    @UserTx
    public GenericResponse<Void> deletePreferenceForAllUsers(String applicationCode, String preferenceCode) {
        // Every user's row with this exact code is removed in one read-write transaction. If there
        // are no matches, nothing is deleted and the result is still ok.
        userPreferenceRepository.deleteAll(userPreferenceRepository.findByCode(preferenceCode));
        return GenericResponse.ok();
    }

    @Override
    @UserTx
    public GenericResponse<Void> deletePreferencesThatContains(String applicationCode, String key) {
        // The pattern keeps the application prefix, the application code and the separator at the
        // start, and matches the key anywhere after them. For example, application MAP and key
        // zoom give APPLICATION_PREFIX + "MAP" + SEPARATOR + "%zoom%".
        userPreferenceRepository.deleteAll(userPreferenceRepository.findByCodeLike(
                AppAuthConst.APPLICATION_PREFIX + applicationCode + AppAuthConst.SEPARATOR + "%" + key + "%"));
        return GenericResponse.ok();
    }

    @Override
    @UserTx
    public GenericResponse<Void> persistUserPreference(String username, Preference preference) {
        // Validation runs before the user lookup, so an incomplete preference gets CLIENT_ERROR
        // even for an unknown username.
        if (preference == null || preference.getCode() == null || preference.getValue() == null) {
            return new GenericResponse<>(ResponseStatus.CLIENT_ERROR,
                    Collections.singletonList(genericMessages.get().required(genericMessages.get().preference())));
        }
        UserDb userDb = userRepository.findByUsernameIgnoreCase(username);
        if (userDb == null) {
            return GenericResponse.notFound();
        }
        // The existing row for this code, or null if there is none, is passed to
        // mergeUserPreference with the user id, and the mapper's result is what gets saved.
        UserPreferenceDb userPreferenceDb = userPreferenceRepository.findByUserIdAndCode(userDb.getId(), preference.getCode());
        userPreferenceRepository.save(preferenceMapper.mergeUserPreference(preference, userPreferenceDb, userDb.getId()));
        return GenericResponse.ok();
    }
}
