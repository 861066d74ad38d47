package com.landetia.platform.auth.security.principal;

import com.landetia.platform.auth.resource.AppAuthConst;
import com.landetia.platform.auth.resource.GenericRole;
import com.landetia.platform.auth.resource.SessionUserData;
import java.util.Set;
import org.apache.shiro.subject.PrincipalCollection;
import org.apache.shiro.subject.Subject;

/**
 * Reads the session user data of a subject, and the roles it holds.
 */
public final class SessionUserDataUtils {

    /** Roles whose code starts with this give access to radar data. */
    public static final String FOCUS_RADAR_ROLE_PREFIX = "focus-radar";
    /** Roles whose code starts with this give access to lightning data. */
    public static final String FOCUS_LIGHTNING_ROLE_PREFIX = "focus-lightning";

    private SessionUserDataUtils() {
    }

    /**
     * @return the principal of the subject, or {@code null} when it has none
     */
    public static SessionUserDataPrincipal getSessionUserDataPrincipal(Subject subject) {
        PrincipalCollection principals = subject != null ? subject.getPrincipals() : null;
        return principals != null ? principals.oneByType(SessionUserDataPrincipal.class) : null;
    }

    /**
     * @return whether the user is an administrator, of all organizations or of the current one
     */
    public static boolean hasAdminRole(SessionUserData sessionUserData) {
        Set<String> roles = sessionUserData.getRoles();
        String admin = GenericRole.ADMIN.getCode();
        return roles != null && (roles.contains(admin)
                || roles.contains(admin + AppAuthConst.SEPARATOR + AppAuthConst.ORGANIZATION_PREFIX + sessionUserData.getOrganizationCode()));
    }

    public static boolean hasFocusRadarRole(SessionUserData sessionUserData) {
        return hasRoleStartingWith(sessionUserData, FOCUS_RADAR_ROLE_PREFIX);
    }

    public static boolean hasFocusLightningRole(SessionUserData sessionUserData) {
        return hasRoleStartingWith(sessionUserData, FOCUS_LIGHTNING_ROLE_PREFIX);
    }

    public static boolean hasFocusRole(SessionUserData sessionUserData) {
        return hasFocusRadarRole(sessionUserData) || hasFocusLightningRole(sessionUserData);
    }

    private static boolean hasRoleStartingWith(SessionUserData sessionUserData, String prefix) {
        if (sessionUserData == null || sessionUserData.getRoles() == null) {
            return false;
        }
        for (String role : sessionUserData.getRoles()) {
            if (role.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }
}
