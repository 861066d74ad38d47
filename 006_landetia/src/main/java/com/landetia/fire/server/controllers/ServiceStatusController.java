/*
 * Answers a POST health check with a flat map of string values. The license-seat check and the
 * session check each run only when their request flag is true. The lightning-proxy check and the
 * software token are added on every call. Any exception inside a check is caught: its message goes
 * under a key ending in "Error", and the matching flag is reported as "false". The endpoint
 * therefore returns its map even when a service fails.
 */
package com.landetia.fire.server.controllers;

import com.landetia.fire.server.service.LicenseService;
import com.landetia.fire.server.service.UserLoginService;
import com.landetia.fire.server.spring.LightningProxyHandler;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * REST controller which confirms that the server is running properly,
 * ie. it returns a 200 response on POST requests.
 * 
 */
@Controller
public class ServiceStatusController {
    private static final Logger LOGGER = LoggerFactory.getLogger(ServiceStatusController.class);
    /**
     * Created once, when the class is initialised, so every response from the same loaded class
     * carries the same value. Its value changes only when the class is loaded again.
     */
    private static final String SOFTWARE_TOKEN = UUID.randomUUID().toString();

    @Inject
    private UserLoginService userLoginService;
    @Inject
    private LicenseService licenseService;
    @Inject
    private LightningProxyHandler lightningProxyHandler;

    /**
     * Request that will always respond with a 200 status. The client can know
     * that the server was running properly.
     */
    @RequestMapping(value = "/check", method = RequestMethod.POST)
    @ResponseBody
    public Map<String, String> validity(@RequestParam(value = "check_session") boolean checkSession,
            @RequestParam(value = "check_license_seats") boolean checkLicenseSeats) {

        final Map<String, String> result = new HashMap<String, String>();

        if (checkLicenseSeats) {
            // It starts as false, so a thrown exception is reported as "false" together with
            // focusSeatAvailableError.
            boolean focusSeatAvailable = false;
            try {
                if (licenseService.hasAvailableSeats()) {
                    focusSeatAvailable = true;
                }
            } catch (Exception e) {
                // getMessage() can be null, and HashMap accepts a null value, so the error key is
                // present even then.
                result.put("focusSeatAvailableError", e.getMessage());
            }
            result.put("focusSeatAvailable", String.valueOf(focusSeatAvailable));
        }

        if (checkSession) {
            boolean authenticated = false;
            try {
                // Any exception is caught here, including one thrown while fetching the session
                // data or reading isAuthenticated.
                authenticated = userLoginService.getSessionUserData().isAuthenticated();
            } catch (Exception e) {
                result.put("sessionValidError", e.getMessage());
            }
            result.put("sessionValid", String.valueOf(authenticated));
        }

        boolean lightningProxyHealthy = false;
        try {
            // The flag is inverted. The proxy counts as healthy unless the handler marks its last
            // request as unhealthy, and "false" also results when this call throws.
            lightningProxyHealthy = !lightningProxyHandler.isLastRequestUnhealthy();
        } catch (Exception e) {
            result.put("lightningProxyHealthyError", e.getMessage());
        }
        result.put("lightningProxyHealthy", String.valueOf(lightningProxyHealthy));

        // The token is added after all checks, so it appears whatever the check flags were.
        result.put("softwareToken", SOFTWARE_TOKEN);
        return result;
    }
}
