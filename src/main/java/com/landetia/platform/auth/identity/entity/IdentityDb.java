/*
 * Maps a row of the identity table: an identity's email and state, plus the count and time of its
 * failed logins. The database generates the id on insert.
 */
package com.landetia.platform.auth.identity.entity;

import com.landetia.platform.auth.identity.api.resource.IdentityState;
import java.io.Serializable;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Stored identity.
 */
@Entity
@Table(name = "identity")
public class IdentityDb implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * IDENTITY generation leaves the id null on a new instance until the row is inserted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Long id;

    /**
     * Stored as given. IdentityRepository.findByEmailIgnoreCase matches it regardless of case,
     * while findByEmailIn compares exactly.
     */
    @Column(name = "email")
    private String email;

    /**
     * EnumType.STRING stores the constant name, such as LOCKED. Renaming an IdentityState constant
     * therefore breaks existing rows, while reordering the constants does not.
     */
    @Column(name = "state")
    @Enumerated(EnumType.STRING)
    private IdentityState state;

    /**
     * A wrapper type, so a row may hold null here as well as a count.
     */
    @Column(name = "failed_login_attempts")
    private Integer failedLoginAttempts;

    @Column(name = "failed_login_date")
    private Date failedLoginDate;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public IdentityState getState() {
        return state;
    }

    public void setState(IdentityState state) {
        this.state = state;
    }

    public Integer getFailedLoginAttempts() {
        return failedLoginAttempts;
    }

    public void setFailedLoginAttempts(Integer failedLoginAttempts) {
        this.failedLoginAttempts = failedLoginAttempts;
    }

    public Date getFailedLoginDate() {
        return failedLoginDate;
    }

    public void setFailedLoginDate(Date failedLoginDate) {
        this.failedLoginDate = failedLoginDate;
    }
}
