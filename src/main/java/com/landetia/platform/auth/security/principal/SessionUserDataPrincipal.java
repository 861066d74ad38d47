package com.landetia.platform.auth.security.principal;

import com.landetia.platform.auth.resource.AuthorizationData;
import com.landetia.platform.auth.resource.SessionUserData;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Shiro principal of a logged in user: its {@link SessionUserData} and the authorizations it holds in
 * each of its organizations. The first authorization is in use until another organization is chosen.
 */
public class SessionUserDataPrincipal implements Serializable {

    private static final long serialVersionUID = 1L;

    private final SessionUserData sessionUserData;
    private final List<AuthorizationData> authorizations = new ArrayList<>();
    /** Preferences set in this session, kept when another organization is chosen. */
    private final Map<String, String> sessionPreferences = new HashMap<>();
    private String realmIssuer;
    private boolean dirty;

    public SessionUserDataPrincipal(String username, long loginTime, String sessionId, String host) {
        this.sessionUserData = new SessionUserData(username, loginTime, sessionId, host);
    }

    public SessionUserData getSessionUserData() {
        return sessionUserData;
    }

    public String getUsername() {
        return sessionUserData.getUsername();
    }

    public String getRealmIssuer() {
        return realmIssuer;
    }

    public void setRealmIssuer(String realmIssuer) {
        this.realmIssuer = realmIssuer;
    }

    /**
     * @return whether the roles or permissions changed since the realm last read them
     */
    public boolean isDirty() {
        return dirty;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    /**
     * Keeps the authorizations of the user and puts the first in use.
     */
    public synchronized void assignAuthorizations(List<AuthorizationData> authorizationData) {
        authorizations.clear();
        Map<String, List<String>> viewContextCodes = new LinkedHashMap<>();
        if (authorizationData != null) {
            authorizations.addAll(authorizationData);
            for (AuthorizationData authorization : authorizationData) {
                if (authorization.getOrganization() != null) {
                    viewContextCodes.put(authorization.getOrganization().getCode(), new ArrayList<>(authorization.getViewContextCodes()));
                }
            }
        }
        sessionUserData.setAvailableViewContextCodes(viewContextCodes);
        if (!authorizations.isEmpty()) {
            apply(authorizations.get(0), null);
        }
    }

    /**
     * Puts in use the authorization held in the organization, and the view context (the one last
     * chosen there, or its first, when {@code viewContextCode} is {@code null}).
     *
     * @return {@code false} when the user holds no authorization there or may not use the view context
     */
    public synchronized Boolean setCurrentViewContext(String organizationCode, String viewContextCode) {
        for (AuthorizationData authorization : authorizations) {
            if (authorization.getOrganization() != null && authorization.getOrganization().getCode().equals(organizationCode)) {
                if (viewContextCode != null && !authorization.getViewContextCodes().contains(viewContextCode)) {
                    return false;
                }
                apply(authorization, viewContextCode);
                return true;
            }
        }
        return false;
    }

    private void apply(AuthorizationData authorization, String viewContextCode) {
        sessionUserData.setOrganizationCode(authorization.getOrganization() != null ? authorization.getOrganization().getCode() : null);
        sessionUserData.setApplicationCode(authorization.getApplicationSubscription() != null
                ? authorization.getApplicationSubscription().getApplicationCode() : null);
        sessionUserData.setRoles(new HashSet<>(authorization.getRoles()));
        sessionUserData.setPermissions(new HashSet<>(authorization.getPermissions()));
        Map<String, String> preferences = new HashMap<>(authorization.getPreferences());
        preferences.putAll(sessionPreferences);
        sessionUserData.setPreferences(preferences);
        String viewContext = viewContextCode;
        if (viewContext == null) {
            String preferred = preferences.get(sessionUserData.getViewContextPreferenceKey());
            List<String> codes = authorization.getViewContextCodes();
            viewContext = preferred != null && codes.contains(preferred) ? preferred : (codes.isEmpty() ? null : codes.get(0));
        }
        sessionUserData.setViewContextCode(viewContext);
        dirty = true;
    }

    public synchronized void addOrUpdatePreference(String code, String value) {
        sessionPreferences.put(code, value);
        sessionUserData.addOrUpdatePreference(code, value);
    }

    public synchronized void removePreference(String code) {
        sessionPreferences.remove(code);
        sessionUserData.removePreference(code);
    }

    @Override
    public String toString() {
        return sessionUserData.getUsername();
    }
}
