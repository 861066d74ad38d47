package com.landetia.platform.auth.security.principal;

import org.apache.shiro.subject.PrincipalCollection;
import org.apache.shiro.subject.Subject;

/**
 * Reads the session user data principal of a subject.
 */
public final class SessionUserDataUtils {

    private SessionUserDataUtils() {
    }

    /**
     * @return the principal of the subject, or {@code null} when it has none
     */
    public static SessionUserDataPrincipal getSessionUserDataPrincipal(Subject subject) {
        PrincipalCollection principals = subject != null ? subject.getPrincipals() : null;
        return principals != null ? principals.oneByType(SessionUserDataPrincipal.class) : null;
    }
}
