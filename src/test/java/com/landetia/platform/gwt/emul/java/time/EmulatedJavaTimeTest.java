/*
 * Checks the package's own Instant, OffsetTime and LocalTime against ISO-8601 text: parsed values
 * agree with java.time, toString output parses back to an equal value, and malformed text throws
 * the package's DateTimeParseException.
 */
package com.landetia.platform.gwt.emul.java.time;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.landetia.platform.gwt.emul.java.time.format.DateTimeParseException;

import org.junit.jupiter.api.Test;

class EmulatedJavaTimeTest {

    @Test
    void timesReadBackAsTheyAreWrittenInIso8601() {
        final Instant instant = Instant.parse("2024-05-06T07:08:09.123Z");
        // The fully qualified java.time.Instant serves as the reference, since the simple name is
        // taken by the emulated class.
        assertEquals(java.time.Instant.parse("2024-05-06T07:08:09.123Z").toEpochMilli(), instant.toEpochMilli());
        assertEquals(instant, Instant.parse(instant.toString()));
        // A one-digit fraction prints as three digits, .5 becoming .500; with no seconds given,
        // none are printed.
        assertEquals("10:15:30.500+02:00", OffsetTime.parse("10:15:30.5+02:00").toString());
        assertEquals("10:15+02:00", OffsetTime.parse("10:15+02:00").toString());
        assertEquals("23:59:59", LocalTime.parse("23:59:59").toString());
    }

    @Test
    void textOutsideTheFormatIsADateTimeParseException() {
        // Instant takes only the Z form; an offset such as +02:00 is refused.
        assertThrows(DateTimeParseException.class, () -> Instant.parse("2024-05-06T07:08:09+02:00"));
        assertThrows(DateTimeParseException.class, () -> LocalTime.parse("7 o'clock"));
    }
}
