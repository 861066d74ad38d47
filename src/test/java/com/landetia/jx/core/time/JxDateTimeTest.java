/*
 * Checks parsing, printing and calendar arithmetic of JxDateTime and JxPeriod against fixed UTC
 * values, so each expected string can be traced by hand. One test reads the calendar fields of a
 * fire DateTime, rebuilds the start of its hour and steps across a year end.
 */
package com.landetia.jx.core.time;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.DateTimeImpl;

import org.junit.jupiter.api.Test;

/**
 * Time arithmetic of JxDateTime and JxPeriod, partly through the fire DateTime that wraps them.
 */
class JxDateTimeTest {

    @Test
    void isoTextAndOffsetsGiveTheSameInstant() {
        JxDateTime utc = JxDateTimeBuilder.fromString("2016-01-01T09:05:07.250Z");
        assertEquals("2016-01-01T09:05:07.250Z", utc.toString());
        // 11:05:07.25 at +02:00 is 09:05:07.250 in UTC, so both texts must compare equal; the two
        // fraction digits read as 250 ms.
        assertEquals(utc, JxDateTimeBuilder.fromString("2016-01-01T11:05:07.25+02:00"));
        assertEquals(utc.getMillis(), JxDateTimeBuilder.fromMillis(1451639107250L).getMillis());
        // Before the epoch and in a leap year
        assertEquals("1960-02-29T23:59:59.999Z", JxDateTimeBuilder.fromString("1960-02-29T23:59:59.999Z").toString());
        // February has no 30th day, so a well-formed but impossible date is refused, as free text
        // is.
        assertThrows(IllegalArgumentException.class, () -> JxDateTimeBuilder.fromString("2016-02-30T00:00:00Z"));
        assertThrows(IllegalArgumentException.class, () -> JxDateTimeBuilder.fromString("yesterday"));
    }

    @Test
    void calendarArithmeticKeepsTheTimeOfDayAndClampsTheDay() {
        JxDateTime jan31 = JxDateTimeBuilder.fromParts(2020, JxDateTimeMonth.JAN, 31, 22, 30, 0, 0);
        // One month after 31 January lands on a day February lacks; 2020 is a leap year, so the
        // day is clamped to the 29th and 22:30 is kept.
        assertEquals("2020-02-29T22:30:00.000Z", jan31.plusMonths(1).toString());
        assertEquals("2019-02-28T22:30:00.000Z", jan31.plusMonths(1).minusYears(1).toString());
        assertEquals("2020-02-01T00:30:00.000Z", jan31.plusHours(2).toString());
        // Truncation drops the 999 ms first, giving 22:29:59.000; minus 59 s then gives 22:29:00.
        assertEquals("2020-01-31T22:29:00.000Z", JxDateTimeBuilder.fromString("2020-01-31T22:29:59.999Z")
                .truncateToSecond().minusSeconds(59).toString());

        // toPeriod gives the calendar fields: the server rebuilds the start of the hour from them.
        DateTime end = new DateTimeImpl(JxDateTimeBuilder.fromString("2020-12-31T23:37:00Z"));
        // At 23:37 on 31 December the fields are 2020, 12, 31 and 23; rebuilding with zero minutes
        // gives 23:00, and one hour more crosses into 2021.
        JxPeriod p = end.toPeriod();
        DateTime hourStart = new DateTimeImpl(JxDateTimeBuilder.fromParts(p.getYears(),
                JxDateTimeMonth.fromNum(p.getMonths()), p.getDays(), p.getHours(), 0, 0, 0));
        assertEquals("2021-01-01T00:00:00.000Z", hourStart.plusHours(1).toString());
        assertEquals(5 * 60 * 1000L, end.plusMinutes(5).getMillis() - end.getMillis());
    }

    @Test
    void periodTextRoundTripsAndMillisSplitIntoFields() {
        // 26 h 3 min 4 s 5 ms in millis; the 26 hours split into one day and two hours, giving
        // P1DT2H3M4.005S.
        JxPeriod period = JxPeriodBuilder.fromMillis(((26 * 60 + 3) * 60 + 4) * 1000L + 5);
        assertEquals(1, period.getDays());
        assertEquals(2, period.getHours());
        assertEquals("P1DT2H3M4.005S", period.toString());
        assertEquals(period, JxPeriodBuilder.fromString(period.toString()));
        assertEquals(15 * 60 * 1000L, JxPeriodBuilder.fromString("PT15M").toMillis());
        assertEquals("PT0S", JxPeriodBuilder.fromMillis(0).toString());
        assertEquals("P1Y2M", JxPeriodBuilder.fromString("P1Y2M").toString());
        // A month has no fixed length in millis, so a period holding months cannot be turned into
        // millis.
        assertThrows(IllegalStateException.class, () -> JxPeriodBuilder.fromString("P1M").toMillis());
        assertThrows(IllegalArgumentException.class, () -> JxPeriodBuilder.fromString("PT"));

        JxDateTime start = JxDateTimeBuilder.fromString("2020-01-31T00:00:00Z");
        // One month, one day and one hour from 31 January 2020 end at 01:00 on 1 March.
        assertEquals("2020-03-01T01:00:00.000Z",
                start.plus(JxPeriodBuilder.fromParts(0, 1, 1, 1, 0, 0, 0)).toString());
    }
}
