/*
 * Reads, deletes and saves preferences stored per organization, with no permission checks. Methods
 * that take an organization code resolve it to the stored organization row and answer not found
 * when none exists. That row's id then keys the preference queries. Stored rows become Preference
 * objects through the preference mapper, and saving goes through mergeOrgPreference, so one call
 * covers both new and existing codes. The class-level annotation marks transactions read-only,
 * while methods that delete or save carry their own @UserTx without that flag.
 */
package com.landetia.platform.auth.usermgmt.service;

import com.landetia.platform.auth.resource.AppAuthConst;
import com.landetia.platform.auth.resource.GenericMessages;
import com.landetia.platform.auth.usermgmt.api.resource.Preference;
import com.landetia.platform.auth.usermgmt.entity.OrganizationDb;
import com.landetia.platform.auth.usermgmt.entity.OrganizationPreferenceDb;
import com.landetia.platform.auth.usermgmt.mapper.PreferenceMapper;
import com.landetia.platform.auth.usermgmt.repository.OrganizationPreferenceRepository;
import com.landetia.platform.auth.usermgmt.repository.OrganizationRepository;
import com.landetia.wx.localization.I18NMessages;
import com.landetia.wx.rest.GenericResponse;
import com.landetia.wx.rest.ResponseStatus;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
@UserTx(readOnly = true)
public class OrganizationPreferenceServiceInternalImpl implements OrganizationPreferenceServiceInternal {

    @Autowired
    I18NMessages<GenericMessages> genericMessages;
    @Autowired
    OrganizationRepository organizationRepository;
    @Autowired
    OrganizationPreferenceRepository organizationPreferenceRepository;
    @Autowired
    PreferenceMapper preferenceMapper;

    @Override
    public GenericResponse<List<Preference>> findOrganizationPreferences(String organizationCode) {
        OrganizationDb orgDb = organizationRepository.findByCode(organizationCode);
        if (orgDb != null) {
            List<Preference> preferences = new ArrayList<>();
            List<OrganizationPreferenceDb> orgPrefDbs = organizationPreferenceRepository
                    .findByOrganizationId(orgDb.getId());
            // The mapped rows are copied into a list built here, so an organization with no stored
            // preferences still takes the ok branch and gets an empty list rather than not found.
            preferences.addAll(preferenceMapper.mapOrgPreferenceDbs(orgPrefDbs));
            return GenericResponse.ok(preferences);
        }
        return GenericResponse.notFound();
    }

    @Override
    public GenericResponse<List<Preference>> findOrganizationPreferences(String organizationCode, String preferencePrefix) {
        OrganizationDb orgDb = organizationRepository.findByCode(organizationCode);
        if (orgDb != null) {
            List<Preference> preferences = new ArrayList<>();
            // Appending the % wildcard turns the prefix into a LIKE pattern, so prefix "ui."
            // matches codes such as "ui.theme" and "ui.grid.size".
            List<OrganizationPreferenceDb> orgPrefDbs = organizationPreferenceRepository
                    .findByOrganizationIdAndCodeLike(orgDb.getId(), preferencePrefix + '%');
            preferences.addAll(preferenceMapper.mapOrgPreferenceDbs(orgPrefDbs));
            return GenericResponse.ok(preferences);
        }
        return GenericResponse.notFound();
    }

    @Override
    public GenericResponse<Preference> findOrganizationPreference(String organizationCode, String preferenceCode) {
        OrganizationDb orgDb = organizationRepository.findByCode(organizationCode);
        // Not found covers both an unknown organization and a known organization without this
        // code, and the status alone does not tell them apart.
        if (orgDb != null) {
            OrganizationPreferenceDb orgPrefDb = organizationPreferenceRepository
                    .findByOrganizationIdAndCode(orgDb.getId(), preferenceCode);
            if (orgPrefDb != null) {
                return GenericResponse.ok(preferenceMapper.mapOrgPreferenceDb(orgPrefDb));
            }
        }
        return GenericResponse.notFound();
    }

    @UserTx
    @Override
    public GenericResponse<Void> deleteOrganizationPreference(String organizationCode, String preferenceCode) {
        OrganizationDb orgDb = organizationRepository.findByCode(organizationCode);
        if (orgDb == null) {
            return GenericResponse.notFound();
        } else {
            OrganizationPreferenceDb organizationPreferenceDb = organizationPreferenceRepository
                    .findByOrganizationIdAndCode(orgDb.getId(), preferenceCode);
            // A missing preference is not an error: deleting a code the organization does not have
            // still returns ok, so repeating a delete gives the same answer.
            if(organizationPreferenceDb != null)
                organizationPreferenceRepository.delete(organizationPreferenceDb);
            return GenericResponse.ok();
        }
    }

    @UserTx
    @Override
    public GenericResponse<Void> deletePreferencesThatContains(String applicationCode, String key) {
        // No organization id is part of the query, so rows of every organization can match. With
        // application code "crm" and key "grid", the pattern is the prefix constant, then "crm",
        // then the separator constant, then "%grid%", so key may appear anywhere after the
        // separator.
        List<OrganizationPreferenceDb> organizationPreferenceDbs = organizationPreferenceRepository.findByCodeLike(
                AppAuthConst.APPLICATION_PREFIX + applicationCode + AppAuthConst.SEPARATOR + "%" + key + "%");
        if (organizationPreferenceDbs != null) {
            for (OrganizationPreferenceDb organizationPreferenceDb : organizationPreferenceDbs) {
                organizationPreferenceRepository.delete(organizationPreferenceDb);
            }
        }
        return GenericResponse.ok();
    }

    @UserTx
    @Override
    public GenericResponse<Void> persistOrganizationPreference(String organizationCode, Preference preference) {
        // The preference, its code and its value must all be non-null. If any is missing, the
        // result is a client error with a single required-preference message, returned before the
        // organization is looked up.
        if(preference == null || preference.getCode() == null || preference.getValue() == null) {
            List<String> messages = new ArrayList<>();
            messages.add(genericMessages.get().required(genericMessages.get().preference()));
            return new GenericResponse<>(ResponseStatus.CLIENT_ERROR, messages);
        }
        else {
            OrganizationDb orgDb = organizationRepository.findByCode(organizationCode);
            if (orgDb == null) {
                return GenericResponse.notFound();
            } else {
                // orgPrefDb is null when the organization has no preference with this code. The
                // merge receives it either way, together with the organization id, and its result
                // is saved.
                OrganizationPreferenceDb orgPrefDb = organizationPreferenceRepository
                        .findByOrganizationIdAndCode(orgDb.getId(), preference.getCode());
                OrganizationPreferenceDb merged = preferenceMapper.mergeOrgPreference(preference, orgPrefDb, orgDb.getId());
                organizationPreferenceRepository.save(merged);
                return GenericResponse.ok();
            }
        }
    }

    @UserTx
    @Override
    public GenericResponse<Void> persistOrganizationPreferences(String organizationCode, List<Preference> preferences) {
        // Preferences are saved in list order, and the loop returns the first non-ok response
        // unchanged, so later elements are not attempted. An empty list gives ok.
        for(Preference preference: preferences) {
            GenericResponse<Void> response = persistOrganizationPreference(organizationCode, preference);
            if(!response.isOk()) {
                return response;
            }
        }
        return GenericResponse.ok();
    }
}
