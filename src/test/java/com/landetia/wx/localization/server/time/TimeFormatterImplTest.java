/*
 * Checks that TimeFormatterImpl formats instants in the user's time zone with the configured date
 * pattern and default time and date-time patterns, and that local midnight on a day with no 00:00
 * falls on the first instant of that day.
 */
package com.landetia.wx.localization.server.time;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.landetia.jx.core.time.JxDateTimeBuilder;
import com.landetia.wx.localization.shared.dto.BasicLocale;
import com.landetia.wx.localization.shared.dto.KnownTimeZone;
import com.landetia.wx.localization.shared.dto.LocalizerData;
import com.landetia.wx.localization.shared.dto.TimeFormatterData;
import org.junit.jupiter.api.Test;

class TimeFormatterImplTest {

    @Test
    void formatsInTheUsersZoneAndFallsBackToDefaultPatterns() {
        // Only the date pattern is given; the empty time pattern and null third value lead to the
        // defaults HH:mm and yyyy-MM-dd HH:mm seen below.
        TimeFormatterImpl formatter = new TimeFormatterImpl(new LocalizerData(new BasicLocale("en", "US"),
                new KnownTimeZone("Europe/Helsinki"), new TimeFormatterData("dd.MM.yyyy", "", null)));

        // 2013-01-01T12:00Z is 14:00 in Helsinki
        assertEquals("01.01.2013", formatter.formatDate(JxDateTimeBuilder.fromMillis(1357041600000L)));
        assertEquals("14:00", formatter.formatTime(JxDateTimeBuilder.fromMillis(1357041600000L)));
        assertEquals("2013-01-01 14:00", formatter.formatDateTime(JxDateTimeBuilder.fromMillis(1357041600000L)));
    }

    @Test
    void localMidnightOnADayWithoutMidnightIsTheStartOfThatDay() {
        TimeFormatterImpl formatter = new TimeFormatterImpl(new LocalizerData(new BasicLocale("en", "US"),
                new KnownTimeZone("America/Sao_Paulo"), new TimeFormatterData("dd.MM.yyyy", "", null)));

        // 2018-11-04 began at 01:00 -02:00 (03:00Z) in Sao Paulo: clocks skipped 00:00-01:00
        assertEquals(1541300400000L,
                formatter.getLocalMidnight(JxDateTimeBuilder.fromMillis(1541340000000L)).getMillis());
    }
}
