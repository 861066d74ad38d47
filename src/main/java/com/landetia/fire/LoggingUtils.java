/*
 * Configures Logback from the file named by the logback.configurationFile system property, then
 * copies the resulting root logger level into the platform logging facade so both start at the
 * same level.
 */
package com.landetia.fire;

import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.joran.JoranConfigurator;
import ch.qos.logback.core.joran.spi.JoranException;
import ch.qos.logback.core.util.StatusPrinter;

import com.landetia.platform.logging.Logger;
import com.landetia.platform.logging.LoggerFactory;
import com.landetia.platform.logging.LoggingLevel;

/**
 * Utils for logging.
 */
final class LoggingUtils {
    private static final Logger LOGGER = LoggerFactory.getLogger(LoggingUtils.class);

    private LoggingUtils() {
        throw new AssertionError("Utility class");
    }

    /**
     * Initialize Logback logger framework.
     */
    static void initialize() {
        LoggerContext context = (LoggerContext) org.slf4j.LoggerFactory.getILoggerFactory();

        try {
            JoranConfigurator configurator = new JoranConfigurator();
            configurator.setContext(context);
            // Resetting after the configurator is attached and before doConfigure drops loggers
            // and appenders set up earlier, so the file's settings replace them instead of being
            // merged in.
            context.reset();
            configurator.doConfigure(System.getProperty("logback.configurationFile"));
        } catch (JoranException je) {
            // A bad configuration is only logged, so the method goes on: the status printer below
            // reports the problem and the level sync still runs.
            LOGGER.error("Logging configuration failed", je);
        }

        StatusPrinter.printInCaseOfErrorsOrWarnings(context);

        //set initial log level
        LoggingLevel rootLogLevel = LoggingLevel.valueOf(context.getLogger("root").getLevel().levelStr.toUpperCase());
        // The level string is upper-cased, e.g. "debug" to "DEBUG", so it matches a LoggingLevel
        // constant name for valueOf, and is then pushed to the facade's ROOT logger.
        LoggerFactory.getLogger("ROOT").setLogLevel(rootLogLevel);
    }
}
