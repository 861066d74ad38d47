package com.landetia.platform.alert.service.api;

/**
 * The change an alert log entry records: switched on, switched off or acknowledged.
 */
public enum AlertStateChange {
    ON, OFF, ACK
}
