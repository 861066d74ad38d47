package com.landetia.platform.logging;

/**
 * Creates platform {@link Logger}s. Loggers write through SLF4J.
 */
public final class LoggerFactory {
    private LoggerFactory() {
        throw new AssertionError("Utility class");
    }

    public static Logger getLogger(Class<?> clazz) {
        return new Logger(clazz.getName());
    }

    public static Logger getLogger(String name) {
        return new Logger(name);
    }
}
