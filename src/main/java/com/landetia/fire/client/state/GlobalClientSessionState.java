/*
 * Keeps the logged-in session's user data in one static field and answers role and permission
 * questions from it. The data must be set through setSessionUserData first. Until then, or while
 * it is null, every check here returns false. Focus role checks go through SessionUserDataUtils.
 * Feature permissions are matched by enum name against the session's permission strings, and role
 * names are compared without regard to case.
 */
package com.landetia.fire.client.state;

import com.landetia.fire.shared.dto.FeaturePermission;
import com.landetia.fire.shared.util.SessionUserDataUtils;
import com.landetia.platform.auth.resource.SessionUserData;

import java.util.Set;

public final class GlobalClientSessionState
{
    private static SessionUserData sessionUserData;

    private GlobalClientSessionState()
    {
        // Throwing here stops the holder from being instantiated, even through reflection.
        throw new AssertionError("Holder class");
    }

    public static SessionUserData getSessionUserData()
    {
        return sessionUserData;
    }

    public static void setSessionUserData(SessionUserData sessionUserData)
    {
        GlobalClientSessionState.sessionUserData = sessionUserData;
    }

    /**
     * Check whether role focus_radar is contained in the session user data.
     */
    public static boolean loggedInUserIsFocusRadarUser()
    {
        return getSessionUserData() != null
                && SessionUserDataUtils.hasFocusRadarRole(getSessionUserData());
    }

    public static boolean loggedInUserIsFocusLightningUser()
    {
        return getSessionUserData() != null
                && SessionUserDataUtils.hasFocusLightningRole(getSessionUserData());
    }

    public static boolean isPowerUser() {
        return hasRole("poweruser");
    }

    /**
     * Check that the session has a specific permission.
     *
     * @return Whether the session user has the requested permission
     */
    public static boolean sessionHasPermission(FeaturePermission permission)
    {
        // The permission is looked up by its name(), so the session must hold that exact enum
        // name, such as "CURSOR_TOOL".
        return getSessionUserData() != null && getSessionUserData().getPermissions().contains(permission.name());
    }

    /**
     * Check that the user has cursor tool permission.
     */
    public static boolean sessionHasCursorTool()
    {
        return sessionHasPermission(FeaturePermission.CURSOR_TOOL);
    }

    public static boolean sessionHasLightningCursorTool()
    {
        // sessionHasCursorTool already returned false for null data, so the role check only runs
        // with data present.
        return sessionHasCursorTool()
                && SessionUserDataUtils.hasFocusLightningRole(getSessionUserData());
    }

    public static boolean sessionHasRadarCursorTool()
    {
        return sessionHasCursorTool()
                && SessionUserDataUtils.hasFocusRadarRole(getSessionUserData());
    }

    /**
     * Check that the session has one or more Focus permissions.
     */
    public static boolean sessionHasOneOrMoreFocusPermissions()
    {
        if (getSessionUserData() == null)
        {
            return false;
        }

        // Every FeaturePermission value counts, and the first one whose name is present returns
        // true.
        for (FeaturePermission fp : FeaturePermission.values())
        {
            if (getSessionUserData().getPermissions().contains(fp.name()))
                return true;
        }

        return false;
    }


    public static boolean loggedInUserIsFocusUserWithoutFocusPermissions()
    {
        // True for a holder of the radar or lightning role who has none of the FeaturePermission
        // values.
        return (loggedInUserIsFocusRadarUser() || loggedInUserIsFocusLightningUser()) && !sessionHasOneOrMoreFocusPermissions();
    }


    private static boolean hasRole(String roleName) {
        if (getSessionUserData() == null) {
            return false;
        }
        Set<String> roles = getSessionUserData().getRoles();
        for (String role : roles) {
            // compareToIgnoreCase lets a role stored as "PowerUser" match "poweruser".
            if (role.compareToIgnoreCase(roleName) == 0) {
                return true;
            }
        }
        return false;
    }
}
