/*
 * Logs users in and out and decides what each session may use, based on roles and the product
 * license. login authenticates through the authentication service, checks the license for
 * non-admin users, sets a long timeout for kiosk sessions, asks the license service for focus
 * radar and lightning seats keyed by session id, then turns held seats and licensed features into
 * permission names on the SessionUserData. getSessionUserData reruns the permission step on every
 * call, so each fetch can release seats. logout returns any held seats before ending the
 * authenticated session, and password changes are checked against the current password first.
 */
package com.landetia.fire.server.service;

import com.codahale.metrics.Gauge;
import com.codahale.metrics.MetricRegistry;
import com.codahale.metrics.annotation.Timed;
import com.landetia.fire.licensing.LicenseInfo;
import com.landetia.fire.server.configuration.IniConfigurationAccessSingleton;
import com.landetia.fire.server.service.auth.FireAuthenticationService;
import com.landetia.fire.shared.dto.FeaturePermission;
import com.landetia.fire.shared.exception.ClientAuthenticationException;
import com.landetia.fire.shared.exception.ClientConcurrentUsersExceededException;
import com.landetia.fire.shared.exception.ClientExcessiveLoginsException;
import com.landetia.fire.shared.exception.ClientExpiredCredentialsException;
import com.landetia.fire.shared.exception.ClientInvalidCredentialsException;
import com.landetia.fire.shared.exception.ClientLicenseException;
import com.landetia.fire.shared.exception.ClientLockedAccountException;
import com.landetia.fire.shared.exception.ClientNoSubscriptionsException;
import com.landetia.fire.shared.exception.ClientPasswordException;
import com.landetia.fire.shared.exception.LicenseDoesNotExistException;
import com.landetia.fire.shared.exception.LicenseInvalidException;
import com.landetia.fire.shared.exception.OutOfLicenseSeatsException;
import com.landetia.fire.shared.exception.UserDoesNotExistException;
import com.landetia.fire.shared.util.SessionUserDataUtils;
import com.landetia.fire.util.ConfigurationUtils;
import com.landetia.platform.auth.identity.api.resource.Identity;
import com.landetia.platform.auth.identity.api.resource.PasswordConfig;
import com.landetia.platform.auth.identity.api.service.IdentityService;
import com.landetia.platform.auth.identity.api.service.PasswordService;
import com.landetia.platform.auth.resource.AuthenticationTokenImpl;
import com.landetia.platform.auth.resource.SessionUserData;
import com.landetia.platform.auth.resource.VaiAuthenticationException;
import com.landetia.platform.auth.resource.VaiConcurrentUsersExceededException;
import com.landetia.platform.auth.resource.VaiExpiredCredentialsException;
import com.landetia.platform.auth.resource.VaiLockedAccountException;
import com.landetia.platform.auth.resource.VaiUnknownAccountException;
import com.landetia.platform.auth.security.service.client.SessionUserDataService;
import com.landetia.platform.auth.security.session.api.resource.UserSession;
import com.landetia.platform.auth.security.session.api.service.UserSessionService;
import com.landetia.platform.auth.security.session.service.SessionTx;
import com.landetia.platform.auth.usermgmt.api.resource.UserNotFoundException;
import com.landetia.wx.common.service.IniConfigurationAccess;
import com.landetia.wx.rest.GenericResponse;

import java.util.Set;

import javax.annotation.PostConstruct;
import javax.inject.Inject;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.shiro.SecurityUtils;
import org.apache.shiro.authc.ExcessiveAttemptsException;
import org.apache.shiro.session.Session;
import org.apache.shiro.subject.Subject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Controls and tracks user logins
 */
@Service("userLoginService")
@SessionTx
public class UserLoginServiceImpl implements UserLoginService {
    @Inject
    private SessionUserDataService sessionUserDataService;

    @Inject
    private UserSessionService userSessionService;

    @Inject
    private RecentlyLoggedOutService recentlyLoggedOutService;

    @Inject
    private MetricRegistry metricRegistry;

    @Inject
    private LicenseService licenseService;

    @Inject
    private LicenseViewService licenseViewService;

    @Inject
    @Qualifier("fireAuthenticationService")
    private FireAuthenticationService authenticationService;

    @Inject
    private IdentityService identityService;

    @Inject
    private PasswordService passwordService;

    @Inject
    private XsrfService xsrfService;

    private static final String FOCUS_RADAR_ROLE_PREFIX = "focus-radar";
    private static final String FOCUS_LIGHTNING_ROLE_PREFIX = "focus-lightning";

    private static final Logger LOGGER = LoggerFactory.getLogger(UserLoginServiceImpl.class);

    /**
     * Get user data about the logged in user.
     *
     * @return data about the currently logged in user.
     * @throws ClientLicenseException
     * @throws UserDoesNotExistException if the user does not exist
     */
    @Override
    public SessionUserData getSessionUserData() throws UserDoesNotExistException, ClientLicenseException {
        try {
            SessionUserData sessionUserData = sessionUserDataService.getSessionUserData();
            addPermissionsBasedOnLicense(sessionUserData);
            return sessionUserData;
        } catch (VaiUnknownAccountException | UserNotFoundException e) {
            throw new UserDoesNotExistException(e);
        }
    }

    /**
     * Register metrics gauge.
     */
    @PostConstruct
    public void setup() {
        // Registers the gauge once at startup. The lambda calls countCurrentSessions each time the
        // gauge is read, so the value is live rather than cached.
        metricRegistry.register(
        		MetricRegistry.name(UserLoginServiceImpl.class, "activeSessions"),
                (Gauge<Integer>) () -> userSessionService.countCurrentSessions().getEntity().intValue()
        );
    }

    /**
     * Log in the user.
     * <p>
     * This wraps the login in a transaction.
     *
     * @param request   The http request.
     * @param username  username.
     * @param password  password.
     * @param applicationName the application the user wants to log in to
     * @return {@link SessionUserData} for the new user session.
     * @throws ClientLicenseException
     */
    @Timed
    @Override
    @Transactional(propagation = Propagation.REQUIRED, value = "sessionTransactionManager")
    public SessionUserData login(HttpServletRequest request, HttpServletResponse response, final String username,
                                 final String password, final String applicationName) throws ClientAuthenticationException, ClientLicenseException {
        // Both locals are read in the finally block. Seat cleanup runs only when login produced
        // session data and a later step recorded a failure in exception.
        SessionUserData sessionUserData = null;
        Exception exception = null;
        try {
            sessionUserData = authenticationService
                    .login(request, response, new AuthenticationTokenImpl(username, password, applicationName));
            // Admin users log in without license validation.
            if (!SessionUserDataUtils.hasAdminRole(sessionUserData)) {
                try {
                    licenseService.validateLicense();
                } catch (ClientLicenseException e) {
                    LOGGER.error("License validation failed", e);
                    // logout releases any seats already held. Setting sessionUserData to null
                    // afterwards makes the finally block skip cleanup, so the seats are not
                    // released a second time.
                    logout(request, response);
                    sessionUserData = null;
                    throw e;
                }
            }
            // Seats are requested before permissions are added because
            // addPermissionsBasedOnLicense grants focus permissions only for seats already
            // requested on this session id.
            setSessionTimeout(sessionUserData);
            requestFocusRadarLicense(sessionUserData);
            requestFocusLightningLicense(sessionUserData);
            addPermissionsBasedOnLicense(sessionUserData);
        } catch (final ExcessiveAttemptsException e) {
            exception = e;
            throw new ClientExcessiveLoginsException();
        } catch (final VaiLockedAccountException e) {
            exception = e;
            throw new ClientLockedAccountException();
        } catch (final VaiExpiredCredentialsException e) {
            // This branch and the concurrent-users branch below do not set exception, so the
            // finally block runs no seat cleanup for them.
            throw new ClientExpiredCredentialsException();
        } catch (final VaiConcurrentUsersExceededException e) {
            throw new ClientConcurrentUsersExceededException();
        } catch (VaiAuthenticationException e) {
            // VaiAuthenticationException is the parent class; the subclasses above are
            // already handled, so the cause is told apart by its message.
            if (e.getMessage().startsWith("No subscriptions")) {
                throw new ClientNoSubscriptionsException();
            } else if (e.getMessage().startsWith("Invalid credentials")) {
                throw new ClientInvalidCredentialsException();
            }
            throw new ClientAuthenticationException();
        } catch (final ClientLicenseException e) {
            exception = e;
            throw e;
        } catch (final Exception e) {
            exception = e;
            LOGGER.warn("Exception while logging in", e);
            throw new ClientAuthenticationException();
        } finally {
            // A null here means authentication itself failed, or license validation already logged
            // the user out, so no seat for this login is left to release.
            if (sessionUserData == null) {
                LOGGER.info("Login failed for username {}, not doing licensing cleanup", username);
            } else if (exception != null) {
                LOGGER.info("Beginning licensing cleanup after encountering {} exception during login...",
                        exception.toString());
                cleanupLogin(sessionUserData);
            }
        }
        // Every failure path above throws, so the XSRF cookie is set only after a successful
        // login.
        xsrfService.setXsrfCookie(request, response);
        return sessionUserData;
    }

    /**
     * Releases whichever focus seats the session holds after a login that failed partway through.
     * The role checks only feed the log lines. A failed release is logged and does not stop the
     * other release.
     */
    private void cleanupLogin(SessionUserData sessionUserData) {
        boolean isFocusRadarUser = isFocusRadarUser(sessionUserData.getRoles());
        boolean isFocusLightningUser = isFocusLightningUser(sessionUserData.getRoles());
        boolean focusRadarLicenseRequested = licenseService.focusRadarLicenseAlreadyRequested(sessionUserData.getSessionId());
        boolean focusLightningLicenseRequested = licenseService.focusLightningLicenseAlreadyRequested(sessionUserData.getSessionId());
        
        LOGGER.info("Session {}, has focus radar role: {}, has focus radar seat: {}", sessionUserData.getSessionId(), isFocusRadarUser, focusRadarLicenseRequested);
        LOGGER.info("Session {}, has focus lightning role: {}, has focus lightning seat: {}", sessionUserData.getSessionId(), isFocusLightningUser, focusLightningLicenseRequested);
        
        if (focusRadarLicenseRequested) {
            try {
                licenseService.releaseFocusRadarLicense(sessionUserData.getSessionId());
                LOGGER.info("Radar licensing seat for session {} released", sessionUserData.getSessionId());
            } catch (ClientLicenseException e) {
                LOGGER.warn("Unable to release radar license seat while doing cleanup", e);
            }
        }
        
        if (focusLightningLicenseRequested) {
            try {
                licenseService.releaseFocusLightningLicense(sessionUserData.getSessionId());
                LOGGER.info("Lightning licensing seat for session {} released", sessionUserData.getSessionId());
            } catch (ClientLicenseException e) {
                LOGGER.warn("Unable to release lightning license seat while doing cleanup", e);
            }
        }
    }
    
    @Override
	public boolean currentSessionHasPermission(FeaturePermission featurePermission) {
        try {
            // The set is matched against the enum constant's name. Both exceptions give false.
            // Going through getSessionUserData can also release seats for users who hold only one
            // of two required seats.
            return getSessionUserData().getPermissions().contains(featurePermission.name());
        } catch (UserDoesNotExistException e) {
            LOGGER.error("Could not find user", e);
        } catch (ClientLicenseException e) {
            LOGGER.error("Could not find license for user", e);
        }
        return false;
	}
    
    @Override
    public void requestFocusLicense() throws UserDoesNotExistException, ClientLicenseException {
        SessionUserData sessionUserData = getSessionUserData();
        requestFocusRadarLicense(sessionUserData);
        requestFocusLightningLicense(sessionUserData);
    }
    
    @Override
    public void requestFocusRadarLicense() throws UserDoesNotExistException, ClientLicenseException {
        requestFocusRadarLicense(getSessionUserData());
    }
    
    @Override
    public void requestFocusLightningLicense() throws UserDoesNotExistException, ClientLicenseException {
        requestFocusLightningLicense(getSessionUserData());
    }
    
    /**
     * Adds permission names from the license and the seats held by this session id. If no license
     * exists, nothing is added. A user with both focus roles must hold both seats. Otherwise, any
     * seat held is released and no focus permission is added. For example, radar seat held and
     * lightning out of seats gives: radar released, return. A user with one role gets the shared
     * focus set plus that product's permissions, and only for a seat already requested.
     */
    private void addPermissionsBasedOnLicense(SessionUserData sessionUserData) throws ClientLicenseException {        
        boolean isRadarUser = SessionUserDataUtils.hasFocusRadarRole(sessionUserData);
        boolean isLightningUser = SessionUserDataUtils.hasFocusLightningRole(sessionUserData);
        // The seat state is read before the license lookup so the release branch below acts on the
        // state at entry.
        boolean focusRadarRequested = licenseService.focusRadarLicenseAlreadyRequested(sessionUserData.getSessionId());
        boolean focusLightningRequested = licenseService.focusLightningLicenseAlreadyRequested(sessionUserData.getSessionId());

        try {
            LicenseInfo licenseInfo = licenseService.getLicenseInfo();
            // This feature grants the time span permission no matter what the user's roles or
            // seats are. It is added before the dual-role early return, so it survives that
            // return.
            if (licenseInfo.hasFeature("IRIS_Focus_Light_LGT") && 
                    licenseInfo.getSeatCountForFeature("IRIS_Focus_Light_LGT") > 0) {
                sessionUserData.addPermission(FeaturePermission.LIGHTNING_TIME_SPAN.name());
            }
        } catch (LicenseDoesNotExistException err) {
            // Returning here also skips the seat checks below, so an uninitialised license never
            // causes a seat to be released.
            return; // Skip permissions if uninitialized license
        }
        
        if (isRadarUser && isLightningUser && !(focusRadarRequested && focusLightningRequested)) {
            if (focusRadarRequested) {
                licenseService.releaseFocusRadarLicense(sessionUserData.getSessionId());
            }
            if (focusLightningRequested) {
                licenseService.releaseFocusLightningLicense(sessionUserData.getSessionId());
            }
            return;
        }
        
        // The configuration is read from the shared singleton, and only the radar and lightning
        // branches below use it.
        IniConfigurationAccess config = IniConfigurationAccessSingleton.INSTANCE.configuration;
        
        if (isRadarUser && focusRadarRequested) {
            LOGGER.debug("Adding focus-radar permissions for " + sessionUserData.getUsername() + " with id " + sessionUserData.getSessionId());
            addCommonFocusPermissions(sessionUserData);
            addRadarProductPermissions(sessionUserData, config);
        }

        if (isLightningUser && focusLightningRequested) {
            LOGGER.debug("Adding focus-lightning permissions for " + sessionUserData.getUsername() + " with id " + sessionUserData.getSessionId());
            // A user holding both seats reaches this call a second time, after the radar branch.
            addCommonFocusPermissions(sessionUserData);
            // The common focus permissions above are added even when lightning is disabled in
            // configuration. Only the lightning product permissions depend on it.
            if (ConfigurationUtils.isLightningEnabled(config)) {
                addLightningProductPermissions(sessionUserData);
            }
        }
    }

    private void addCommonFocusPermissions(SessionUserData sessionUserData) throws ClientLicenseException {
        sessionUserData.addPermission(FeaturePermission.CURSOR_TOOL.name());
        sessionUserData.addPermission(FeaturePermission.TRACKING_TOOL.name());
        sessionUserData.addPermission(FeaturePermission.RULER_TOOL.name());
        sessionUserData.addPermission(FeaturePermission.MULTIPLE_PRODUCTS.name());
        sessionUserData.addPermission(FeaturePermission.EVENTS_AND_ALERTING.name());
        sessionUserData.addPermission(FeaturePermission.SAVED_VIEWS.name());
        sessionUserData.addPermission(FeaturePermission.IMAGE_EXPORT.name());
        sessionUserData.addPermission(FeaturePermission.WARNINGS.name());
        addWmsPermission(sessionUserData);
    }

    /**
     * Each product permission needs radar enabled plus its own configuration switch. Nowcast
     * additionally needs a licensed seat count.
     */
    private void addRadarProductPermissions(SessionUserData sessionUserData, IniConfigurationAccess config) throws ClientLicenseException {
        if (ConfigurationUtils.isRadarEnabled(config)) {
            if (ConfigurationUtils.isSocketServerEnabled(config)) {
                sessionUserData.addPermission(FeaturePermission.PRECONFIGURED_PRODUCT.name());
            }
            if (ConfigurationUtils.isDataManagerEnabled(config)) {
                sessionUserData.addPermission(FeaturePermission.LIVE_PRODUCTS.name());
                sessionUserData.addPermission(FeaturePermission.CROSS_SECTION_TOOL.name());
            }
            if (ConfigurationUtils.isNowcastEnabled(config)) {
                addNowcastPermission(sessionUserData);
            }
        }
    }

    /**
     * Network health can be granted only inside the lightning feature branch. Each feature must be
     * present and have a seat count above zero.
     */
    private void addLightningProductPermissions(SessionUserData sessionUserData) throws ClientLicenseException {
        LicenseInfo licenseInfo = licenseService.getLicenseInfo();
        if (licenseInfo.hasFeature("IRIS_Focus_Lightning") && 
                licenseInfo.getSeatCountForFeature("IRIS_Focus_Lightning") > 0) {
            sessionUserData.addPermission(FeaturePermission.LIGHTNING_TIME_SPAN.name());
            if (licenseInfo.hasFeature("IRIS_NetworkHealth_LGT") &&
                    licenseInfo.getSeatCountForFeature("IRIS_NetworkHealth_LGT") > 0) {
                sessionUserData.addPermission(FeaturePermission.LIGHTNING_NETWORK_HEALTH.name());
            }
        }
    }

    private void addWmsPermission(SessionUserData sessionUserData) throws ClientLicenseException {
        LicenseInfo licenseInfo = licenseService.getLicenseInfo();
        // Only the presence of the feature is checked here. Seat count is not considered, unlike
        // the other feature checks.
        if (licenseInfo.hasFeature("IRIS_WMS")) {
            sessionUserData.addPermission(FeaturePermission.ANIMATED_WMS.name());
        }
    }
    
    private void addNowcastPermission(SessionUserData sessionUserData) throws ClientLicenseException {
        LicenseInfo licenseInfo = licenseService.getLicenseInfo();
        if (licenseInfo.hasFeature("IRIS_Nowcast") && 
                licenseInfo.getSeatCountForFeature("IRIS_Nowcast") > 0) {
            sessionUserData.addPermission(FeaturePermission.NOWCAST.name());
        }
    }

    /**
     * A seat is requested only for a user with the role whose session id has none yet, so calling
     * this repeatedly does not request twice. Running out of seats or an invalid license is logged
     * and the login continues without that seat. Any other ClientLicenseException propagates.
     */
    private void requestFocusRadarLicense(SessionUserData sessionUserData) throws ClientLicenseException {
        if (SessionUserDataUtils.hasFocusRadarRole(sessionUserData)
                && !licenseService.focusRadarLicenseAlreadyRequested(sessionUserData.getSessionId())) {
            try {
                licenseService.requestFocusRadarLicense(sessionUserData.getSessionId());
            } catch (OutOfLicenseSeatsException | LicenseInvalidException e) {
                LOGGER.info("User '" + sessionUserData.getUsername() + "' attempted to acquire a radar seat but couldn't. " +
                        "SessionID: " + sessionUserData.getSessionId() + ", reason: " + e.getMessage());
            }
        }
    }
    
    private void requestFocusLightningLicense(SessionUserData sessionUserData) throws ClientLicenseException {
        if (SessionUserDataUtils.hasFocusLightningRole(sessionUserData)
                && !licenseService.focusLightningLicenseAlreadyRequested(sessionUserData.getSessionId())) {
            try {
                licenseService.requestFocusLightningLicense(sessionUserData.getSessionId());
            } catch (OutOfLicenseSeatsException | LicenseInvalidException e) {
                LOGGER.info("User '" + sessionUserData.getUsername() + "' attempted to acquire a lightning seat but couldn't. " +
                        "SessionID: " + sessionUserData.getSessionId() + ", reason: " + e.getMessage());
            }
        }
    }
    
    private boolean isFocusRadarUser(Set<String> roles) {
        return isRoleInRoles(roles, FOCUS_RADAR_ROLE_PREFIX);
    }
    
    private boolean isFocusLightningUser(Set<String> roles) {
        return isRoleInRoles(roles, FOCUS_LIGHTNING_ROLE_PREFIX);
    }
        
    /**
     * Matches by prefix. For example, a role "focus-radar-x" counts as a radar role. Null roles
     * give false.
     */
    private boolean isRoleInRoles(Set<String> roles, String roleToCheck) {
        if (roles == null) {
            return false;
        }
        
        for (String role : roles) {
            if (role.startsWith(roleToCheck)) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Log out the user.
     *
     * @param request The http request.
     */
    @Timed
    @Override
    public void logout(HttpServletRequest request, HttpServletResponse response) {
        SessionUserData sessionUserData;
        try {
            // An unknown account returns at once, which skips both seat releases and the
            // authentication logout below.
            sessionUserData = sessionUserDataService.getSessionUserData();
        } catch (VaiUnknownAccountException e) {
            LOGGER.error("Logging out of unknown account", e);
            return;
        }
        
        // Each seat release is tried on its own. A failure is logged, and logout continues so the
        // session still ends.
        if (licenseService.focusRadarLicenseAlreadyRequested(sessionUserData.getSessionId())) {
            try {
                licenseService.releaseFocusRadarLicense(sessionUserData.getSessionId());
            } catch (ClientLicenseException e) {
                LOGGER.warn("Unable to release focus radar license during logout", e);
            }
        }
        
        if (licenseService.focusLightningLicenseAlreadyRequested(sessionUserData.getSessionId())) {
            try {
                licenseService.releaseFocusLightningLicense(sessionUserData.getSessionId());
            } catch (ClientLicenseException e) {
                LOGGER.warn("Unable to release focus lightning license during logout", e);
            }
        }
        
        recentlyLoggedOutService.logout();
        try {
            // RuntimeExceptions are logged and not rethrown, so the caller's logout does not fail
            // here.
            authenticationService.logout(request, response);
        } catch (RuntimeException e) {
            LOGGER.error("Exception during authentication service logout", e);
        }
    }

    /**
     * Attempts to verify and set the user's password.
     * Will throw a client exception if the user's current password does not
     * match the given current password.
     * 
     * @param username the username of the user
     * @param currentPassword the current password
     * @param newPassword the new password to set
     * @throws ClientPasswordException 
     */
    @Override
    public void setPassword(String username, String currentPassword, String newPassword) throws ClientPasswordException {
        Identity identity = new Identity();
        // The username is carried in the identity's email field, which is what both verifyPassword
        // and updatePassword receive.
        identity.setEmail(username);
        identity.setPassword(currentPassword);
        // Validate the existing password.
        if (!passwordService.verifyPassword(identity.getEmail(), identity.getPassword())) {
            // The fixed message "invalidCredentials" is the only message used when the current
            // password does not match. No update is attempted.
            throw new ClientPasswordException("invalidCredentials");
        }
        
        GenericResponse<Void> response = identityService.updatePassword(identity, newPassword);
        if (!response.isOk()) {
            // All messages from the identity service are joined with newlines into one exception
            // message.
            throw new ClientPasswordException(StringUtils.join(response.getMessages(), "\n"));
        }
    }

    /**
     * 
     * @return the vai password config
     */
    @Override
    public PasswordConfig readPasswordConfig() {
       return passwordService.readPasswordConfig();
    }
    
    /*
     * Set session timeout
     */
    private void setSessionTimeout(SessionUserData login) {
    	// If logged in-user is kiosk then set a timeout so that it effectively never expires
        if (login.isAuthenticated() && login.getRoles().contains("kiosk")) {
        	Subject subject = SecurityUtils.getSubject();
	    	Session s = subject.getSession();
	    	s.setTimeout(Integer.MAX_VALUE);
	    	updateDatabase(login.getSessionId());
        }
    }

    /*
     * Persist the new session timeout to the database
     */
	private void updateDatabase(String id) {
    	// The stored session record gets the same timeout as the in-memory Shiro session, so both
    	// agree.
    	GenericResponse<UserSession> sessionResp = userSessionService.findSession(id);
    	sessionResp.getEntity().setTimeout((long) Integer.MAX_VALUE);
    	userSessionService.updateSession(sessionResp.getEntity());
	}

    /** Credentials of a router access request (see ImmutableRouterAccessRequest). */
    interface RouterAccessRequest {
        String username();

        String password();

        String applicationName();
    }
}
