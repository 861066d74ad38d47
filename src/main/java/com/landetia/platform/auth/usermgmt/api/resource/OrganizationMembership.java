/*
 * Serializable service form of one user's membership in one organization. The role codes start as
 * an empty list, so getRoleCodes returns a list rather than null unless setRoleCodes was given
 * null. toString prints only the organization code and the role codes.
 */
package com.landetia.platform.auth.usermgmt.api.resource;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Membership of a user in an organization, with its roles there and its rank (a lower rank is preferred).
 */
public class OrganizationMembership implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private String username;
    private String organizationCode;
    /**
     * setRoleCodes replaces this list reference without copying it, so the membership and the
     * caller share the list.
     */
    private List<String> roleCodes = new ArrayList<>();
    private Integer rank;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getOrganizationCode() {
        return organizationCode;
    }

    public void setOrganizationCode(String organizationCode) {
        this.organizationCode = organizationCode;
    }

    public List<String> getRoleCodes() {
        return roleCodes;
    }

    public void setRoleCodes(List<String> roleCodes) {
        this.roleCodes = roleCodes;
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    @Override
    public String toString() {
        // String concatenation uses the list's own toString. For example, organization ORG1 with
        // roles A and B prints ORG1[A, B].
        return organizationCode + roleCodes;
    }
}
