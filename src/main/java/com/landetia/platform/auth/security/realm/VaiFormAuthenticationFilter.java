package com.landetia.platform.auth.security.realm;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import org.apache.shiro.authc.AuthenticationToken;
import org.apache.shiro.web.filter.authc.FormAuthenticationFilter;
import org.apache.shiro.web.util.WebUtils;

/**
 * Form login that gives the realms a {@link UsernamePasswordApplicationToken}: the application is
 * taken from the {@code application} request parameter.
 */
public class VaiFormAuthenticationFilter extends FormAuthenticationFilter {

    public static final String DEFAULT_APPLICATION_PARAM = "application";

    @Override
    protected AuthenticationToken createToken(String username, String password, ServletRequest request, ServletResponse response) {
        return new UsernamePasswordApplicationToken(username, password,
                WebUtils.getCleanParam(request, DEFAULT_APPLICATION_PARAM), getHost(request));
    }
}
