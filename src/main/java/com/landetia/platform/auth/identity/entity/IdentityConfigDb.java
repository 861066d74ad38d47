/*
 * Maps the identity_config row that IdentityConfigServiceImpl reads and saves; its columns mirror
 * IdentityConfig field for field, but as nullable wrappers.
 */
package com.landetia.platform.auth.identity.entity;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Stored identity locking and expiry rules (one row).
 */
@Entity
@Table(name = "identity_config")
public class IdentityConfigDb implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * No generated value: the id must be set before saving, and IdentityConfigServiceImpl sets 1
     * when it creates the row.
     */
    @Id
    @Column(name = "id")
    private Long id;

    /**
     * May be null in the table; readIdentityConfig maps null to false through Boolean.TRUE.equals.
     */
    @Column(name = "lock_on_failure")
    private Boolean lockOnFailure;

    /**
     * A null here leaves IdentityConfig's default of 5 when read. Saving always writes a value,
     * since IdentityConfig holds this as an int.
     */
    @Column(name = "lock_on_failure_max_attempts")
    private Integer lockOnFailureMaxAttempts;

    /**
     * A null here reads back as IdentityConfig's default of -1. Because IdentityConfig holds an
     * Integer, saving can write null.
     */
    @Column(name = "lock_time")
    private Integer lockTime;

    /**
     * A null reads back as 0. Saving writes IdentityConfig's int, so after a save this column is
     * never null.
     */
    @Column(name = "password_validity_time")
    private Integer passwordValidityTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Boolean getLockOnFailure() {
        return lockOnFailure;
    }

    public void setLockOnFailure(Boolean lockOnFailure) {
        this.lockOnFailure = lockOnFailure;
    }

    public Integer getLockOnFailureMaxAttempts() {
        return lockOnFailureMaxAttempts;
    }

    public void setLockOnFailureMaxAttempts(Integer lockOnFailureMaxAttempts) {
        this.lockOnFailureMaxAttempts = lockOnFailureMaxAttempts;
    }

    public Integer getLockTime() {
        return lockTime;
    }

    public void setLockTime(Integer lockTime) {
        this.lockTime = lockTime;
    }

    public Integer getPasswordValidityTime() {
        return passwordValidityTime;
    }

    public void setPasswordValidityTime(Integer passwordValidityTime) {
        this.passwordValidityTime = passwordValidityTime;
    }
}
