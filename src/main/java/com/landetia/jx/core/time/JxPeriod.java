package com.landetia.jx.core.time;

import java.io.Serializable;

/**
 * An amount of time by its fields: years, months, days, hours, minutes, seconds, milliseconds.
 * The fields are kept as given (no normalization across fields). Built by {@link JxPeriodBuilder}.
 */
public interface JxPeriod extends Serializable {
    int getYears();

    int getMonths();

    int getDays();

    int getHours();

    int getMinutes();

    int getSeconds();

    int getMilliseconds();

    /**
     * The length in milliseconds of the day-and-shorter fields (a day is 24 hours). Years and
     * months have no fixed length: a period holding them is rejected.
     */
    long toMillis();

    /**
     * ISO-8601 duration, e.g. "P1Y2M3DT4H5M6.007S", "PT0S"; read back by
     * {@link JxPeriodBuilder#fromString(String)}.
     */
    @Override
    String toString();
}
