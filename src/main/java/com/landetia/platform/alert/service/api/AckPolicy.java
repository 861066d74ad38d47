package com.landetia.platform.alert.service.api;

/**
 * Whether an alert must, may or need not be acknowledged.
 */
public enum AckPolicy {
    REQUIRED, OPTIONAL, NOT_REQUIRED
}
