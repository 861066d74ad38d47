/*
 * Creates web sessions and marks each new one as anonymous when the request is not a login, error,
 * password-reset or logout request and a system-wide cap on concurrent anonymous sessions allows
 * it. The cap applies only when both optional services are present; without either, every eligible
 * session is marked. When the cap is reached or the count cannot be read, the response is
 * redirected to a configurable error page and the session gets a one-second timeout. onChange
 * stops a session that the underlying store no longer knows.
 */
package com.landetia.platform.auth.security.realm;

import com.landetia.platform.auth.security.resource.ConcurrentUsersExceededException;
import com.landetia.platform.auth.security.service.ConcurrentUsersConfigService;
import com.landetia.platform.auth.security.session.api.service.UserSessionService;
import com.landetia.platform.logging.Logger;
import com.landetia.platform.logging.LoggerFactory;
import com.landetia.wx.rest.GenericResponse;

import java.io.IOException;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.shiro.session.Session;
import org.apache.shiro.session.UnknownSessionException;
import org.apache.shiro.session.mgt.SessionContext;
import org.apache.shiro.web.session.mgt.DefaultWebSessionContext;
import org.apache.shiro.web.session.mgt.DefaultWebSessionManager;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;

public class VaiWebSessionManager extends DefaultWebSessionManager {

    private static final Logger logger = LoggerFactory.getLogger(VaiWebSessionManager.class);

    @Autowired(required = false)
    ConcurrentUsersConfigService concurrentUsersConfigService;

    @Autowired(required = false)
    UserSessionService userSessionService;

    @Autowired
    Environment environment;

    @Override
    protected Session newSessionInstance(SessionContext context) {
        final Session session = super.newSessionInstance(context);
        boolean anonSession = false;
        String requestURI = "";

        if (context instanceof DefaultWebSessionContext) {
            DefaultWebSessionContext webSessionContext = (DefaultWebSessionContext) context;
            ServletRequest servlet = webSessionContext.getServletRequest();

            if (servlet instanceof HttpServletRequest) {
                HttpServletRequest httpServletRequest = (HttpServletRequest) servlet;
                // The exclusion checks below are substring matches on the URI, so a path such as
                // "/api/loginStatus" is also left unmarked.
                requestURI = httpServletRequest.getRequestURI();

                //No anonymous session for login, error, resetPassword or logout requests
                if (!requestURI.contains("login") &&
                        !requestURI.contains("error") &&
                        !requestURI.contains("resetPassword") &&
                        !requestURI.contains("logout")){
                    HttpServletResponse httpServletResponse = (HttpServletResponse) webSessionContext.getServletResponse();
                    // The session already exists from super.newSessionInstance; this step only
                    // adds the marker or shortens its timeout.
                    anonSession = assignAnonymousSession(session, httpServletRequest, httpServletResponse);
                }
            }
        }

        logger.debug("Start session: anon: {}: {}\nFor request {}", anonSession, session.getId(), requestURI);
        return session;
    }

    public boolean assignAnonymousSession(Session session, HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse) {
        try {
            checkSystemWideNumberOfConcurrentUsers();
            // The "anonSession" attribute set to "true" is the marker; sessions created for
            // excluded requests carry no such attribute.
            session.setAttribute("anonSession", "true");
            return true;
        } catch (ConcurrentUsersExceededException e) {
            // A redirect is possible only while the response is uncommitted; otherwise the session
            // is just shortened.
            if (!httpServletResponse.isCommitted()) {
                //Redirect to error page
                try {
                    String errorUrl = environment.getProperty("application.error.url", "error");
                    String causeParam = environment.getProperty("application.error.url.cause", "cause");

                    Character nextToken;
                    // The cause goes in as a further query parameter when the URL already has a
                    // query. With the defaults the target is
                    // "error?cause=concurrentUsersExceeded", and an error URL of "error?x=1" gives
                    // "error?x=1&cause=concurrentUsersExceeded".
                    if (errorUrl.contains("?")) {
                        nextToken = '&';
                    } else {
                        nextToken = '?';
                    }

                    httpServletResponse.sendRedirect(errorUrl + nextToken + causeParam + "=" + "concurrentUsersExceeded");
                } catch (IOException ioe) {
                    logger.error("Failed to redirect to the error page: {}", ioe.getMessage(), ioe);
                }
            }
            session.setTimeout(1000L);//A very small timeout makes the session expire on the next access
        }
        // Reached only when the limit check failed: the session still exists, but without the
        // anonymous marker.
        return false;
    }

    @Override
    protected void onChange(Session session) {
        try {
            super.onChange(session);
        } catch (UnknownSessionException use) {
            logger.warn("Unknown session, we stop it: {}", use.getMessage(), use);
            // Stopping the session ends it, so it is not used again after the store rejected the
            // update.
            session.stop();
        }
    }

    protected void checkSystemWideNumberOfConcurrentUsers() {
        if (concurrentUsersConfigService != null && userSessionService != null) {
            GenericResponse<Long> currentSessionsResponse = userSessionService.countCurrentAnonymousSessions();
            // A failed count is treated like an exceeded limit, so the session is refused rather
            // than allowed unchecked.
            if (!currentSessionsResponse.isOk()) {
                String msg = "Failed getting the current sessions count: "+ currentSessionsResponse.getMessages();
                logger.warn(msg);
                throw new ConcurrentUsersExceededException(msg);
            }
            long count = currentSessionsResponse.getEntity().longValue();
            int maxNumberAllowed = concurrentUsersConfigService.getSystemWideMaximumConcurrentAnonymousUsers();

            // A maximum of zero or less disables the limit. With a maximum of 100, a count of 99
            // passes and a count of 100 throws.
            if (maxNumberAllowed > 0) {
                if (count >= maxNumberAllowed) {
                    String msg = "Number of concurrent anonymous sessions exceeded  (" + count + "/" + maxNumberAllowed + ")";
                    logger.warn(msg);
                    throw new ConcurrentUsersExceededException(msg);
                }
            }
        }
    }
}
