package com.landetia.vsoweb.presentation;

import javax.servlet.http.HttpServletRequest;

import org.springframework.http.MediaType;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * The login form at the Shiro login URL. Shiro's form authentication filter takes the posted
 * username and password; after a failed attempt it names the failure in the request attribute
 * shiroLoginFailure and lets the form be shown again.
 */
@Controller
public class LoginFormController {

    @RequestMapping(value = "/login", produces = MediaType.TEXT_HTML_VALUE)
    @ResponseBody
    public String loginForm(HttpServletRequest request) {
        Object failure = request.getAttribute("shiroLoginFailure");
        return "<!DOCTYPE html><html><body><form method=\"post\" action=\"" + request.getContextPath() + "/login\">"
                + (failure == null ? "" : "<p>Login failed</p>")
                + "<input name=\"username\">"
                + "<input name=\"password\" type=\"password\"><button type=\"submit\">Login</button></form></body></html>";
    }
}
