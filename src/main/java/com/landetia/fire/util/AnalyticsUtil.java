package com.landetia.fire.util;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Utility class for analytics needs.
 */
public final class AnalyticsUtil {

  private AnalyticsUtil() {

    throw new AssertionError("Utility class");
  }

  /**
   * @return the logger used for analytics
   */
  public static Logger getAnalyticsLogger() {

    // Uses a fixed logger name rather than the class name, so logging configuration can route
    // analytics output separately.
    return LoggerFactory.getLogger("analytics");
  }
}
