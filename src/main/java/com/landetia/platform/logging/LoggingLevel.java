package com.landetia.platform.logging;

/**
 * Logging levels of the platform logging facade, from the most to the least verbose.
 */
public enum LoggingLevel {
    TRACE, DEBUG, INFO, WARN, ERROR, OFF
}
