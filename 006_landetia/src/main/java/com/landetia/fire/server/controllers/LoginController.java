/*
 * Handles login and logout for web clients. A POST to /login passes the credentials to
 * UserLoginService; on success it sets an XSRF cookie and returns the session user data as the
 * response body. Authentication failures return status 400 and license failures return 403, each
 * with a one-entry map naming the exception. Logout ends the session through the same service and
 * then deletes the cookie.
 */
package com.landetia.fire.server.controllers;

import com.landetia.fire.server.service.UserLoginService;
import com.landetia.fire.server.service.XsrfService;
import com.landetia.fire.shared.exception.ClientAuthenticationException;
import com.landetia.fire.shared.exception.ClientLicenseException;
import com.landetia.platform.auth.resource.SessionUserData;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * Implements login/logout functions.
 */
@Controller
public class LoginController {

    @Inject
    private UserLoginService userLoginService;
    @Inject
    private XsrfService xsrfService;

    @RequestMapping(value = "/login", method = RequestMethod.POST)
    @ResponseBody
    public Object login(HttpServletRequest request, HttpServletResponse response,
            @RequestParam(value = "username") String username,
            @RequestParam(value = "password") String password) {

        try {
            final SessionUserData login = userLoginService.login(username, password, "");
            // The cookie is set only after login returns without throwing, so a rejected attempt
            // never receives one.
            xsrfService.setXsrfCookie(request, response);
            return login;
        } catch (ClientAuthenticationException e) {
            // This body carries only the exception's simple class name, not its message.
            response.setStatus(HttpStatus.BAD_REQUEST.value());

            Map<String, Object> resp = new HashMap<>();
            resp.put("exception", e.getClass().getSimpleName());
            return resp;
        } catch (ClientLicenseException cle) {
            response.setStatus(HttpStatus.FORBIDDEN.value());

            Map<String, Object> resp = new HashMap<>();
            // Unlike the authentication case, the license failure adds the exception message after
            // the class name.
            resp.put("exception", cle.getClass().getSimpleName() + ": " + cle.getMessage());
            return resp;
        }
    }

    @RequestMapping("/logout")
    public void logout(HttpServletRequest request, HttpServletResponse response) {
        // The method returns void and is not a response-body handler, so the reply is just status
        // 200 with no body written here.
        userLoginService.logout();
        xsrfService.deleteXsrfCookie(request, response);
        response.setStatus(HttpStatus.OK.value());
    }

}
