/*
 * Reports status flags as a map of string values. Two boolean request parameters decide whether
 * the license-seat and session checks run, and a lightning proxy health flag and a token are
 * always added. Each check runs in its own try block, so a failing service adds an ...Error entry
 * holding the exception message and leaves its flag "false", while the other checks still run.
 */
package com.landetia.fire.server.spring.controller.application;

import com.landetia.fire.server.service.LicenseService;
import com.landetia.fire.server.service.UserLoginService;
import com.landetia.fire.server.spring.handler.LightningProxyHandler;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/** Used for checking features usable with current
 * user account. */
@RestController
@RequestMapping(value = "/focus-webapp/api/v2/service-status")
public class ServiceStatusController {

    private static final Logger LOGGER = LoggerFactory.getLogger(ServiceStatusController.class);

    /**
     * This is generated once when the class is initialized and never changed, so every response
     * from the same loaded class carries the same value, and a different value means the class was
     * loaded again.
     */
    private static final String SOFTWARE_TOKEN = UUID.randomUUID().toString();

    @Inject
    private UserLoginService userLoginService;

    @Inject
    private LicenseService licenseService;

    @Inject
    private LightningProxyHandler lightningProxyHandler;

    /**
     * Fields softwareToken and lightningProxyHealthy are always returned.
     * @param checkSession Session validity should be returned.
     * @param checkLicenseSeats Seat availability should be returned.
     * @return Always present: softwareToken, lightningProxyHealthy. Optional fields: See all fields in source.
     */
    @PostMapping(value = "/check")
    public Map<String, String> validity(@RequestParam("check_session") boolean checkSession,
        @RequestParam("check_license_seats") boolean checkLicenseSeats) {
        Map<String, String> result = new HashMap<>();

        // Both seat checks share one try block. If hasAvailableRadarSeats throws, the lightning
        // check is skipped, so both flags report "false" even when lightning seats exist, and
        // focusSeatAvailableError holds the message.
        if (checkLicenseSeats) {
            // initially, the feature is not allowed
            boolean focusRadarSeatAvailable = false;
            boolean focusLightningSeatAvailable = false;
            try {
                if(licenseService.hasAvailableRadarSeats()){
                    focusRadarSeatAvailable = true;
                }
                if(licenseService.hasAvailableLightningSeats()){
                    focusLightningSeatAvailable = true;
                }
            } catch (Exception e) {
                result.put("focusSeatAvailableError", e.getMessage());
            }
            result.put("focusRadarSeatAvailable", String.valueOf(focusRadarSeatAvailable));
            result.put("focusLightningSeatAvailable", String.valueOf(focusLightningSeatAvailable));
        }

        if (checkSession) {
            // set initially as false so an error reports the session as invalid
            boolean authenticated = false;
            try {
                // Any exception here, including one from a null user data object, leaves
                // authenticated false, so the session is reported as invalid.
                authenticated = userLoginService.getSessionUserData().isAuthenticated();
            } catch (Exception e) {
                result.put("sessionValidError", e.getMessage());
            }
            result.put("sessionValid", String.valueOf(authenticated));
        }

        boolean lightningProxyHealthy = false;
        try {
            // The flag is the negation of the handler's answer, so it is true only when
            // isLastRequestUnhealthy returns false without throwing.
            lightningProxyHealthy = !lightningProxyHandler.isLastRequestUnhealthy();
        } catch (Exception e) {
            result.put("lightningProxyHealthyError", e.getMessage());
        }
        result.put("lightningProxyHealthy", String.valueOf(lightningProxyHealthy));

        result.put("softwareToken", SOFTWARE_TOKEN);
        return result;
    }

}
