package com.landetia.fire.server.service;

import java.util.List;

/**
 * Logs error messages tagged with the current session user.
 */
public interface LoggingService {
    /** Log a list of error messages.
     * @param messages    Error messages to log
     */
    void logErrors(List<String> messages);

    /** 
     * Log a single error message.
     * @param message    Error message to log
     */
    void logError(String message);
}
