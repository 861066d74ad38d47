/*
 * Maps one row of the authentication_audit table with JPA, each field bound to the column named in
 * its @Column, so the table and column names must match the database. Rows are stored through
 * AuthenticationAuditRepository, whose queries read auditTime.
 */
package com.landetia.platform.auth.security.audit.entity;

import java.io.Serializable;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Stored authentication audit record.
 */
@Entity
@Table(name = "authentication_audit")
public class AuthenticationAuditDb implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The database fills the id through an identity column on insert, so a new entity carries null
     * until it is saved.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Long id;

    /**
     * The outcome is kept as free text; no enum or length limit is enforced here.
     */
    @Column(name = "auth_result")
    private String authResult;

    @Column(name = "session_id")
    private String sessionId;

    @Column(name = "username")
    private String username;

    @Column(name = "application_name")
    private String applicationName;

    @Column(name = "client_host")
    private String clientHost;

    @Column(name = "audit_message")
    private String auditMessage;

    /**
     * Only the class name of an exception is stored, as text.
     */
    @Column(name = "exception_class_name")
    private String exceptionClassName;

    /**
     * Both repository queries sort or filter on this field by its Java name auditTime, so renaming
     * the field breaks them.
     */
    @Column(name = "audit_time")
    private Date auditTime;

    /**
     * code is a plain string column beside the others; nothing here constrains its values.
     */
    @Column(name = "code")
    private String code;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAuthResult() {
        return authResult;
    }

    public void setAuthResult(String authResult) {
        this.authResult = authResult;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getApplicationName() {
        return applicationName;
    }

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    public String getClientHost() {
        return clientHost;
    }

    public void setClientHost(String clientHost) {
        this.clientHost = clientHost;
    }

    public String getAuditMessage() {
        return auditMessage;
    }

    public void setAuditMessage(String auditMessage) {
        this.auditMessage = auditMessage;
    }

    public String getExceptionClassName() {
        return exceptionClassName;
    }

    public void setExceptionClassName(String exceptionClassName) {
        this.exceptionClassName = exceptionClassName;
    }

    public Date getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(Date auditTime) {
        this.auditTime = auditTime;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
