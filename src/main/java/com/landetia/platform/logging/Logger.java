package com.landetia.platform.logging;

import java.util.logging.Level;

/**
 * Platform logger: an SLF4J-style facade. Messages take {@code {}} placeholders; a throwable given
 * as the last argument is logged with its stack trace.
 */
public class Logger {
    private static final String ROOT = "ROOT";

    private final String name;
    private final org.slf4j.Logger delegate;

    Logger(String name) {
        this.name = name;
        this.delegate = org.slf4j.LoggerFactory.getLogger(name.isEmpty() ? ROOT : name);
    }

    public String getName() {
        return name;
    }

    public boolean isTraceEnabled() {
        return delegate.isTraceEnabled();
    }

    public boolean isDebugEnabled() {
        return delegate.isDebugEnabled();
    }

    public boolean isInfoEnabled() {
        return delegate.isInfoEnabled();
    }

    public boolean isWarnEnabled() {
        return delegate.isWarnEnabled();
    }

    public boolean isErrorEnabled() {
        return delegate.isErrorEnabled();
    }

    public void trace(String message, Object... args) {
        delegate.trace(message, args);
    }

    public void debug(String message, Object... args) {
        delegate.debug(message, args);
    }

    public void info(String message, Object... args) {
        delegate.info(message, args);
    }

    public void warn(String message, Object... args) {
        delegate.warn(message, args);
    }

    public void error(String message, Object... args) {
        delegate.error(message, args);
    }

    /**
     * Sets the level of this logger. The name "ROOT" (any case) and the empty name stand for the
     * root logger. The level is set on the java.util.logging logger of the same name (records
     * bridged to SLF4J pass that level first) and, when Logback is the SLF4J backend, on the
     * Logback logger; the empty name (java.util.logging's root) only touches java.util.logging.
     */
    public void setLogLevel(LoggingLevel level) {
        boolean root = name.isEmpty() || ROOT.equalsIgnoreCase(name);
        java.util.logging.Logger.getLogger(root ? "" : name).setLevel(toJulLevel(level));
        if (!name.isEmpty() && delegate instanceof ch.qos.logback.classic.Logger) {
            ((ch.qos.logback.classic.Logger) delegate).setLevel(ch.qos.logback.classic.Level.toLevel(level.name()));
        }
    }

    private static Level toJulLevel(LoggingLevel level) {
        switch (level) {
            case TRACE:
                return Level.FINEST;
            case DEBUG:
                return Level.FINE;
            case INFO:
                return Level.INFO;
            case WARN:
                return Level.WARNING;
            case ERROR:
                return Level.SEVERE;
            default:
                return Level.OFF;
        }
    }
}
