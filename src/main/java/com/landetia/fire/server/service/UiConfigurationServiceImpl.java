/*
 * Assembles the client's configuration from many services and reads and writes the login form
 * texts kept as system properties. getConfiguration derives the session user's name, organisation
 * and admin flag. getConfigurationForUser then gathers the first map view context, projection
 * settings, preferences, locale-specific strings, color scales, license metadata and further
 * client settings into one bundle. The anonymous string bundle gives callers before login only the
 * login strings and locale data. A private subclass of the system property GWT service exposes its
 * transform methods, so a stored property can be converted for the client.
 */
package com.landetia.fire.server.service;

import com.codahale.metrics.annotation.Timed;
import com.landetia.fire.server.component.generators.MvfConfig;
import com.landetia.fire.server.util.ProjectionUtil;
import com.landetia.fire.shared.dto.LoginFormStrings;
import com.landetia.fire.shared.dto.ProjectionConfig;
import com.landetia.fire.shared.dto.UiConfigurationBundle;
import com.landetia.fire.shared.dto.UiStringBundle;
import com.landetia.fire.shared.exception.ClientLicenseException;
import com.landetia.fire.shared.exception.UserDoesNotExistException;
import com.landetia.fire.util.ConfigurationUtils;
import com.landetia.platform.auth.resource.SessionUserData;
import com.landetia.platform.auth.resource.VaiUnauthorizedException;
import com.landetia.platform.auth.usermgmt.api.resource.Preference;
import com.landetia.platform.auth.usermgmt.api.service.PreferenceService;
import com.landetia.platform.webui.mapviewcontext.api.resource.MapViewContext;
import com.landetia.platform.webui.mapviewcontext.api.service.MapViewContextService;
import com.landetia.vsoweb.model.SystemProperty;
import com.landetia.vsoweb.presentation.SystemPropertyGWTServiceImpl;
import com.landetia.vsoweb.service.SystemPropertyService;
import com.landetia.wx.common.client.model.ClientSystemProperty;
import com.landetia.wx.common.service.IniConfigurationAccess;

import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("uiConfigurationService")
public class UiConfigurationServiceImpl implements UiConfigurationService {

    @Inject
    @Qualifier("fireStringBundleService")
    private FireStringBundleService stringBundleService;

    @Inject
    private MapViewContextService mapViewContextService;

    @Inject
    private UserPreferencesService userPreferencesService;

    @Inject
    private PreferenceService preferenceService;

    @Inject
    private SystemPropertyService systemPropertyService;

    @Inject
    private ColorScaleService colorScaleService;

    @Inject
    private UserLoginService userLoginService;

    @Inject
    private LicenseViewService licenseViewService;

    @Inject
    private AvailabilityServiceImpl availabilityService;

    @Inject
    private MvfConfig mvfConfig;

    @Inject
    private ProjectionConfigService projectionConfigService;

    @Inject
    private IniConfigurationAccess configuration;

    public UiConfigurationServiceImpl() {
    }

    @Override
    @Timed
    public UiConfigurationBundle getConfiguration(String desiredLocale) {
        try {
            SessionUserData sessionUserData = userLoginService.getSessionUserData();
            String username = sessionUserData.getUsername();
            String organisationCode = sessionUserData.getOrganizationCode();
            Set<String> roles = sessionUserData.getRoles();
            // Admin means the global role or the organisation-scoped one: for organisation code
            // ABC the scoped role is "administrator:$$ABC".
            boolean isAdmin = roles.contains("administrator") || roles.contains("administrator:$$" + organisationCode);
            return getConfigurationForUser(desiredLocale, username, organisationCode, isAdmin);
        } catch (ClientLicenseException e) {
            throw new RuntimeException("Error: Problem with user license.",e);
        } catch (UserDoesNotExistException e) {
            throw new RuntimeException("Error: user does not exist",e);
        }
    }

    @Override
    @Timed
    public UiConfigurationBundle getConfigurationForUser(String desiredLocale, String usernameOfCurrentSessionUser, String organisationCodeOfCurrentSessionUser, boolean isAdminCurrentSessionUser) {
        List<MapViewContext> allMapViewContexts;
        try {
            // Only the first of the session's contexts is used; an empty list yields a new, empty
            // MapViewContext instead of an error.
            allMapViewContexts = mapViewContextService.findCurrentSessionMapViewContexts();
        } catch (VaiUnauthorizedException e) {
            throw new RuntimeException("Error finding map view contexts.", e);
        }
        ProjectionConfig projectionConfig = projectionConfigService.getProjectionConfig();
        Map<String,String> preferences = userPreferencesService.getPreferences();
        // The desired locale is mapped to an actual one once, and that result drives the strings,
        // the doc locale and the returned locale alike.
        String locale = stringBundleService.getActualLocale(desiredLocale);

        // Arguments are positional, so their order must match the bundle constructor when entries
        // are added or moved.
        return new UiConfigurationBundle(
                stringBundleService.getStringsForLocale(locale),
                allMapViewContexts.isEmpty() ? new MapViewContext() : allMapViewContexts.get(0),
                ProjectionUtil.getAzEqProjections(),
                projectionConfig.getSingleSiteProjection(),
                projectionConfig.getCompositeSiteProjection(),
                preferences,
                locale,
                stringBundleService.getDocLocale(locale),
                stringBundleService.getSupportedLocales(),
                colorScaleService.getAllColorScales(),
                licenseViewService.getLicenseMetadata(),
                availabilityService.isGisDbConfigured(),
                mvfConfig.getAdvectionTimeSpanMinutes(),
                ConfigurationUtils.getClientPortionOfIni(configuration)
        );
    }

    @Override
    @Timed
    public UiStringBundle getAnonymousStringBundle(String desiredLocale) {
        // Uses only the login strings and needs no session user lookup, unlike getConfiguration.
        String locale = stringBundleService.getActualLocale(desiredLocale);
        return new UiStringBundle(
                stringBundleService.getLoginStringsForLocale(locale),
                locale,
                stringBundleService.getDocLocale(locale),
                stringBundleService.getSupportedLocales());
    }

    @Override
    public void setLocale(String locale) {
        // Persists the value under the LOCALE preference key through the platform preference
        // service.
        preferenceService.persistPreference(new Preference("LOCALE", locale));

    }
    

    @Override
    public LoginFormStrings getLoginFormStrings() {
        final List<SystemProperty> systemProperties = systemPropertyService.getAll();
        String welcomeText = null;
        String notificationText = null;
        // Scans every property: a text with no matching property stays null, and if several
        // properties match, the later one in the list wins.
        for (SystemProperty systemProperty : systemProperties) {
            if (systemProperty.hasKey("welcome.txt")) {
                welcomeText = systemProperty.getValue();
            }
            if (systemProperty.hasKey("notification.txt")) {
                notificationText = systemProperty.getValue();
            }
        }
        return new LoginFormStrings(welcomeText, notificationText);
    }

    @Override
    public Boolean updateLoginFormStrings(final LoginFormStrings loginFormStrings) {
        // Starts true and is ANDed with each save result, so it ends false if any save returns
        // null; with no matching properties nothing is saved or created and the result is true.
        boolean res = true;
        final List<SystemProperty> systemProperties = systemPropertyService.getAll();
        for (SystemProperty systemProperty : systemProperties) {
            if (systemProperty.hasKey("welcome.txt")) {
                systemProperty.setValue(loginFormStrings.getWelcomeText());
                // &= does not short-circuit, so every matching property is still saved after an
                // earlier failure.
                res &= systemPropertyService.saveOrUpdate(systemProperty) != null;
            }
            if (systemProperty.hasKey("notification.txt")) {
                systemProperty.setValue(loginFormStrings.getNotificationText());
                res &= systemPropertyService.saveOrUpdate(systemProperty) != null;
            }
        }
        return res;
    }

    @Override
    public ClientSystemProperty getSystemProperties() {
        // Looks up the property keyed "settings" and converts it for the client with the inherited
        // transform.
        return new SystemPropertyGWTServiceImplAccess().doTransform(systemPropertyService.getByKey("settings"));
    }
    
    /**
     * Helper class giving access to the transform methods that convert between server side {@link SystemProperty}
     * and client side {@link ClientSystemProperty}.
     */
    private static final class SystemPropertyGWTServiceImplAccess extends SystemPropertyGWTServiceImpl {
        /**
         * Each overload forwards to the inherited transform overload for the same argument type.
         */
        private ClientSystemProperty doTransform(final SystemProperty systemProperty) {
            return transform(systemProperty);
        }
        private List<ClientSystemProperty> doTransform(final List<SystemProperty> systemPropertyList) {
            return transform(systemPropertyList);
        }
        private SystemProperty doTransform(final ClientSystemProperty clientSystemProperty) {
            return transform(clientSystemProperty);
        }
    }

}
