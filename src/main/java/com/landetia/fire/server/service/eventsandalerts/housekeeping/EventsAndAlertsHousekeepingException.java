package com.landetia.fire.server.service.eventsandalerts.housekeeping;

/**
 * Exception thrown by {@link EventsAndAlertsHousekeepingImpl} when events and alerts housekeeping fails for some reason.
 */
public class EventsAndAlertsHousekeepingException extends RuntimeException {

    /**
     * Constructs a new exception with the given error {@code message}.
     *
     * @param message Error message of the exception.
     */
    public EventsAndAlertsHousekeepingException(String message) {
        // Unchecked, so the scheduled clean() can throw it without declaring it.
        super(message);
    }

    /**
     * Constructs a new exception with the given error {@code message} and {@code cause}.
     *
     * @param message Error message of the exception.
     * @param cause   Cause for the exception.
     */
    public EventsAndAlertsHousekeepingException(String message, Throwable cause) {
        // Keeps the cause, so its stack trace is reported together with this message.
        super(message, cause);
    }
}
