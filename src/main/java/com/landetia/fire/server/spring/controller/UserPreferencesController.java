/*
 * Lets a client read and replace its preferences as a string-to-string map through
 * UserPreferencesService. It also fetches the full User record for the current session by taking
 * the username from UserLoginService's session data and looking it up in UserService.
 */
package com.landetia.fire.server.spring.controller;

import com.landetia.fire.server.service.UserLoginService;
import com.landetia.fire.server.service.UserPreferencesService;
import com.landetia.fire.shared.exception.ClientLicenseException;
import com.landetia.fire.shared.exception.UserDoesNotExistException;
import com.landetia.platform.auth.resource.SessionUserData;
import com.landetia.platform.auth.usermgmt.api.resource.User;
import com.landetia.platform.auth.usermgmt.api.service.UserService;
import com.landetia.wx.rest.GenericResponse;

import java.util.Map;

import javax.inject.Inject;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/focus-webapp/api/v2/preferences")
public final class UserPreferencesController
{

    @Inject
    private UserPreferencesService userPreferencesService;

    @Inject
    private UserService userService;

    @Inject
    private UserLoginService userLoginService;

    @GetMapping(consumes = "application/json", produces = "application/json")
    public Map<String, String> getPreferences()
    {
        // The service call takes no arguments, so the request carries no user identity into this
        // lookup.
        return userPreferencesService.getPreferences();
    }

    @PostMapping(consumes = "application/json", produces = "application/json")
    public void updatePreferences(@RequestBody Map<String, String> requestBody)
    {
        // The whole body map is handed to the service in one call, with no filtering of keys here.
        userPreferencesService.updatePreferences(requestBody);
    }

    @GetMapping(value = "/current-user", consumes = "application/json",
                produces = "application/json")
    public GenericResponse<User> getUserInfo()
        throws UserDoesNotExistException, ClientLicenseException
    {
        // The session data supplies only the username, which the next line uses to look up the
        // full user record. The declared exceptions pass out of the handler to the caller.
        SessionUserData user = userLoginService.getSessionUserData();
        return userService.findUserByUsername(user.getUsername());
    }

}
