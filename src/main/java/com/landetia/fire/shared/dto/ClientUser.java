package com.landetia.fire.shared.dto;

import com.landetia.platform.auth.identity.api.resource.IdentityState;
import com.landetia.platform.auth.usermgmt.api.resource.OrganizationMembership;
import com.landetia.platform.auth.usermgmt.api.resource.User;

import java.io.Serializable;
import java.util.List;

/**
 * A user as the user management page and the user panel show and edit it: the platform user's
 * names and e-mail, the identity's state and password, and its one organization membership as a
 * group, a role and whether it has administrator rights (the "kiosk" role shows as "lightuser").
 */
public class ClientUser implements Serializable {
    private static final String ADMINISTRATOR_ROLE = "administrator";

    private Long id;
    private String username;
    private String email;
    private String firstName;
    private String lastName;
    private String role;
    private String group;
    private Boolean adminPrivileges = Boolean.FALSE;
    private IdentityState state;
    private String password;

    /**
     * GWT serialization and JSON binding need a no-arg constructor.
     */
    private ClientUser() {
    }

    /**
     * From a platform user; group, role and administrator rights come from its first organization
     * membership. The state is set separately from the user's identity.
     */
    public ClientUser(User user) {
        this.id = user.getId();
        this.username = user.getUsername();
        this.email = user.getEmail();
        this.firstName = user.getFirstName();
        this.lastName = user.getLastName();
        List<OrganizationMembership> memberships = user.getOrganizationMemberships();
        if (memberships != null && !memberships.isEmpty()) {
            OrganizationMembership membership = memberships.get(0);
            this.group = membership.getOrganizationCode();
            if (membership.getRoleCodes() != null) {
                for (String roleCode : membership.getRoleCodes()) {
                    if (ADMINISTRATOR_ROLE.equals(roleCode)) {
                        this.adminPrivileges = Boolean.TRUE;
                    } else {
                        this.role = "kiosk".equals(roleCode) ? "lightuser" : roleCode;
                    }
                }
            }
        }
    }

    public Long getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getRole() {
        return role;
    }

    public String getGroup() {
        return group;
    }

    public Boolean getAdminPrivileges() {
        return adminPrivileges;
    }

    public IdentityState getState() {
        return state;
    }

    public void setState(IdentityState state) {
        this.state = state;
    }

    public String getPassword() {
        return password;
    }

    @Override
    public String toString() {
        return "ClientUser{id=" + id + ", username='" + username + "', role='" + role + "', group='" + group
                + "', adminPrivileges=" + adminPrivileges + ", state=" + state + '}';
    }
}
