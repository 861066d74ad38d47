/*
 * Unchecked exception, built from a message or a message plus cause, that planToData throws when a
 * plan's raster data cannot be loaded.
 */
package com.landetia.fire.server.service.eventsandalerts;

public class WarningPlanDataException extends RuntimeException {

    public WarningPlanDataException(final String message) {
        super(message);
    }

    public WarningPlanDataException(final String message, final Throwable throwable) {
        super(message, throwable);
    }
}
