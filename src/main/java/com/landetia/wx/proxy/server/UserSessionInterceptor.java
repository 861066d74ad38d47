/*
 * Checks Shiro's current subject before forwarding and answers 401 when it is not authenticated.
 */
package com.landetia.wx.proxy.server;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.http.client.methods.HttpRequestBase;
import org.apache.shiro.SecurityUtils;
import org.apache.shiro.UnavailableSecurityManagerException;

/**
 * Forwards only the requests of a logged-in user; others are answered 401 Unauthorized.
 */
public class UserSessionInterceptor implements ProxyInterceptor {

    @Override
    public boolean beforeRequest(HttpServletRequest request, HttpServletResponse response, HttpRequestBase proxyRequest) {
        boolean authenticated;
        // SecurityUtils throws when no Shiro SecurityManager is available to the thread. That case
        // counts as not logged in, so the request is answered 401 instead of failing.
        try {
            authenticated = SecurityUtils.getSubject().isAuthenticated();
        } catch (UnavailableSecurityManagerException e) {
            authenticated = false;
        }
        if (!authenticated) {
            response.setStatus(HttpServletResponse.SC_UNAUTHORIZED);
        }
        return authenticated;
    }
}
