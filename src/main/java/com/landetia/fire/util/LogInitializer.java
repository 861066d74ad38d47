package com.landetia.fire.util;

import com.landetia.platform.logging.LoggerFactory;
import com.landetia.platform.logging.LoggingLevel;

import org.slf4j.bridge.SLF4JBridgeHandler;

public final class LogInitializer {
    private LogInitializer() {
        throw new AssertionError("Utility");
    }

    /**
     * Initializes the logger.
     *
     * Sets the log level based on the system property <i>log.level</i> level:
     * <ul>
     *    <li><i>NONE</i> - default, don't change the logging level</li>
     *   <li><i>ERROR</i></li>
     *   <li><i>WARN</i></li>
     *   <li><i>DEBUG</i></li>
     *   <li><i>INFO</i></li>
     * </ul>
     * <p>
     * Should be run once at startup.
     */
    public static Object initialize() {
        // The bridge is installed before the requested level is applied. This method always
        // returns null.
        installJavaUtilLoggingBridge();

        final String logLevel = System.getProperty("log.level");

        setLoggingLevel(logLevel);

        return null;
    }

    public static void installJavaUtilLoggingBridge() {
        // Install SLF4J bridge handler
        SLF4JBridgeHandler.removeHandlersForRootLogger();
        // Removing the existing root java.util.logging handlers before installing the bridge keeps
        // a record from being written both by those handlers and through SLF4J.
        SLF4JBridgeHandler.install();


        // Enable trace log level
        LoggerFactory.getLogger("").setLogLevel(LoggingLevel.TRACE);
    }

    /**
     * Matching is case-sensitive. Null, "NONE", "info" or any other value leaves the level
     * unchanged.
     */
    private static void setLoggingLevel(final String logLevel) {
        if (logLevel == null) {
            return;
        }

        switch (logLevel) {
            case "INFO":
                setLoggingLevel(LoggingLevel.INFO); break;
            case "DEBUG":
                setLoggingLevel(LoggingLevel.DEBUG); break;
            case "WARN":
                setLoggingLevel(LoggingLevel.WARN); break;
            case "ERROR":
                setLoggingLevel(LoggingLevel.ERROR); break;
            // Logging level set to NONE, do nothing.
        }
    }

    private static void setLoggingLevel(LoggingLevel level) {
        LoggerFactory.getLogger("ROOT").setLogLevel(level);
    }
}
