/*
 * Hooks into the Shiro session manager at startup so that when a user session stops or expires,
 * any focus license seat held under that session's id goes back to the license service. One
 * anonymous listener is added to the manager's listener collection; its stop and expiration
 * callbacks both lead into one helper, and session start is ignored.
 */
package com.landetia.fire.server.spring;

import com.landetia.fire.server.service.LicenseService;
import com.landetia.fire.shared.exception.ClientLicenseException;

import javax.annotation.PostConstruct;
import javax.inject.Inject;

import org.apache.shiro.session.Session;
import org.apache.shiro.session.SessionListener;
import org.apache.shiro.session.mgt.AbstractNativeSessionManager;
import org.apache.shiro.session.mgt.ValidatingSessionManager;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Configuration;

/**
 * Listens for shutdown and timeout of user sessions, so that a
 * license seat might be released.
 */
@Configuration
public class FireLicenseManagementConfig {
    private static final Logger LOGGER = LoggerFactory
            .getLogger(FireLicenseManagementConfig.class);

    @Inject
    private ValidatingSessionManager validatingSessionManager;

    @Inject
    private LicenseService licenseService;

    /**
     * Assumes the injected manager is an AbstractNativeSessionManager; any other implementation
     * fails this cast with a ClassCastException during startup.
     */
    @PostConstruct
    public void postConstruct() {
        ((AbstractNativeSessionManager) validatingSessionManager)
                .getSessionListeners()
                .add(new SessionListener() {
                    @Override
                    public void onStart(Session session) {}

                    @Override
                    public void onStop(Session session) {
                        // Session ids are cast to String, so the manager must produce string ids.
                        releaseSeatIfPresent((String) session.getId());
                    }

                    @Override
                    public void onExpiration(Session session) {
                        releaseSeatIfPresent((String) session.getId());
                    }
                });
    }

    /**
     * Releases only when a seat was requested under this id; a failed release is logged and
     * swallowed, so it does not escape the listener callback.
     */
    private void releaseSeatIfPresent(String id) {
        if (licenseService.focusLicenseAlreadyRequested(id)) {
            LOGGER.info("Releasing seat for stopped or expired session: " + id);
            try {
                licenseService.releaseFocusLicense(id);
            } catch (ClientLicenseException e) {
                LOGGER.error("Unable to release license seat for stopped or expired session", e);
            }
        }
    }
}
