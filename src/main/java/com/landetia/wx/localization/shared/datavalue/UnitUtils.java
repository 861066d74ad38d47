/*
 * Holds the factors that turn SI values into imperial and nautical display units. Each
 * UnitConversion wraps a GenericUnit that multiplies the SI value, with a zero offset, and whose
 * symbol is a UnitStrings key.
 */
package com.landetia.wx.localization.shared.datavalue;

import com.landetia.wx.localization.shared.dto.GenericUnit;
import com.landetia.wx.localization.shared.dto.KnownUnit;

/**
 * Unit conversions from the standard (SI) unit to the units shown to users.
 */
public final class UnitUtils {

    private static final double METERS_IN_1_MILE = 1609.344d;

    private static final double METERS_IN_1_NAUTICAL_MILE = 1852.0d;

    private static final double MM_IN_1_INCH = 25.4d;

    private static final double SECONDS_IN_1_HOUR = 3600.0d;

    private UnitUtils() {
    }

    /** Metres per second as kilometres per hour. */
    public static double mpsToKmph(double metersPerSecond) {
        return metersPerSecond * SECONDS_IN_1_HOUR / 1000.0d;
    }

    public enum UnitConversion {
        M_TO_KM(KnownUnit.KILOMETER.getGenericUnit()),
        M_TO_MI(KnownUnit.MILE.getGenericUnit()),
        /**
         * Metres per second to miles per hour: 3600 / 1609.344 ≈ 2.237, so 10 m/s shows as about
         * 22.37 mph.
         */
        MS_TO_MPH(new GenericUnit(SECONDS_IN_1_HOUR / METERS_IN_1_MILE, 0.0d, "unitMph")),
        MS_TO_KN(new GenericUnit(SECONDS_IN_1_HOUR / METERS_IN_1_NAUTICAL_MILE, 0.0d, "unitKnots")),
        MM_TO_IN(new GenericUnit(1.0d / MM_IN_1_INCH, 0.0d, "unitInch")),
        /**
         * Uses the same factor as MM_TO_IN, because the per-hour part is shared and only the
         * length changes.
         */
        MMPH_TO_INPH(new GenericUnit(1.0d / MM_IN_1_INCH, 0.0d, "unitInchPerHour"));

        private final GenericUnit genericUnit;

        UnitConversion(GenericUnit genericUnit) {
            this.genericUnit = genericUnit;
        }

        public GenericUnit getGenericUnit() {
            return genericUnit;
        }
    }
}
