/*
 * Holds one user's session state: identity and login facts set at construction, the organization,
 * application and view context in use, and mutable sets of roles and permissions plus a preference
 * map. Callers replace these collections whole through the setters, or edit them in place through
 * addPermission and the preference methods. Permission checks run isPermitted over the held set,
 * testing each held entry with implies and its helper containsAll. isPermittedForApplication and
 * isPermittedForOrganization first build the wanted permission by appending the current
 * application or organization code, so those codes must be set before either is called.
 */
package com.landetia.platform.auth.resource;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * What the session knows of its user: who it is, the organization, application and view context in
 * use, the roles and permissions held there, and the user's preferences. Shared with the client.
 */
public class SessionUserData implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Preference holding the view context last chosen in an organization. */
    public static final String VIEW_CONTEXT_PREFERENCE_PREFIX = "VIEW_CONTEXT";

    private String username;
    private String nameId;
    private String sessionId;
    private String hostName;
    /**
     * loginTime has no setter, so only the four-argument constructor gives it a value; the
     * no-argument constructor leaves it 0.
     */
    private long loginTime;
    private boolean authenticated;
    private String xsrfToken;
    private String applicationCode;
    private String organizationCode;
    private String viewContextCode;
    /**
     * The initial LinkedHashMap keeps organizations in insertion order; a map passed to the setter
     * replaces it as is.
     */
    private Map<String, List<String>> availableViewContextCodes = new LinkedHashMap<>();
    private Set<String> roles = new HashSet<>();
    private Set<String> permissions = new HashSet<>();
    private Map<String, String> preferences = new HashMap<>();

    public SessionUserData() {
    }

    public SessionUserData(String username, long loginTime, String sessionId, String hostName) {
        this.username = username;
        this.loginTime = loginTime;
        this.sessionId = sessionId;
        this.hostName = hostName;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNameId() {
        return nameId;
    }

    public void setNameId(String nameId) {
        this.nameId = nameId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public long getLoginTime() {
        return loginTime;
    }

    public boolean isAuthenticated() {
        return authenticated;
    }

    public void setAuthenticated(boolean authenticated) {
        this.authenticated = authenticated;
    }

    public String getXsrfToken() {
        return xsrfToken;
    }

    public void setXsrfToken(String xsrfToken) {
        this.xsrfToken = xsrfToken;
    }

    public String getApplicationCode() {
        return applicationCode;
    }

    public void setApplicationCode(String applicationCode) {
        this.applicationCode = applicationCode;
    }

    public String getOrganizationCode() {
        return organizationCode;
    }

    public void setOrganizationCode(String organizationCode) {
        this.organizationCode = organizationCode;
    }

    public String getViewContextCode() {
        return viewContextCode;
    }

    public void setViewContextCode(String viewContextCode) {
        this.viewContextCode = viewContextCode;
    }

    /**
     * @return the view context codes the user may use, by organization code
     */
    public Map<String, List<String>> getAvailableViewContextCodes() {
        return availableViewContextCodes;
    }

    public void setAvailableViewContextCodes(Map<String, List<String>> availableViewContextCodes) {
        this.availableViewContextCodes = availableViewContextCodes;
    }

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

    /**
     * Adds to whatever set is current, so after setPermissions it edits the very set the caller
     * passed in.
     */
    public void addPermission(String permission) {
        permissions.add(permission);
    }

    public Map<String, String> getPreferences() {
        return preferences;
    }

    public void setPreferences(Map<String, String> preferences) {
        this.preferences = preferences;
    }

    public String getPreference(String code) {
        return preferences.get(code);
    }

    public void addOrUpdatePreference(String code, String value) {
        preferences.put(code, value);
    }

    public void removePreference(String code) {
        preferences.remove(code);
    }

    /**
     * Reads the "LOCALE" preference and returns null when that preference is absent; getTimeZone
     * reads "TIME_ZONE" the same way.
     */
    public String getLocale() {
        return preferences.get("LOCALE");
    }

    public String getTimeZone() {
        return preferences.get("TIME_ZONE");
    }

    /**
     * @return the preference code under which the view context chosen in the current organization is kept
     */
    public String getViewContextPreferenceKey() {
        // Built from the current organizationCode, so the key changes when the organization
        // changes; with no organization set, the key ends in the text "null".
        return VIEW_CONTEXT_PREFERENCE_PREFIX + AppAuthConst.SEPARATOR + AppAuthConst.ORGANIZATION_PREFIX + organizationCode;
    }

    /**
     * Whether a held permission implies the given one. Permissions are {@code part:part:...}, each part
     * a comma separated list or {@code *}; a shorter held permission implies all longer ones. Letters
     * are compared ignoring case.
     */
    public boolean isPermitted(String permission) {
        // A null permission is refused at once, before implies, which would fail on it.
        if (permission == null) {
            return false;
        }
        // Grants on the first held permission that implies the wanted one; an empty set grants
        // nothing.
        for (String held : permissions) {
            if (implies(held, permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether the permission made of the parts, for the current application, is held.
     */
    public boolean isPermittedForApplication(String... parts) {
        // Each part is followed by the separator, and the current application goes last. Parts
        // IDENTITY and READ give IDENTITY, separator, READ, separator, APPLICATION_PREFIX and the
        // application code, in that order; with no parts, only the prefixed code is checked.
        StringBuilder permission = new StringBuilder();
        for (String part : parts) {
            permission.append(part).append(AppAuthConst.SEPARATOR);
        }
        permission.append(AppAuthConst.APPLICATION_PREFIX).append(applicationCode);
        return isPermitted(permission.toString());
    }

    /**
     * Whether the permission made of the parts, in the current organization, is held.
     */
    public boolean isPermittedForOrganization(String... parts) {
        // Built like the application permission, but it ends in ORGANIZATION_PREFIX and the
        // current organization code.
        StringBuilder permission = new StringBuilder();
        for (String part : parts) {
            permission.append(part).append(AppAuthConst.SEPARATOR);
        }
        permission.append(AppAuthConst.ORGANIZATION_PREFIX).append(organizationCode);
        return isPermitted(permission.toString());
    }

    /**
     * Compares part by part after lowercasing both sides and splitting on the separator, which
     * String.split reads as a regular expression. Held IDENTITY against wanted IDENTITY:ADMIN:
     * part 0 matches and part 1 lies past the held parts, so the result is true. Held
     * IDENTITY:READ,ADMIN against IDENTITY:ADMIN: ADMIN is in the held list, so true. Held
     * IDENTITY:ADMIN:X against IDENTITY:ADMIN: the extra held part X is not the wildcard, so
     * false.
     */
    static boolean implies(String held, String wanted) {
        String[] heldParts = held.toLowerCase().split(AppAuthConst.SEPARATOR);
        String[] wantedParts = wanted.toLowerCase().split(AppAuthConst.SEPARATOR);
        for (int i = 0; i < wantedParts.length; i++) {
            if (i >= heldParts.length) {
                return true;
            }
            // A held wildcard part matches any wanted part; otherwise every comma token wanted
            // must appear among the held tokens.
            if (!heldParts[i].equals(AppAuthConst.WILDCARD) && !containsAll(heldParts[i], wantedParts[i])) {
                return false;
            }
        }
        // Runs only when the held permission is longer than the wanted one; each extra held part
        // must be the wildcard, so IDENTITY:ADMIN:* still implies IDENTITY:ADMIN.
        for (int i = wantedParts.length; i < heldParts.length; i++) {
            if (!heldParts[i].equals(AppAuthConst.WILDCARD)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Tokens are trimmed on both sides, so "read, admin" and "read,admin" hold the same tokens;
     * duplicates collapse in the set.
     */
    private static boolean containsAll(String heldPart, String wantedPart) {
        Set<String> held = new HashSet<>();
        for (String token : heldPart.split(",")) {
            held.add(token.trim());
        }
        for (String token : wantedPart.split(",")) {
            if (!held.contains(token.trim())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public String toString() {
        return "SessionUserData{username=" + username + ", sessionId=" + sessionId + ", applicationCode=" + applicationCode
                + ", organizationCode=" + organizationCode + ", viewContextCode=" + viewContextCode + ", authenticated="
                + authenticated + ", roles=" + roles + '}';
    }
}
