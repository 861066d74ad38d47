/*
 * Carries a user's name, organization code and admin flag for DAO calls; it is built either
 * directly from values or from session user data.
 */
package com.landetia.fire.colorscale.database;

import com.landetia.platform.auth.resource.SessionUserData;

import java.util.Set;

/**
 * Credentials for datasource DAO or REST level.
 */
public class Credentials {
    private String username;
    private String organizationCode;
    private boolean isAdmin;


    public Credentials(String username, String organizationCode, boolean isAdmin) {
        this.username = username;
        this.organizationCode = organizationCode;
        this.isAdmin = isAdmin;
    }

    public Credentials(final SessionUserData sessionUserData) {
        this.username = sessionUserData.getUsername();
        this.organizationCode = sessionUserData.getOrganizationCode();
        final Set<String> roles = sessionUserData.getRoles();
        // The user is admin if the roles include the global "administrator" role or the one scoped
        // to this organization, for example "administrator:$$abc" for code "abc". This line reads
        // the organizationCode field, so it must be assigned before this point.
        this.isAdmin = roles.contains("administrator")
            || roles.contains("administrator:$$" + organizationCode);
    }

    public String getUsername() {
        return username;
    }

    public String getOrganizationCode() {
        return organizationCode;
    }

    public boolean isAdmin() {
        return isAdmin;
    }

    @Override
    public String toString() {
        return "Credentials{"
                + "isAdmin=" + isAdmin
                + ", username='" + username + '\''
                + ", organizationCode='" + organizationCode + '\''
                + '}';
    }
}
