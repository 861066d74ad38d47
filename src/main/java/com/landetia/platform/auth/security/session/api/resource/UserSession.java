/*
 * A serializable record of a stored web session, read and written through the session service. Its
 * fields hold the session's times, timeout and host, and for a logged-in session the user,
 * application, organization, view context and XSRF token. Every field is a mutable property with a
 * getter and a setter, and toString prints only identifying and state fields.
 */
package com.landetia.platform.auth.security.session.api.resource;

import java.io.Serializable;
import java.util.Date;

/**
 * A stored web session: its times and host, and who is logged in with it.
 */
public class UserSession implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    /**
     * The Date objects are stored and returned as given, so a caller that changes one also changes
     * the session.
     */
    private Date startTimestamp;
    private Date stopTimestamp;
    private Date lastAccessTime;
    private boolean expired;
    private String host;
    /**
     * Boxed, so an unset timeout is null rather than zero.
     */
    private Long timeout;
    /**
     * A primitive, so it reads false until it is set, as does expired.
     */
    private boolean authenticated;
    private String userName;
    /**
     * The session service can delete sessions by this value as well as by user name.
     */
    private String nameId;
    private String applicationName;
    private String primaryOrganizationCode;
    private String viewContextCode;
    private String xsrfToken;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Date getStartTimestamp() {
        return startTimestamp;
    }

    public void setStartTimestamp(Date startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public Date getStopTimestamp() {
        return stopTimestamp;
    }

    public void setStopTimestamp(Date stopTimestamp) {
        this.stopTimestamp = stopTimestamp;
    }

    public Date getLastAccessTime() {
        return lastAccessTime;
    }

    public void setLastAccessTime(Date lastAccessTime) {
        this.lastAccessTime = lastAccessTime;
    }

    public boolean isExpired() {
        return expired;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public Long getTimeout() {
        return timeout;
    }

    public void setTimeout(Long timeout) {
        this.timeout = timeout;
    }

    public boolean isAuthenticated() {
        return authenticated;
    }

    public void setAuthenticated(boolean authenticated) {
        this.authenticated = authenticated;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNameId() {
        return nameId;
    }

    public void setNameId(String nameId) {
        this.nameId = nameId;
    }

    public String getApplicationName() {
        return applicationName;
    }

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    public String getPrimaryOrganizationCode() {
        return primaryOrganizationCode;
    }

    public void setPrimaryOrganizationCode(String primaryOrganizationCode) {
        this.primaryOrganizationCode = primaryOrganizationCode;
    }

    public String getViewContextCode() {
        return viewContextCode;
    }

    public void setViewContextCode(String viewContextCode) {
        this.viewContextCode = viewContextCode;
    }

    public String getXsrfToken() {
        return xsrfToken;
    }

    public void setXsrfToken(String xsrfToken) {
        this.xsrfToken = xsrfToken;
    }

    @Override
    public String toString() {
        // Leaves out the XSRF token, host, timeout, name id, organization and view context, and
        // every time except stopTimestamp; null fields print as "null".
        return "UserSession{id=" + id + ", userName=" + userName + ", applicationName=" + applicationName
                + ", authenticated=" + authenticated + ", expired=" + expired + ", stopTimestamp=" + stopTimestamp + '}';
    }
}
