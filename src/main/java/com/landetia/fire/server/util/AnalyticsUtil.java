/*
 * Gives one shared way to get the SLF4J logger named "analytics"; the throwing private constructor
 * blocks any instance.
 */
package com.landetia.fire.server.util;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class AnalyticsUtil {
    private AnalyticsUtil() {
        throw new AssertionError("Utility class");
    }

    public static Logger getAnalyticsLogger() {
        return LoggerFactory.getLogger("analytics");
    }
}
