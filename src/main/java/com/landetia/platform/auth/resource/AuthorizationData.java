/*
 * Collects, for one user in one organization and application, the subscription and organization
 * records along with sets of role and permission names, string preferences and an ordered list of
 * view context codes. The collections start empty rather than null, so callers can add to them
 * directly; the setters replace them with whatever is passed, including null.
 */
package com.landetia.platform.auth.resource;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * What a user may do in one organization for one application: roles, permissions, preferences and view contexts.
 */
public class AuthorizationData implements Serializable {

    private static final long serialVersionUID = 1L;

    private ApplicationSubscription applicationSubscription;
    private Organization organization;
    /**
     * A HashSet, so a repeated role name is kept once and no order is kept; permissions behaves
     * the same way.
     */
    private Set<String> roles = new HashSet<>();
    private Set<String> permissions = new HashSet<>();
    private Map<String, String> preferences = new HashMap<>();
    /**
     * A List, unlike roles and permissions, so it keeps insertion order and allows repeats.
     */
    private List<String> viewContextCodes = new ArrayList<>();

    public ApplicationSubscription getApplicationSubscription() {
        return applicationSubscription;
    }

    public void setApplicationSubscription(ApplicationSubscription applicationSubscription) {
        this.applicationSubscription = applicationSubscription;
    }

    public Organization getOrganization() {
        return organization;
    }

    public void setOrganization(Organization organization) {
        this.organization = organization;
    }

    /**
     * Returns the live set rather than a copy, so changes made through it alter this object.
     */
    public Set<String> getRoles() {
        return roles;
    }

    public void setRoles(Set<String> roles) {
        this.roles = roles;
    }

    public Set<String> getPermissions() {
        return permissions;
    }

    public void setPermissions(Set<String> permissions) {
        this.permissions = permissions;
    }

    public Map<String, String> getPreferences() {
        return preferences;
    }

    public void setPreferences(Map<String, String> preferences) {
        this.preferences = preferences;
    }

    public List<String> getViewContextCodes() {
        return viewContextCodes;
    }

    public void setViewContextCodes(List<String> viewContextCodes) {
        this.viewContextCodes = viewContextCodes;
    }
}
