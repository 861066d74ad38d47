package com.landetia.platform.webui.admin.ui.common.client;

import com.landetia.platform.auth.resource.AppAuthConst;
import com.landetia.platform.auth.resource.GenericPermission;
import com.landetia.platform.auth.resource.SessionUserData;

/**
 * Permission checks of the admin pages on the session user's permissions. A permission is
 * {@code DOMAIN:ACTION} for the root organization and {@code DOMAIN:ACTION:$$org} for another
 * organization.
 */
public class PermissionUtils {

    /** Whether the user holds the admin permission of the domain for the root organization. */
    public static boolean hasRootAdminPermission(SessionUserData user, GenericPermission domain) {
        return hasRootPermission(user, domain, GenericPermission.ADMIN);
    }

    /** Whether the user may read (or administer) the domain for the root organization. */
    public static boolean hasRootReadPermission(SessionUserData user, GenericPermission domain) {
        return hasRootPermission(user, domain, GenericPermission.READ) || hasRootAdminPermission(user, domain);
    }

    /** Whether the user holds the admin permission of the domain for any organization. */
    public static boolean hasAnyAdminPermission(SessionUserData user, GenericPermission domain) {
        if (user == null || user.getPermissions() == null) {
            return false;
        }
        for (String held : user.getPermissions()) {
            String[] parts = held.split(AppAuthConst.SEPARATOR);
            if (partImplies(parts[0], domain.name())
                    && (parts.length < 2 || partImplies(parts[1], GenericPermission.ADMIN.name()))) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasRootPermission(SessionUserData user, GenericPermission domain,
            GenericPermission action) {
        // The wildcard instance is implied only by a permission without organization part.
        return user != null && user.getPermissions() != null && user.isPermitted(
                domain.name() + AppAuthConst.SEPARATOR + action.name() + AppAuthConst.SEPARATOR + AppAuthConst.WILDCARD);
    }

    private static boolean partImplies(String heldPart, String wanted) {
        if (heldPart.trim().equals(AppAuthConst.WILDCARD)) {
            return true;
        }
        for (String token : heldPart.split(",")) {
            if (token.trim().equalsIgnoreCase(wanted)) {
                return true;
            }
        }
        return false;
    }
}
