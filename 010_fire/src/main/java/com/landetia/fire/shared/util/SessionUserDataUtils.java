/*
 * Checks whether a session user's role set holds any role whose name starts with "focus", as a
 * static, non-instantiable helper.
 */
package com.landetia.fire.shared.util;

import com.landetia.platform.auth.resource.SessionUserData;

import java.util.Set;

public final class SessionUserDataUtils {

    /**
     * Throwing stops instantiation even through reflection.
     */
    private SessionUserDataUtils() { throw new AssertionError("Utility class"); }

    /**
     * Case-sensitive prefix match; stops at the first hit and returns false for an empty role set.
     */
    public static boolean hasFocusRole(SessionUserData sessionUserData) {
        Set<String> roles = sessionUserData.getRoles();
        for (String role : roles) {
            if (role.startsWith("focus")) {
                return true;
            }
        }

        return false;
    }
}
