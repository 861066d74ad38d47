/*
 * Unchecked exception that the protected area warning DAO throws for null ids, incomplete
 * invalidation data and rows without a creation time.
 */
package com.landetia.fire.server.service.eventsandalerts;

public class WarningConfigException extends RuntimeException {

    public WarningConfigException(String message) {
        super(message);
    }

    public WarningConfigException(String message, Throwable throwable) {
        super(message, throwable);
    }
}
