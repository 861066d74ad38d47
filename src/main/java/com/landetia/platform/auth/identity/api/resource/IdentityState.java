package com.landetia.platform.auth.identity.api.resource;

/**
 * State of an identity: only an active identity may log in.
 */
public enum IdentityState {
    ACTIVE,
    LOCKED,
    EXPIRED
}
