/*
 * Answers permission checks for the current Shiro subject and refuses any subject that is not
 * authenticated before the permission is evaluated.
 */
package com.landetia.platform.auth.security.service;

import com.landetia.platform.auth.util.client.SecurityUtil;
import org.apache.shiro.SecurityUtils;
import org.apache.shiro.subject.Subject;
import org.springframework.stereotype.Component;

/**
 * Asks Shiro whether the current, logged in, subject holds the permission.
 */
@Component
public class RequireAuthenticationPermissionServiceImpl implements RequireAuthenticationPermissionService {

    @Override
    public boolean isPermitted(Object... permissions) {
        Subject subject = SecurityUtils.getSubject();
        // SecurityUtil joins the parts into one permission. A remembered but not authenticated
        // subject gets false, and isPermitted is then never called.
        return subject.isAuthenticated() && subject.isPermitted(SecurityUtil.buildPermission(permissions));
    }
}
