/*
 * Maps one row of identity_password: a hash and salt set for an identity at a given time, linked
 * through a plain identityId column rather than a JPA relation. Its natural order puts the newest
 * first, which gives findByIdentityId its SortedSet order.
 */
package com.landetia.platform.auth.identity.entity;

import java.io.Serializable;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A password set for an identity; the newest comes first.
 */
@Entity
@Table(name = "identity_password")
public class IdentityPasswordDb implements Serializable, Comparable<IdentityPasswordDb> {

    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Long id;

    @Column(name = "identity_id")
    private Long identityId;

    @Column(name = "password")
    private String password;

    @Column(name = "salt")
    private String salt;

    @Column(name = "updated")
    private Date updated;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getIdentityId() {
        return identityId;
    }

    public void setIdentityId(Long identityId) {
        this.identityId = identityId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSalt() {
        return salt;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    public Date getUpdated() {
        return updated;
    }

    public void setUpdated(Date updated) {
        this.updated = updated;
    }

    /**
     * Both rows need a non-null updated and id, or this throws NullPointerException.
     */
    @Override
    public int compareTo(IdentityPasswordDb other) {
        // Comparing other to this, rather than this to other, reverses the order. If this was
        // updated on day 2 and other on day 1, the result is negative, so this row sorts first.
        int byDate = other.updated.compareTo(updated);
        // Equal times fall back to the id, also descending. Two passwords saved at the same moment
        // then stay distinct in a SortedSet instead of one replacing the other.
        return byDate != 0 ? byDate : other.id.compareTo(id);
    }
}
