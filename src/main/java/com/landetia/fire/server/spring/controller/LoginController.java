/*
 * Handles authentication over JSON. Login delegates to UserLoginService and returns the resulting
 * session user data. Logout ends the session and removes the XSRF cookie. Change-password reports
 * ClientPasswordException as a 400 carrying the message. Password-config passes through the
 * service's password rules. Exceptions from login are not caught here and go to Spring's own
 * handling.
 */
package com.landetia.fire.server.spring.controller;

import com.landetia.fire.server.service.UserLoginService;
import com.landetia.fire.server.service.XsrfService;
import com.landetia.fire.shared.dto.web.ChangePasswordForm;
import com.landetia.fire.shared.dto.web.Login;
import com.landetia.fire.shared.exception.ClientAuthenticationException;
import com.landetia.fire.shared.exception.ClientLicenseException;
import com.landetia.fire.shared.exception.ClientPasswordException;
import com.landetia.platform.auth.identity.api.resource.PasswordConfig;
import com.landetia.platform.auth.resource.SessionUserData;

import javax.inject.Inject;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/focus-webapp/api/v2/auth")
public final class LoginController {

    @Inject
    private UserLoginService userLoginService;

    @Inject
    private XsrfService xsrfService;

    /**
     * The public login always passes an empty application name to the private overload.
     */
    @PostMapping(value = "/login", consumes = "application/json", produces = "application/json")
    public SessionUserData login(HttpServletRequest request, HttpServletResponse response, @RequestBody Login login)
            throws ClientAuthenticationException, ClientLicenseException {
        return login(request, response, login.getUsername(), login.getPassword(), "");
    }

    /**
     * Ends the service session and deletes the XSRF cookie in the same response, then reports 200
     * whether or not a session existed.
     */
    @GetMapping(value = "/logout")
    public void logout(HttpServletRequest request, HttpServletResponse response) {
        userLoginService.logout(request, response);
        xsrfService.deleteXsrfCookie(request, response);
        response.setStatus(HttpStatus.OK.value());
    }

    /**
     * Status 200 is set only after the service returns. If login throws, nothing here sets a
     * status, and the exception decides the response.
     */
    private SessionUserData login(
            HttpServletRequest request,
            HttpServletResponse response,
            String username,
            String password,
            String applicationName)
            throws ClientAuthenticationException, ClientLicenseException {
        final SessionUserData sessionUserData = userLoginService.login(request, response, username, password, applicationName);
        response.setStatus(HttpStatus.OK.value());
        return sessionUserData;
    }

    /**
     * The user is identified by the username in the request body, not by the session. Success
     * returns null, giving a 200 with an empty body. A ClientPasswordException becomes a 400 whose
     * body is its message, and any other exception propagates.
     */
    @PostMapping(value = "/change-password",
            consumes = MediaType.APPLICATION_JSON_VALUE + ";charset=UTF-8",
            produces = MediaType.APPLICATION_JSON_VALUE + ";charset=UTF-8")
    public String changePassword(HttpServletResponse response,
                                 @RequestBody ChangePasswordForm requestBody) {
        try {
            userLoginService.setPassword(requestBody.getUsername(), requestBody.getCurrentPassword(), requestBody.getNewPassword());
            response.setStatus(HttpStatus.OK.value());
            return null;
        } catch (ClientPasswordException e) {
            response.setStatus(HttpStatus.BAD_REQUEST.value());
            return e.getMessage();
        }
    }

    /**
     * Returns the service's PasswordConfig unchanged, and Spring serialises it as the response
     * body.
     */
    @GetMapping(value = "/password-config")
    public PasswordConfig readPasswordConfig() {
        return userLoginService.readPasswordConfig();
    }
}
