/*
 * Hooks license seat cleanup into the Shiro session lifecycle. After injection, postConstruct adds
 * a listener to the session manager; when a session stops or expires, the listener passes its id
 * to releaseSeatIfPresent. That method asks LicenseService whether a radar or lightning seat was
 * requested under the id and releases each one found.
 */
package com.landetia.fire.server.spring.config;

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
 * Wires up the license service
 */
@Configuration
public class FireLicenseManagementConfig {

    private final static Logger LOGGER = LoggerFactory.getLogger(FireLicenseManagementConfig.class);

    /**
     * Must be an AbstractNativeSessionManager, since postConstruct casts it to reach the listener
     * collection.
     */
    @Inject
    private ValidatingSessionManager validatingSessionManager;

    @Inject
    private LicenseService licenseService;

    /**
     * The method is annotated with {@linkplain PostConstruct} to signal that it should be called
     * after Spring has injected all of its properties.
     */
    @PostConstruct
    public void postConstruct() {

        ((AbstractNativeSessionManager) validatingSessionManager).getSessionListeners().add(
                new SessionListener() {

                    @Override
                    public void onStart(Session session) {
                        // No action for session start
                    }

                    @Override
                    public void onStop(Session session) {

                        // Session ids are cast to String, so this relies on the session manager
                        // issuing String ids; any other id type throws ClassCastException here.
                        String sessionId = (String) session.getId();
                        releaseSeatIfPresent(sessionId);
                    }

                    @Override
                    public void onExpiration(Session session) {

                        String sessionId = (String) session.getId();
                        releaseSeatIfPresent(sessionId);
                    }
                });
    }

    /**
     * The two license kinds are checked on their own: a ClientLicenseException while releasing the
     * radar seat is logged, and the lightning seat is still released. Other exceptions are not
     * caught and propagate out of the listener.
     */
    private void releaseSeatIfPresent(String sessionId) {

        if (licenseService.focusRadarLicenseAlreadyRequested(sessionId)) {
            LOGGER.info("Releasing focus radar seat for stopped or expired session: " + sessionId);
            try {
                licenseService.releaseFocusRadarLicense(sessionId);
            } catch (ClientLicenseException e) {
                LOGGER.error("Unable to release focus radar license seat for stopped or expired session", e);
            }
        }

        if (licenseService.focusLightningLicenseAlreadyRequested(sessionId)) {
            LOGGER.info("Releasing focus lightning seat for stopped or expired session: " + sessionId);
            try {
                licenseService.releaseFocusLightningLicense(sessionId);
            } catch (ClientLicenseException e) {
                LOGGER.error("Unable to release focus lightning license seat for stopped or expired session", e);
            }
        }
    }
}
