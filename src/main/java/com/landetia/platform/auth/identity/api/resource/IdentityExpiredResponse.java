/*
 * Result of an expiry check whose two fields are set only by the two-argument constructor, since
 * there are no setters; the no-argument constructor leaves them false and 0.
 */
package com.landetia.platform.auth.identity.api.resource;

import java.io.Serializable;

/**
 * Whether an identity has expired, and the days left before its password expires.
 */
public class IdentityExpiredResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private boolean expired;
    private int nbDaysBeforeExpiration;

    public IdentityExpiredResponse() {
    }

    public IdentityExpiredResponse(boolean expired, int nbDaysBeforeExpiration) {
        this.expired = expired;
        this.nbDaysBeforeExpiration = nbDaysBeforeExpiration;
    }

    public boolean isExpired() {
        return expired;
    }

    public int getNbDaysBeforeExpiration() {
        return nbDaysBeforeExpiration;
    }
}
