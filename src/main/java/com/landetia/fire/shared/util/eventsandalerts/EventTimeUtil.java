package com.landetia.fire.shared.util.eventsandalerts;

import com.landetia.fire.shared.dto.DateTime;

/**
 * Contains methods for generating event start and end times.
 */
public final class EventTimeUtil {

  private EventTimeUtil() {

    throw new AssertionError("It's a utility class for crying out loud!");
  }

  /**
   * Gets start of an event given a single timestamp.
   *
   * @param time The timestamp of the event.
   * @return First valid moment corresponding to the event.
   */
  public static DateTime getStart(final DateTime time) {

    // Together with getEnd this gives a one-second window centred on the timestamp: 12:00:00.000
    // becomes 11:59:59.500 to 12:00:00.500.
    return time.minusMillis(500L);
  }

  /**
   * Gets end of an event given a single timestamp.
   *
   * @param time The timestamp of the event.
   * @return Last valid moment corresponding to the event.
   */
  public static DateTime getEnd(final DateTime time) {

    return time.plusMillis(500L);
  }
}
