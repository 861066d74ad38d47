/*
 * Writes client-reported error messages to the error log, tagged with the name of the current
 * session user; logErrors simply calls logError once per message.
 */
package com.landetia.fire.server.service;

import com.codahale.metrics.annotation.Timed;
import com.landetia.fire.shared.exception.ClientLicenseException;
import com.landetia.fire.shared.exception.UserDoesNotExistException;

import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.StringEscapeUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service("loggingService")
public class LoggingServiceImpl implements LoggingService {

    /** The logger. */
    private static final Logger LOGGER = LoggerFactory.getLogger(LoggingServiceImpl.class);

    @Inject
    private UserLoginService userLoginService;

    @Override
    public void logErrors(List<String> messages) {
        for (String message : messages) {
            logError(message);
        }
    }

    @Override
    @Timed
    public void logError(String message) {
        String username;
        try {
            username = userLoginService.getSessionUserData().getUsername();
        } catch (UserDoesNotExistException | ClientLicenseException e) {
            // A failed session lookup becomes an unchecked exception, and the message is then
            // never logged.
            throw new RuntimeException("Error getting user session.",e);
        }
        // escapeJava turns control characters such as a newline into backslash sequences, so each
        // message stays on a single log line.
        LOGGER.error("User '" + username + "' had error: " + StringEscapeUtils.escapeJava(message));
    }

}
