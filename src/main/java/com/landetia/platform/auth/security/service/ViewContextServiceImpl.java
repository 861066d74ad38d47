/*
 * Switches the current organization and view context through the session user data service and,
 * only when that switch reports success, saves the choice as user preferences: the organization
 * under the code ORGANIZATION, and the view context under a key read from the session user data,
 * which is deleted instead when the view context code is null.
 */
package com.landetia.platform.auth.security.service;

import com.landetia.platform.auth.resource.VaiUnknownAccountException;
import com.landetia.platform.auth.security.service.client.SessionUserDataService;
import com.landetia.platform.auth.security.service.client.ViewContextService;
import com.landetia.platform.auth.usermgmt.api.resource.Preference;
import com.landetia.platform.auth.usermgmt.api.service.PreferenceService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Implementation of the view context service using the services provided by this
 * library.
 */
@Component
public class ViewContextServiceImpl implements ViewContextService {

    private final SessionUserDataService sessionUserDataService;
    private final PreferenceService preferenceService;

    @Autowired
    public ViewContextServiceImpl(final SessionUserDataService sessionUserDataService,
            final PreferenceService preferenceService) {
        this.sessionUserDataService = sessionUserDataService;
        this.preferenceService = preferenceService;
    }

    @Override
    public Boolean setCurrentViewContext(String organizationCode, String viewContextCode) throws VaiUnknownAccountException {
        // A false result skips every preference write, and the method then returns false.
        if (this.sessionUserDataService.setCurrentViewContext(organizationCode, viewContextCode)) {

            Preference preference = new Preference();
            // The organization preference is saved even when the view context code is null.
            preference.setCode("ORGANIZATION");
            preference.setValue(organizationCode);
            this.preferenceService.persistPreference(preference);

            // the view context preference key is taken from the session user data
            if (viewContextCode != null) {
                preference = new Preference();
                // The key is read again for each call rather than held in a field.
                preference.setCode(this.sessionUserDataService.getSessionUserData().getViewContextPreferenceKey());
                preference.setValue(viewContextCode);
                this.preferenceService.persistPreference(preference);
            } else {
                this.preferenceService.deletePreference(
                        this.sessionUserDataService.getSessionUserData().getViewContextPreferenceKey());
            }

            return true;
        }

        return false;
    }

}
