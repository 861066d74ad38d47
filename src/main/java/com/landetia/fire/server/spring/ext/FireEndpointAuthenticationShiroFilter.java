/*
 * Shiro authentication filter that lets every OPTIONS request through and otherwise requires the
 * subject to hold all roles in the filter's mapped value. When no roles are mapped, it falls back
 * to Shiro's plain authenticated check. A denied request gets a 401 status and is saved before the
 * chain stops.
 */
package com.landetia.fire.server.spring.ext;

import java.util.Set;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.shiro.subject.Subject;
import org.apache.shiro.util.CollectionUtils;
import org.apache.shiro.web.filter.authc.AuthenticationFilter;
import org.apache.shiro.web.util.WebUtils;
import org.springframework.http.HttpStatus;

/**
 * Custom shiro AuthenticationFilter extension that checks the mapped roles,
 * allows OPTIONS method access and answers denied access with 401.
 */
public class FireEndpointAuthenticationShiroFilter extends AuthenticationFilter {
    public static final String FIRE_AUTHC_FILTER_NAME = "fireAuthcRole";

    @Override
    protected boolean isAccessAllowed(ServletRequest request, ServletResponse response, Object mappedValue) {
        HttpServletRequest httpRequest = WebUtils.toHttp(request);
        String httpMethod = httpRequest.getMethod();
        // compareToIgnoreCase returns 0 for any casing of OPTIONS, so such requests pass with no
        // login or roles. A null method skips this test.
        if (httpMethod != null && "OPTIONS".compareToIgnoreCase(httpMethod) == 0) {
            return true;
        }

        String[] rolesArray = (String[]) mappedValue;
        // An empty or missing role list means only authentication is checked, through the
        // inherited logic.
        if (rolesArray == null || rolesArray.length == 0) {
            return super.isAccessAllowed(request, response, mappedValue);
        }

        Subject subject = getSubject(request, response);

        Set<String> roles = CollectionUtils.asSet(rolesArray);
        // Every role must be held. For mapped roles admin,editor, a subject holding only admin is
        // denied.
        return subject.hasAllRoles(roles);
    }

    @Override
    protected boolean onAccessDenied(ServletRequest request, ServletResponse response) throws Exception {
        ((HttpServletResponse) response).setStatus(HttpStatus.UNAUTHORIZED.value());
        saveRequest(request);
        // Returning false stops the filter chain, so the 401 set above is the response the client
        // gets.
        return false;
    }

}
