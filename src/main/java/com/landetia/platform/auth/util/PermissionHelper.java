package com.landetia.platform.auth.util;

import com.landetia.platform.auth.resource.AppAuthConst;
import com.landetia.platform.auth.resource.SessionUserData;
import com.landetia.platform.auth.resource.VaiUnknownAccountException;
import com.landetia.platform.auth.security.service.PermissionService;
import com.landetia.platform.auth.security.service.client.SessionUserDataService;
import java.util.Collection;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Permission checks about the current user.
 */
public class PermissionHelper {

    @Autowired
    private SessionUserDataService sessionUserDataService;

    @Autowired
    private PermissionService permissionService;

    /**
     * @return whether the current user is the named user
     */
    public boolean isSelf(String username) {
        try {
            SessionUserData sessionUserData = sessionUserDataService.getSessionUserData();
            return username != null && sessionUserData.isAuthenticated() && username.equalsIgnoreCase(sessionUserData.getUsername());
        } catch (VaiUnknownAccountException e) {
            return false;
        }
    }

    /**
     * Whether the current user holds {@code domain:action} in the organizations: in all of them when
     * {@code all}, else in one of them.
     */
    public boolean isPermitted(Collection<String> organizationCodes, Object domain, Object action, boolean all) {
        if (organizationCodes == null || organizationCodes.isEmpty()) {
            return false;
        }
        for (String organizationCode : organizationCodes) {
            boolean permitted = permissionService.isPermitted(domain, action, AppAuthConst.ORGANIZATION_PREFIX + organizationCode);
            if (permitted != all) {
                return permitted;
            }
        }
        return all;
    }
}
