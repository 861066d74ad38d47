/*
 * Carries the identity locking and expiry rules as a plain serializable value. Its defaults apply
 * whenever nothing is stored: failure locking off, five attempts, a lock time of -1 and a password
 * validity of zero.
 */
package com.landetia.platform.auth.identity.api.resource;

import java.io.Serializable;

/**
 * Locking and expiry rules of identities. A lock time below zero locks until unlocked; a password validity of zero never expires.
 */
public class IdentityConfig implements Serializable {

    private static final long serialVersionUID = 1L;

    private boolean lockOnFailure;
    private int lockOnFailureMaxAttempts = 5;
    /**
     * Boxed, so setLockTime can store null. The default of -1 is below zero, which the class
     * comment reads as locked until unlocked.
     */
    private Integer lockTime = -1;
    private int passwordValidityTime;

    public boolean isLockOnFailure() {
        return lockOnFailure;
    }

    public void setLockOnFailure(boolean lockOnFailure) {
        this.lockOnFailure = lockOnFailure;
    }

    public int getLockOnFailureMaxAttempts() {
        return lockOnFailureMaxAttempts;
    }

    public void setLockOnFailureMaxAttempts(int lockOnFailureMaxAttempts) {
        this.lockOnFailureMaxAttempts = lockOnFailureMaxAttempts;
    }

    public Integer getLockTime() {
        return lockTime;
    }

    public void setLockTime(Integer lockTime) {
        this.lockTime = lockTime;
    }

    public int getPasswordValidityTime() {
        return passwordValidityTime;
    }

    public void setPasswordValidityTime(int passwordValidityTime) {
        this.passwordValidityTime = passwordValidityTime;
    }
}
