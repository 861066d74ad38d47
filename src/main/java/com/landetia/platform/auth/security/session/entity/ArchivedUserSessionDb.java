/*
 * JPA entity for the archived_user_session table. It has the same fourteen properties, with the
 * same names and types, as the live session entity, so a by-name property copy fills every column.
 * The id is assigned rather than generated, and the accessors read and write the fields directly.
 */
package com.landetia.platform.auth.security.session.entity;

import java.io.Serializable;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A stopped or expired web session moved out of the session table.
 */
@Entity
@Table(name = "archived_user_session")
public class ArchivedUserSessionDb implements Serializable {

    /**
     * Version for Java serialization of the entity.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Assigned, not generated. A row archived by archiveOldUserSessions keeps the id of the live
     * session it came from, so an id already in the archive would clash.
     */
    @Id
    @Column(name = "id")
    private String id;

    /**
     * When the session started, copied unchanged from the live row.
     */
    @Column(name = "start_timestamp")
    private Date startTimestamp;

    /**
     * A row archived from the live table has either this value set or expired equal to true,
     * because those are the rows findEnded selects.
     */
    @Column(name = "stop_timestamp")
    private Date stopTimestamp;

    /**
     * Together with timeout, this is the pair that isCurrent compares against the clock in
     * milliseconds. The values are kept here unchanged as they were at archive time.
     */
    @Column(name = "last_access_time")
    private Date lastAccessTime;

    /**
     * A nullable Boolean, copied as is, so null stays null.
     */
    @Column(name = "expired")
    private Boolean expired;

    @Column(name = "host")
    private String host;

    /**
     * In milliseconds. Null or negative meant the session never timed out.
     */
    @Column(name = "timeout")
    private Long timeout;

    /**
     * A nullable Boolean. The live code treats null as not authenticated.
     */
    @Column(name = "authenticated")
    private Boolean authenticated;

    /**
     * The user name as stored, with no change of case.
     */
    @Column(name = "user_name")
    private String userName;

    @Column(name = "name_id")
    private String nameId;

    /**
     * A comma-separated list of application names, in the format that UserSessionDao.of splits.
     */
    @Column(name = "application_name")
    private String applicationName;

    /**
     * The organization code that the live session filters compared exactly.
     */
    @Column(name = "primary_organization_code")
    private String primaryOrganizationCode;

    @Column(name = "view_context_code")
    private String viewContextCode;

    /**
     * The session's token value, copied unchanged from the live row.
     */
    @Column(name = "xsrf_token")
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

    public Boolean getExpired() {
        return expired;
    }

    public void setExpired(Boolean expired) {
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

    public Boolean getAuthenticated() {
        return authenticated;
    }

    public void setAuthenticated(Boolean authenticated) {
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
}
