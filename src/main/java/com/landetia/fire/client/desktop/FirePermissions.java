/*
 * Static role checks against the current session's user data, each asking whether the role list
 * contains one fixed role name. The private constructor throws, so the class is never
 * instantiated, even through reflection.
 */
package com.landetia.fire.client.desktop;

import com.landetia.fire.client.state.GlobalClientSessionState;

public final class FirePermissions {
    
    public static final String ROOT_ADMIN = "administrator";
    public static final String POWER_USER = "poweruser";

    /**
     * Non-instantiable.
     */
    private FirePermissions() {
        throw new AssertionError("Utility class");
    }

    /**
     * Check whether a user is an administrator.
     *
     * @return true, if is admin
     */
    public static boolean isAdmin() {
        // Reads the session on every call, so the result follows the current session and is not
        // cached.
        return GlobalClientSessionState.getSessionUserData().getRoles().contains(ROOT_ADMIN);
    }

    public static boolean isPowerUser() {
        return GlobalClientSessionState.getSessionUserData().getRoles().contains(POWER_USER);
    }
}
