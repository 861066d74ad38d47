/*
 * Converts user and organization preferences between the stored rows and the service Preference,
 * which is just a code and a value. Reading builds one Preference per row. Writing merges a
 * Preference into an existing row, or creates a row when none was found. Owner and code are set
 * only on creation, and the value on every merge. The organization and user halves follow the same
 * pattern on their own row types.
 */
package com.landetia.platform.auth.usermgmt.mapper;

import com.landetia.platform.auth.usermgmt.api.resource.Preference;
import com.landetia.platform.auth.usermgmt.entity.OrganizationPreferenceDb;
import com.landetia.platform.auth.usermgmt.entity.UserPreferenceDb;
import java.util.ArrayList;
import java.util.List;
import org.springframework.stereotype.Component;

/**
 * Maps user and organization preferences between their stored and their service form.
 */
@Component
public class PreferenceMapper {

    /**
     * Only code and value carry over; the row id and organizationId are dropped.
     */
    public Preference mapOrgPreferenceDb(OrganizationPreferenceDb organizationPreferenceDb) {
        return new Preference(organizationPreferenceDb.getCode(), organizationPreferenceDb.getValue());
    }

    /**
     * A null list gives an empty list.
     */
    public List<Preference> mapOrgPreferenceDbs(List<OrganizationPreferenceDb> organizationPreferenceDbs) {
        List<Preference> preferences = new ArrayList<>();
        if (organizationPreferenceDbs != null) {
            for (OrganizationPreferenceDb organizationPreferenceDb : organizationPreferenceDbs) {
                preferences.add(mapOrgPreferenceDb(organizationPreferenceDb));
            }
        }
        return preferences;
    }

    /**
     * The caller looks up the existing row, for example by organization id and code, and passes
     * null when none exists.
     */
    public OrganizationPreferenceDb mergeOrgPreference(Preference preference, OrganizationPreferenceDb organizationPreferenceDb, Long organizationId) {
        if (organizationPreferenceDb == null) {
            organizationPreferenceDb = new OrganizationPreferenceDb();
            organizationPreferenceDb.setOrganizationId(organizationId);
            // The owner and code are set only for a new row. On an existing row they are kept even
            // if the preference's code differs.
            organizationPreferenceDb.setCode(preference.getCode());
        }
        // The value is always replaced, so a preference with value null stores null.
        organizationPreferenceDb.setValue(preference.getValue());
        return organizationPreferenceDb;
    }

    /**
     * Only code and value carry over; the row id and userId are dropped.
     */
    public Preference mapUserPreferenceDb(UserPreferenceDb userPreferenceDb) {
        return new Preference(userPreferenceDb.getCode(), userPreferenceDb.getValue());
    }

    /**
     * A null list gives an empty list.
     */
    public List<Preference> mapUserPreferenceDbs(List<UserPreferenceDb> userPreferenceDbs) {
        List<Preference> preferences = new ArrayList<>();
        if (userPreferenceDbs != null) {
            for (UserPreferenceDb userPreferenceDb : userPreferenceDbs) {
                preferences.add(mapUserPreferenceDb(userPreferenceDb));
            }
        }
        return preferences;
    }

    /**
     * Same scheme as mergeOrgPreference: a null row becomes a new one owned by userId with the
     * preference's code, then the value is overwritten.
     */
    public UserPreferenceDb mergeUserPreference(Preference preference, UserPreferenceDb userPreferenceDb, Long userId) {
        if (userPreferenceDb == null) {
            userPreferenceDb = new UserPreferenceDb();
            userPreferenceDb.setUserId(userId);
            userPreferenceDb.setCode(preference.getCode());
        }
        userPreferenceDb.setValue(preference.getValue());
        return userPreferenceDb;
    }
}
