package com.landetia.platform.auth.security.service;

import com.landetia.platform.auth.resource.AuthorizationData;
import com.landetia.platform.auth.resource.SessionUserData;
import com.landetia.platform.auth.security.principal.SessionUserDataPrincipal;
import com.landetia.platform.auth.security.service.client.SessionUserDataService;
import com.landetia.platform.auth.security.session.api.resource.UserSession;
import com.landetia.platform.auth.security.session.api.service.UserSessionService;
import com.landetia.platform.logging.Logger;
import com.landetia.platform.logging.LoggerFactory;
import com.landetia.wx.rest.GenericResponse;
import com.landetia.wx.rest.ResponseStatus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.shiro.session.Session;
import org.apache.shiro.session.UnknownSessionException;
import org.apache.shiro.session.mgt.SimpleSession;
import org.apache.shiro.session.mgt.eis.CachingSessionDAO;
import org.apache.shiro.subject.PrincipalCollection;
import org.apache.shiro.subject.SimplePrincipalCollection;
import org.apache.shiro.subject.support.DefaultSubjectContext;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

/**
 * Shiro session data access object that persists sessions through the user session service.
 * <p>
 * Session user data found in the session principals is stored along with the session.
 */
@Component
public class VaiSessionDAO extends CachingSessionDAO {
    private static final Logger logger = LoggerFactory.getLogger(VaiSessionDAO.class);

    /**
     * Allowed drift in last access time before it alone forces a write: 60 000 ms.
     */
    private static final int ONE_MINUTE = 1000 * 60;

    /**
     * The same realm name is used for authorization lookups and for the principal collection built
     * in mapUserSession.
     */
    public static final String REALM_NAME = "CachingRealm";

    // user session service used to persist the sessions
    private final UserSessionService userSessionService;

    // authorizing realm service used to retrieve user authorizations
    private final AuthorizingRealmService authorizingRealmService;

    // session user data service
    private final SessionUserDataService sessionUserDataService;

    private final Environment environment;

    /**
     * Creates a new VAI session data access object.
     *
     * @param environment             to access application configuration
     * @param authorizingRealmService used to retrieve user authorization data
     * @param sessionUserDataService  session user data service
     */
    @Autowired(required = false)
    public VaiSessionDAO(final Environment environment,
                         final AuthorizingRealmService authorizingRealmService,
                         final SessionUserDataService sessionUserDataService) {
        // Without a user session service, isEnabled reports false. Every service call then fails
        // and comes back as a server error response.
        this(environment, authorizingRealmService, null, sessionUserDataService);
    }

    /**
     * Creates a new VAI session data access object.
     *
     * @param environment             to access application configuration
     * @param authorizingRealmService used to retrieve user authorization data
     * @param userSessionService      user session service used to persist the sessions
     * @param sessionUserDataService  session user data service
     */
    @Autowired(required = false)
    public VaiSessionDAO(final Environment environment,
                         final AuthorizingRealmService authorizingRealmService,
                         final UserSessionService userSessionService,
                         final SessionUserDataService sessionUserDataService) {
        this.userSessionService = userSessionService;
        this.authorizingRealmService = authorizingRealmService;
        this.environment = environment;
        this.sessionUserDataService = sessionUserDataService;
    }

    boolean isMultiApplicationAware() {
        // Defaults to false when the property is absent.
        return this.environment.getProperty("application.support.multi", Boolean.class, Boolean.FALSE);
    }

    String getApplicationName() {
        // Throws if application.name is not configured.
        return this.environment.getRequiredProperty("application.name");
    }

    /**
     * Check if the session persistence is enabled.
     * <p>
     * The session persistence is disabled when no user session service is available.
     *
     * @return {@code true} if the session persistence is enabled
     */
    public boolean isEnabled() {
        return this.userSessionService != null;
    }

    @Override
    protected void doUpdate(final Session session) {
        if (session instanceof SimpleSession) {
            final SimpleSession ss = (SimpleSession) session;
            // A session is written only if it has an ID and is either still valid or being
            // stopped.
            if (ss.getId() != null && (ss.isValid() || ss.getStopTimestamp() != null)) { // update the existing session
                final UserSession userSession = this.mapSession(ss);
                final GenericResponse<UserSession> response = this.performFindSession(userSession.getId());
                // Any response that is not OK lands in the else branch, including server errors.
                // This is not limited to not found.
                if (response.isOk()) {
                    // merge updates to persisted session
                    this.doUpdatePersistedSession(ss, userSession, response.getEntity());
                } else if (ss.getStopTimestamp() == null) {
                    // session expired cannot update
                    // when stopping unknown session we don't need to re-throw the exception
                    throw new UnknownSessionException("Session was not found or has been deleted: "
                            + userSession.getId());
                }
            } else {
                // Invalid sessions that are not being stopped are dropped without a write.
                logger.info("Invalid session {}", ss);
            }
        }
    }

    /**
     * Updates the persisted session based on session changes.
     *
     * @param s                 session object
     * @param session           cached user session to update
     * @param current           persisted user session to be updated
     */
    protected void doUpdatePersistedSession(final SimpleSession s,
                                            final UserSession session,
                                            final UserSession current) {
        // When stopping, or when the cached session has lost a real user name that is still
        // persisted, the identity fields are copied back from the persisted copy. Otherwise the
        // update would overwrite a logged-in identity with an empty or anonymous one.
        if ((session.getStopTimestamp() != null) || (current.getUserName() != null
                && !"anonymous".equals(current.getUserName())
                && (session.getUserName() == null || "anonymous".equals(session.getUserName())))) {
            session.setUserName(current.getUserName());
            session.setNameId(current.getNameId());
            session.setApplicationName(current.getApplicationName());
            session.setPrimaryOrganizationCode(current.getPrimaryOrganizationCode());
            session.setViewContextCode(current.getViewContextCode());
            session.setXsrfToken(current.getXsrfToken());
        }

        // A remote write happens only on a real change. A last access time within one minute of
        // the persisted one does not count, so frequent touches do not cause a write each time.
        if (this.hasUsernameChanged(session, current)
                || this.hasOrganizationChanged(session, current)
                || this.hasViewContextChanged(session, current)
                || !this.containsApplicationName(current, session)
                || s.getStopTimestamp() != null
                || !session.getTimeout().equals(current.getTimeout())
                || this.isDifferenceGreaterThan(current.getLastAccessTime(), session.getLastAccessTime(), ONE_MINUTE)) {
            // Appends this application to the persisted list rather than replacing it.
            if (!this.containsApplicationName(current, session)) {
                String name = this.computeApplicationName(session, current);
                session.setApplicationName(name);
            }
            GenericResponse<String> updateResponse = this.performUpdateSession(session);
            // A failed update is only logged. The cached session stays as it is.
            if (!updateResponse.isOk()) {
                logger.warn("Failed updating the session: {}", updateResponse);
            }
        }
    }

    /**
     * Computes the persisting application names by combining current and persisted application names to a single
     * comma separated string if possible.
     * <p>
     * If persisted and current session application name string length is over the maximum length only the current
     * session application name is used.
     *
     * @param session current session that may have application name to add
     * @param current persisted session that already has some application names
     * @return the persisting application names
     */
    public String computeApplicationName(final UserSession session,
                                         final UserSession current) {
        // Missing names count as empty. No separator is added when either side is empty. For
        // example, "a,b" plus "c" gives "a,b,c", and "" plus "c" gives "c".
        String appNames1 = current.getApplicationName() != null ? current.getApplicationName() : "";
        String appNames2 = session.getApplicationName() != null ? session.getApplicationName() : "";
        String separator = !StringUtils.isEmpty(appNames1) && !StringUtils.isEmpty(appNames2) ? "," : "";
        String nameValue = appNames1 + separator + appNames2;
        // Past 255 characters, the list is replaced by the current session's names alone, so
        // earlier applications drop out.
        if (nameValue.length() > 255) {
            logger.warn("The session stored application name is too long therefore we set it to the current session "
                    + "application.");
            logger.warn("Computed application name length: {} value: {}", nameValue.length(), nameValue);
            nameValue = appNames2;
        }
        return nameValue;
    }

    /**
     * Checks if persisted session username has changed.
     *
     * @param userSession          the website user session details
     * @param persistedUserSession the user session details stored in auth
     * @return {@code true} if username has changed, {@code false} otherwise
     */
    protected boolean hasUsernameChanged(final UserSession userSession,
                                         final UserSession persistedUserSession) {
        final String userSessionUserName = userSession.getUserName();
        final String persistedSessionUserName = persistedUserSession.getUserName();
        // Null against null counts as unchanged. Null against a value counts as changed in either
        // direction. The other two checks below follow the same rule.
        return (userSessionUserName == null && persistedSessionUserName != null
                || userSessionUserName != null && !userSessionUserName.equals(persistedSessionUserName));
    }

    /**
     * Checks if organization has changed in the persisted session.
     *
     * @param userSession          the website user session details
     * @param persistedUserSession the user session details stored in auth
     * @return {@code true} if organization has changed, {@code false} otherwise
     */
    protected boolean hasOrganizationChanged(final UserSession userSession,
                                             final UserSession persistedUserSession) {
        final String userSessionOrgCode = userSession.getPrimaryOrganizationCode();
        final String persistedSessionOrgCode = persistedUserSession.getPrimaryOrganizationCode();
        return (userSessionOrgCode == null && persistedSessionOrgCode != null
                || userSessionOrgCode != null && !userSessionOrgCode.equals(persistedSessionOrgCode));
    }

    /**
     * Checks if view context has changed in the persisted session.
     *
     * @param userSession          the website user session details
     * @param persistedUserSession the user session details stored in auth
     * @return {@code true} if view context has changed, {@code false} otherwise
     */
    protected boolean hasViewContextChanged(final UserSession userSession,
                                            final UserSession persistedUserSession) {
        final String userSessionViewContextCode = userSession.getViewContextCode();
        final String persistedSessionViewContextCode = persistedUserSession.getViewContextCode();
        return (userSessionViewContextCode == null && persistedSessionViewContextCode != null
                || userSessionViewContextCode != null
                && !userSessionViewContextCode.equals(persistedSessionViewContextCode));
    }

    /**
     * Checks if persisted session application names contain the calling application.
     * <p>
     * The calling application name is taken from the current user session.
     *
     * @param persistedSession the user session details stored in auth
     * @param userSession      the current user session
     * @return {@code true} if session contains the calling application
     */
    boolean containsApplicationName(final UserSession persistedSession,
                                    final UserSession userSession) {
        String ses = persistedSession.getApplicationName() != null ? persistedSession.getApplicationName() : "";
        String appName = userSession.getApplicationName() != null ? userSession.getApplicationName() : "";
        // Matching is exact per comma-separated entry. "app" does not match "app2". An empty
        // persisted value splits to a single empty entry, so an empty application name counts as
        // contained there.
        String[] appNames = ses.split(",");
        for (String name : appNames) {
            if (name.equals(appName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks if the difference between two dates exceeds the allowed deviation.
     * <p>
     * This is used to avoid the last access time triggering UserSession modification.
     *
     * @param d1          a date
     * @param d2          a date
     * @param millseconds allowed deviation
     * @return {@code true} if there is too much difference between two dates or either is {@code null},
     *         {@code false} otherwise
     */
    protected boolean isDifferenceGreaterThan(final Date d1,
                                              final Date d2,
                                              final int millseconds) {
        // A null on either side counts as exceeding, so a missing time always forces a write. For
        // example, a 30 000 ms gap with a 60 000 ms limit returns false, while 90 000 ms returns
        // true.
        return d1 == null || d2 == null || Math.abs(d1.getTime() - d2.getTime()) > millseconds;
    }

    @Override
    protected void doDelete(final Session session) {
        if (session != null && session.getId() != null) {
            logger.debug("doDelete {}", session.getId());
            final GenericResponse<String> response = this.performDelete(session.getId().toString());
            // A session that is already gone counts as deleted, so only other failures are logged
            // as errors.
            if (!response.isOk() && !response.isNotFound()) {
                logger.error("Failed deleting the session {}: {}", session, response);
            }
        }
    }

    @Override
    protected Serializable doCreate(final Session session) {
        final Serializable sessionId = this.generateSessionId(session);
        // The ID must be assigned before storing, because mapSession returns null for a session
        // without an ID.
        this.assignSessionId(session, sessionId);
        // Storage failures are only logged. The ID is still returned and the session stays usable
        // locally.
        this.storeSession(session);
        return sessionId;
    }

    /**
     * Stores the session.
     *
     * @param session to store
     */
    protected void storeSession(final Session session) {
        if (session instanceof SimpleSession) {
            final UserSession userSession = this.mapSession((SimpleSession) session);
            final GenericResponse<String> response = this.performCreateSession(userSession);
            if (!response.isOk()) {
                logger.error("Failed storing the session {}: {}", session, response);
            }
        }
    }

    @Override
    protected Session doReadSession(final Serializable sessionId) {
        if (sessionId == null) {
            // Null means unknown to Shiro. It is returned for a null ID, for not found and for
            // service errors alike.
            return null;
        }
        final GenericResponse<UserSession> response = this.performFindSession(sessionId.toString());
        if (!response.isOk()) {
            if (response.isNotFound()) {
                logger.debug("Session {} not found", sessionId);
            } else {
                logger.error("Failed finding the session {}: {}", sessionId, response);
            }
            return null;
        }
        // Sessions read by ID get a full principal, including an authorization lookup.
        return this.mapUserSession(response.getEntity(), true);
    }

    @Override
    public Collection<Session> getActiveSessions() {
        final Collection<Session> sessions = new ArrayList<>();
        final GenericResponse<Collection<UserSession>> response = this.performFindActiveSessions();
        if (response.isOk()) {
            for (final UserSession userSession : response.getEntity()) {
                // Active session listings skip the principal, so no authorization lookup happens
                // per session.
                sessions.add(this.mapUserSession(userSession, false));
            }
        } else {
            // On failure, an empty collection is returned instead of an exception.
            logger.error("Failed finding the active sessions: {}", response);
        }
        return sessions;
    }

    /**
     * Map the session to the user session including both the persistent and non pesistent (session user data)
     * information of the session.
     *
     * @param session to map to user session
     * @return the user session based on the session
     */
    protected UserSession mapSession(final SimpleSession session) {
        // Returns null instead of throwing. Callers must check an ID first.
        if (session == null || session.getId() == null) {
            logger.warn("Session or session ID is null");
            return null;
        }
        final UserSession userSession = new UserSession();
        userSession.setId(session.getId().toString());

        userSession.setStartTimestamp(session.getStartTimestamp());
        userSession.setStopTimestamp(session.getStopTimestamp());
        userSession.setLastAccessTime(session.getLastAccessTime());
        userSession.setExpired(session.isExpired());
        userSession.setHost(session.getHost());
        userSession.setTimeout(session.getTimeout());
        final Object authSessionKeyAttribute = session.getAttribute(DefaultSubjectContext.AUTHENTICATED_SESSION_KEY);
        if (authSessionKeyAttribute != null) {
            // String.valueOf lets both a Boolean and the string "true" mark the session as
            // authenticated.
            final boolean authenticated = Boolean.parseBoolean(String.valueOf(authSessionKeyAttribute));
            userSession.setAuthenticated(authenticated);
            if (authenticated) {
                final SessionUserData sessionUserData = this.getSessionUserData(session);
                // Only authenticated sessions carry user data from the principal.
                this.mapSessionUserData(userSession, sessionUserData);
            }
        }
        final Object anonAttribute = session.getAttribute("anonSession");
        // Only the String "true" marks an anonymous session. A Boolean attribute does not count.
        final boolean isAnon = !userSession.isAuthenticated() && anonAttribute != null
                && anonAttribute instanceof String && "true".equals(anonAttribute);
        if (isAnon && !"anonymous".equals(userSession.getUserName())) {
            // The anonymous user data fills the remaining fields when it is available.
            SessionUserData sessionUserData = this.sessionUserDataService.getAnonymousSessionUserData();
            if (sessionUserData != null) {
                this.mapSessionUserData(userSession, sessionUserData);
            }
            // override the user name
            userSession.setUserName("anonymous");
        }

        return userSession;
    }

    /**
     * Extracts a session user data from a session.
     * <p>
     * The session user data is extracted from provided session principal collection or {@code null} if the
     * principal collection or account principal is not found.
     *
     * @param session session where to extract the session user data
     * @return session user data or {@code null} if it cannot be extracted
     */
    protected SessionUserData getSessionUserData(final SimpleSession session) {
        final Object principalAttribute = session.getAttribute(DefaultSubjectContext.PRINCIPALS_SESSION_KEY);
        // Any other attribute type, or no attribute, yields null.
        if (principalAttribute instanceof PrincipalCollection) {
            final PrincipalCollection principalCollection = (PrincipalCollection) principalAttribute;
            final SessionUserDataPrincipal sessionUserDataPrincipal =
                    principalCollection.oneByType(SessionUserDataPrincipal.class);
            if (sessionUserDataPrincipal != null) {
                return sessionUserDataPrincipal.getSessionUserData();
            }
        }
        return null;
    }

    /**
     * This session data access object will persist the session user data information along with the session. Thus when
     * we get the session user data we should also collect it to persistent session.
     *
     * @param userSession     user session where to map
     * @param sessionUserData to map to the user session
     */
    protected void mapSessionUserData(final UserSession userSession,
                                      final SessionUserData sessionUserData) {
        // A null user data leaves the user session unchanged.
        if (sessionUserData != null) {
            userSession.setUserName(sessionUserData.getUsername());
            userSession.setNameId(sessionUserData.getNameId());
            userSession.setPrimaryOrganizationCode(sessionUserData.getOrganizationCode());
            // The application code is written into the application name field. This replaces any
            // list already there.
            userSession.setApplicationName(sessionUserData.getApplicationCode());
            userSession.setViewContextCode(sessionUserData.getViewContextCode());
            userSession.setXsrfToken(sessionUserData.getXsrfToken());
        }
    }

    /**
     * Map the session from the user session and to session user data principal in accordance with authentication
     * status of the user session.
     *
     * @param userSession         to map to session object
     * @param withSessionUserData set session user data on the session
     * @return session from the user session information
     */
    protected Session mapUserSession(final UserSession userSession,
                                     final boolean withSessionUserData) {
        if (userSession == null) {
            logger.error("User Session is null");
            return null;
        }
        final SimpleSession simpleSession = new SimpleSession();
        simpleSession.setId(userSession.getId());
        simpleSession.setStartTimestamp(userSession.getStartTimestamp());
        simpleSession.setStopTimestamp(userSession.getStopTimestamp());
        simpleSession.setLastAccessTime(userSession.getLastAccessTime());
        simpleSession.setExpired(userSession.isExpired());
        simpleSession.setHost(userSession.getHost());
        // Sessions persisted without a timeout get 300 000 ms, which is five minutes.
        final long timeout = userSession.getTimeout() == null ? 300000L :
                userSession.getTimeout();
        simpleSession.setTimeout(timeout);
        final boolean authenticated = userSession.isAuthenticated();
        // The authenticated flag is always set, even when no principal is built.
        simpleSession.setAttribute(DefaultSubjectContext.AUTHENTICATED_SESSION_KEY, authenticated);
        if (authenticated && withSessionUserData) {
            final SessionUserDataPrincipal sessionUserDataPrincipal =
                    new SessionUserDataPrincipal(userSession.getUserName(), System.currentTimeMillis(),
                            userSession.getId(), userSession.getHost());
            final SessionUserData sessionUserData = sessionUserDataPrincipal.getSessionUserData();
            sessionUserData.setNameId(userSession.getNameId());
            sessionUserData.setAuthenticated(true);
            sessionUserData.setXsrfToken(userSession.getXsrfToken());
            String appName = userSession.getApplicationName();
            // In multi-application mode, the first stored name is used, for example "a,b" gives
            // "a". Otherwise, and also when no name is stored, the configured application.name is
            // used.
            if (this.isMultiApplicationAware() && !StringUtils.isEmpty(appName)) {
                appName = appName.split(",")[0];
            } else {
                appName = this.getApplicationName();
            }
            // A failed lookup is only logged. The principal is kept without authorizations, so the
            // session remains authenticated.
            try {
                final List<AuthorizationData> authorizations =
                        this.authorizingRealmService.getAuthorizationInfoCheckingSubscription(REALM_NAME,
                                userSession.getUserName(), appName);
                sessionUserDataPrincipal.assignAuthorizations(authorizations);
            } catch (Exception ex) {
                logger.warn("Failed getting authorization info for {}: {}", userSession, ex.getMessage(), ex);
            }
            final SimplePrincipalCollection principals =
                    new SimplePrincipalCollection(sessionUserDataPrincipal, REALM_NAME);
            simpleSession.setAttribute(DefaultSubjectContext.PRINCIPALS_SESSION_KEY, principals);
        }
        return simpleSession;
    }

    /**
     * Calls user session service to delete a session.
     *
     * @param sessionId to delete
     * @return generic response with or without entity from a delete call
     */
    protected GenericResponse<String> performDelete(final String sessionId) {
        // Each perform method turns exceptions into a SERVER_ERROR response carrying the message.
        // Callers therefore only need to check the response status.
        try {
            return this.userSessionService.deleteSession(sessionId);
        } catch (Exception t) {
            logger.error("Error calling userSessionService.deleteSession: {}", t.getMessage(), t);
            return new GenericResponse<>(ResponseStatus.SERVER_ERROR, t.getMessage());
        }
    }

    /**
     * Calls user session service to update the session.
     *
     * @param userSession to update
     * @return generic response with or without entity from an update call
     */
    protected GenericResponse<String> performUpdateSession(final UserSession userSession) {
        try {
            return this.userSessionService.updateSession(userSession);
        } catch (Exception t) {
            logger.error("Error calling userSessionService.updateSession: {}", t.getMessage(), t);
            return new GenericResponse<>(ResponseStatus.SERVER_ERROR, t.getMessage());
        }
    }

    /**
     * Calls user session service to find a session.
     *
     * @param sessionId to find
     * @return generic response with or without entity from a find call
     */
    protected GenericResponse<UserSession> performFindSession(final String sessionId) {
        try {
            return this.userSessionService.findSession(sessionId);
        } catch (Exception t) {
            logger.error("Error calling userSessionService.findSession: {}", t.getMessage(), t);
            return new GenericResponse<>(ResponseStatus.SERVER_ERROR, t.getMessage());
        }
    }

    /**
     * Calls user session service to find active sessions.
     *
     * @return generic response with or without entity from a find active sessions call
     */
    protected GenericResponse<Collection<UserSession>> performFindActiveSessions() {
        try {
            return this.userSessionService.findActiveSessions();
        } catch (Exception t) {
            logger.error("Error calling userSessionService.findActiveSessions: {}", t.getMessage(), t);
            return new GenericResponse<>(ResponseStatus.SERVER_ERROR, t.getMessage());
        }
    }

    /**
     * Calls user session service to create a session.
     *
     * @param userSession to create
     * @return generic response with or without entity from a create call
     */
    protected GenericResponse<String> performCreateSession(final UserSession userSession) {
        try {
            return this.userSessionService.createSession(userSession);
        } catch (Exception t) {
            logger.error("Error calling userSessionService.createSession: {}", t.getMessage(), t);
            return new GenericResponse<>(ResponseStatus.SERVER_ERROR, t.getMessage());
        }
    }

    /**
     * Public so callers outside the class hierarchy can evict a session. It only delegates to the
     * inherited method.
     */
    @Override
    public void uncache(final Session session) {
        super.uncache(session);
    }
}
