package com.landetia.wx.common.shared;

import com.landetia.jx.core.time.JxDateTime;
import com.landetia.jx.core.time.JxDateTimeBuilder;

/**
 * Helpers over {@link JxDateTime} shared by client (GWT) and server code.
 */
public final class JxDateTimeExtra {
    private static final long MILLIS_PER_MINUTE = 60 * 1000L;

    private JxDateTimeExtra() {
        throw new AssertionError("Utility class");
    }

    /**
     * The date-time is not null.
     */
    public static boolean isDefined(JxDateTime dateTime) {
        return dateTime != null;
    }

    /**
     * Milliseconds from the first to the second (negative when the second is earlier).
     */
    public static long getDifference(JxDateTime from, JxDateTime to) {
        return to.getMillis() - from.getMillis();
    }

    /**
     * The start of the minute the date-time falls in.
     */
    public static JxDateTime truncateToMinute(JxDateTime dateTime) {
        return JxDateTimeBuilder.fromMillis(Math.floorDiv(dateTime.getMillis(), MILLIS_PER_MINUTE) * MILLIS_PER_MINUTE);
    }
}
