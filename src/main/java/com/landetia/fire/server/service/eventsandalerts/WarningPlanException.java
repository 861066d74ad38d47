/*
 * Unchecked exception, built from a message or a message plus cause, thrown when building a plan
 * cannot find a product's time.
 */
package com.landetia.fire.server.service.eventsandalerts;

public class WarningPlanException extends RuntimeException {

    public WarningPlanException(final String message) {
        super(message);
    }

    public WarningPlanException(final String message, final Throwable throwable) {
        super(message, throwable);
    }
}
