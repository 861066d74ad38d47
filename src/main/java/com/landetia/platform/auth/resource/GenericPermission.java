package com.landetia.platform.auth.resource;

/**
 * Domains and actions of the platform permissions. A permission is written
 * {@code DOMAIN:ACTION[:instance]} from the constant names, e.g. {@code IDENTITY:ADMIN} or
 * {@code ORG_PREFERENCE:READ:$$org}.
 */
public enum GenericPermission {
    // domains
    SYSTEM,
    IDENTITY,
    PROFILE,
    ORGANIZATION,
    ORG_PREFERENCE,
    PREFERENCE,
    ROLE,
    APPLICATION,
    APPLICATION_SUBSCRIPTION,
    APP_DESKTOP,
    VIEW_CONTEXT,
    VIEW_CONTEXT_MAP,
    // actions
    READ,
    ADMIN
}
