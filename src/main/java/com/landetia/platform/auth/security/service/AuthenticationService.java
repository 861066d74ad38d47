package com.landetia.platform.auth.security.service;

import com.landetia.platform.auth.resource.SessionUserData;
import com.landetia.platform.auth.resource.VaiAuthenticationException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Logs the user of the current request in and out.
 *
 * @param <T> login data
 */
public interface AuthenticationService<T> {

    /**
     * @return the session user data of the user logged in
     * @throws VaiAuthenticationException when the login is refused
     */
    SessionUserData login(HttpServletRequest request, HttpServletResponse response, T token) throws VaiAuthenticationException;

    /**
     * @return the username logged out, or {@code null} when nobody was logged in
     */
    String logout(HttpServletRequest request, HttpServletResponse response);
}
