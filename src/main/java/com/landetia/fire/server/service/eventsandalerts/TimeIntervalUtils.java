/*
 * Converts time intervals between "hours:minutes:seconds" text, the TimeInterval value type and a
 * total count of seconds, allowing hours 0 to 99 and minutes and seconds 0 to 59.
 */
package com.landetia.fire.server.service.eventsandalerts;

import com.landetia.fire.shared.dto.eventsandalerts.ImmutableTimeInterval;
import com.landetia.fire.shared.dto.eventsandalerts.TimeInterval;

public class TimeIntervalUtils {
    
    private TimeIntervalUtils() {
        // Throwing here stops instantiation even through reflection.
        throw new AssertionError("Utility class");
    }
    
    public static TimeInterval timeIntervalFromString(String string) {
        // A trimmed length of 5 to 8 covers "1:2:3" up to "99:59:59"; null and anything outside
        // that range are rejected before splitting.
        if (string == null || string.trim().length() < 5 || string.trim().length() > 8) {
            throw new IllegalArgumentException("TimeInterval string is not legal: " + string);
        }
        String[] parts = string.split(":");
        if (parts.length == 3) {
            try {
                Integer hours = Integer.valueOf(parts[0]);
                Integer minutes = Integer.valueOf(parts[1]);
                Integer seconds = Integer.valueOf(parts[2]);
                
                // "-1:00:00" passes the length test and parses, so negative parts are caught here.
                // Every failure, including a NumberFormatException from a part such as "aa", ends
                // as IllegalArgumentException.
                if (hours < 0 || hours > 99 || minutes < 0 || minutes > 59 || seconds < 0 || seconds > 59) {
                    throw new IllegalArgumentException("TimeInterval string is not legal: " + string);
                }
                
                return ImmutableTimeInterval.builder()
                        .hours(hours)
                        .minutes(minutes)
                        .seconds(seconds)
                        .build();
            } catch (NumberFormatException nfEx) {
                throw new IllegalArgumentException("TimeInterval string is not legal: " + string);
            }
        } else {
            throw new IllegalArgumentException("TimeInterval string is not legal: " + string);
        }
    }

    public static String timeIntervalToString(TimeInterval timeInterval) {
        if (timeInterval.getHours() < 0 || timeInterval.getHours() > 99 ||
                timeInterval.getMinutes() < 0 || timeInterval.getMinutes() > 59 ||
                timeInterval.getSeconds() < 0 || timeInterval.getSeconds() > 59) {
            throw new IllegalArgumentException("TimeInterval is not legal: " + timeInterval);
        }
        // Parts are not zero-padded: 1 hour, 5 minutes, 0 seconds gives "1:5:0", which
        // timeIntervalFromString accepts back.
        return timeInterval.getHours().toString() + ":" +
                timeInterval.getMinutes().toString() + ":" +
                timeInterval.getSeconds().toString();
    }

    public static int timeIntervalToSeconds(TimeInterval timeInterval) {
        // No range check here. Example: 1:30:15 gives 3600 + 1800 + 15 = 5415; the largest valid
        // interval, 99:59:59, gives 359999.
        return timeInterval.getHours() * 3600 + timeInterval.getMinutes() * 60 + timeInterval.getSeconds();
    }

}
