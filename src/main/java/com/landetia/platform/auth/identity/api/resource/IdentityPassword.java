/*
 * Holds one stored password of an identity as a hash and its salt, plus the time it was set.
 * Unlike Identity, it carries no plain password.
 */
package com.landetia.platform.auth.identity.api.resource;

import java.io.Serializable;
import java.util.Date;

/**
 * A stored password of an identity: its hash, salt and when it was set.
 */
public class IdentityPassword implements Serializable {

    private static final long serialVersionUID = 1L;

    private String password;
    private String salt;
    /**
     * Date is mutable and the getter returns the same instance, so a caller who changes it changes
     * this object.
     */
    private Date updated;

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
}
