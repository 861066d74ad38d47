/*
 * Holds one authentication event as a serializable record of who authenticated, against which
 * application, from which host, with what result, code and message. The Date and Map fields are
 * copied whenever they are set or read, so no caller can change the stored time or custom data
 * through a shared reference. equals and hashCode cover all eleven fields, while toString leaves
 * out the session ID.
 */
package com.landetia.platform.auth.security.audit.api.resource;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class AuthenticationAudit implements Serializable {

  /**
   * Pinning the UID keeps serialized forms readable after class changes that would otherwise alter
   * the UID the JVM computes.
   */
  private static final long serialVersionUID = 6074735285370806489L;

  /**
   * Stays null on audits built by the factory; it gets a value when the audit is copied back from
   * a stored row.
   */
  private Long id;

  /**
   * Outcome of authentication
   */
  private String authResult;

  /**
   * Session ID
   */
  private String sessionId;

  /**
   * Username
   */
  private String username;

  /**
   * Application authenticated against
   */
  private String applicationName;

  /**
   * Host which initiated authentication request
   */
  private String clientHost;

  /**
   * Possibly additional audit message, eg. exception localized message
   */
  private String auditMessage;

  /**
   * Exception class name if authentication failed
   */
  private String exceptionClassName;

  /**
   * Audit time normally when audit was created, so
   * when this is being saved
   */
  private Date auditTime = new Date();

  /**
   * Code to inform about event
   */
  private String code;

  /**
   * Possibility to add some customised data to auth audit
   */
  private Map<String, String> customData = new HashMap<>();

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

  /**
   * Returns a copy, so calling setTime on the result does not move the stored audit time.
   */
  public Date getAuditTime() {
    return new Date(auditTime.getTime());
  }

  /**
   * Stores a copy of the argument; passing null throws NullPointerException because getTime is
   * called on it.
   */
  public void setAuditTime(Date auditTime) {
    this.auditTime = new Date(auditTime.getTime());
  }

  public String getCode() {
    return code;
  }

  public void setCode(String code) {
    this.code = code;
  }

  /**
   * Returns a fresh HashMap, so putting entries into the result never changes this audit; add
   * entries by building a map and passing it to setCustomData.
   */
  public Map<String, String> getCustomData() {
    return new HashMap<>(customData);
  }

  /**
   * Copies the entries into a new HashMap; a null argument throws NullPointerException from the
   * HashMap copy constructor.
   */
  public void setCustomData(Map<String, String> customData) {
    this.customData = new HashMap<>(customData);
  }

  @Override
  public String toString() {
    // sessionId is not printed, so log lines built from this string carry no session ID;
    // customData prints through the map's own toString.
    return "AuthenticationAudit{" +
        "id=" + id +
        ", authResult=" + authResult +
        ", username='" + username + '\'' +
        ", applicationName='" + applicationName + '\'' +
        ", clientHost='" + clientHost + '\'' +
        ", auditMessage='" + auditMessage + '\'' +
        ", exceptionClassName='" + exceptionClassName + '\'' +
        ", auditTime=" + auditTime +
        '\'' +
        ", code=" + code +
        ", customData=" + customData +
        '}';
  }

  /**
   * Requires the exact same class, so a subclass instance never equals a plain one; Date fields
   * match when their millisecond values are equal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AuthenticationAudit that = (AuthenticationAudit) o;
    return Objects.equals(auditTime, that.auditTime) &&
        Objects.equals(auditMessage, that.auditMessage) &&
        Objects.equals(authResult, that.authResult) &&
        Objects.equals(clientHost, that.clientHost) &&
        Objects.equals(id, that.id) &&
        Objects.equals(username, that.username) &&
        Objects.equals(applicationName, that.applicationName) &&
        Objects.equals(exceptionClassName, that.exceptionClassName) &&
        Objects.equals(sessionId, that.sessionId) &&
        Objects.equals(code, that.code) &&
        Objects.equals(customData, that.customData);
  }

  @Override
  public int hashCode() {
    // Uses the same eleven fields as equals, so equal audits hash alike; because every field has a
    // setter, the hash changes after mutation, so an audit must not be altered while it is a key
    // in a hash-based collection.
    return Objects.hash(auditTime, auditMessage, authResult, clientHost, id, username, applicationName, exceptionClassName, sessionId, code, customData);
  }
}
