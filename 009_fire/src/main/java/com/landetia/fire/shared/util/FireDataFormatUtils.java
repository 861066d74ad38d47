/*
 * Builds lookup maps from a data key to the DataValueFormat used to show that quantity in a chosen
 * unit system, where each format pairs a GenericUnit (factor, offset and symbol key) with a count
 * of decimals. getDataValueFormatMap adds a DISTANCE and an ELEVATION entry, then one entry per
 * DataType name, each going through DataUnit.fromDataType and the dataUnitToFormat switch. That
 * switch hands the quantities whose unit depends on the unit system to small helpers. isKiloFeet
 * lets callers detect the altitude format picked for imperial and aviation units.
 */
package com.landetia.fire.shared.util;

import com.landetia.fire.colorscale.shared.dto.DataType;
import com.landetia.fire.shared.dto.DataUnit;
import com.landetia.wx.localization.shared.datavalue.DataValueFormatter;
import com.landetia.wx.localization.shared.datavalue.UnitUtils;
import com.landetia.wx.localization.shared.dto.DataValueFormat;
import com.landetia.wx.localization.shared.dto.GenericUnit;
import com.landetia.wx.localization.shared.dto.KnownUnit;
import com.landetia.wx.localization.shared.dto.UnitDataValueFormat;

import java.util.HashMap;
import java.util.Map;

public final class FireDataFormatUtils {

    private static final double METERS_IN_1_MILE = 1609.344;
    /**
     * Used to derive the aviation distance factor: 1 / 1852 nautical miles per meter, so 3704 m
     * shows as 2 with zero decimals.
     */
    private static final double METERS_IN_1_NAUTICAL_MILE = 1852.0;

    private FireDataFormatUtils() {
        throw new AssertionError("Utility class");
    }

    /**
     * Compares against the symbol key set by getAltitudeFormat for IMPERIAL and AVIATION; a null
     * symbol from the formatter makes this throw NullPointerException.
     */
    public static boolean isKiloFeet(final DataValueFormatter formatter) {
        return formatter.getSymbolForUnit().equals("unitKiloFeet");
    }

    /**
     * METRIC is the default branch of every switch here, and any value other than METRIC takes the
     * inch conversions for rain rate and rain depth.
     */
    public enum Units {
        METRIC, IMPERIAL, AVIATION
    }

    /**
     * A new HashMap is built on each call, so callers get their own map.
     */
    public static Map<String, DataValueFormat> getDataValueFormatMap(final Units units) {
        final Map<String, DataValueFormat> dataValueFormats = new HashMap<>();

        dataValueFormats.put("DISTANCE", getDistanceFormat(units));

        // Elevation is an angle here, shown in degrees with two decimals, one more than the
        // DEGREES data unit gets.
        dataValueFormats.put("ELEVATION", new UnitDataValueFormat(KnownUnit.DEGREE.getGenericUnit(), 2));

        // These entries are put after the two fixed keys, so a DataType whose name is DISTANCE or
        // ELEVATION would replace that entry.
        for (final DataType type : DataType.values()) {
            dataValueFormats.put(type.name(), dataUnitToFormat(DataUnit.fromDataType(type), units));
        }

        return dataValueFormats;
    }

    /**
     * Input is meters; metric shows kilometers, imperial miles and aviation nautical miles, each
     * with no decimals.
     */
    private static DataValueFormat getDistanceFormat(final Units units) {
        switch (units) {
        case IMPERIAL:
            return new UnitDataValueFormat(UnitUtils.UnitConversion.M_TO_MI.getGenericUnit(), 0);
        case AVIATION:
            double mul = 1.0 / METERS_IN_1_NAUTICAL_MILE;
            return new UnitDataValueFormat(new GenericUnit(1.0 / METERS_IN_1_NAUTICAL_MILE, 0.0, "unitNmi"), 0);
        default:
            return new UnitDataValueFormat(UnitUtils.UnitConversion.M_TO_KM.getGenericUnit(), 0);
        }
    }

    /**
     * Input is meters per second; imperial shows mph, aviation knots and metric keeps m/s, each
     * with one decimal.
     */
    private static DataValueFormat getVelocityFormat(final Units units) {
        switch (units) {
        case IMPERIAL:
            return new UnitDataValueFormat(UnitUtils.UnitConversion.MS_TO_MPH.getGenericUnit(), 1);
        case AVIATION:
            return new UnitDataValueFormat(UnitUtils.UnitConversion.MS_TO_KN.getGenericUnit(), 1);
        default:
            return new UnitDataValueFormat(KnownUnit.MS.getGenericUnit(), 1);
        }
    }

    private static DataValueFormat getShearFormat() {
        return new UnitDataValueFormat(new GenericUnit(1.0, 0.0, "unitMpsPerKm"), 1);
    }

    private static DataValueFormat getAngleChangeFormat() {
        return new UnitDataValueFormat(new GenericUnit(1.0, 0.0, "unitDegPerKm"), 2);
    }

    private static DataValueFormat getAltitudeFormat(final Units units) {
        switch (units) {
        case IMPERIAL:
        case AVIATION:
            // Factor 3.28084 turns kilometers into thousands of feet: 1.5 km becomes 4.92126,
            // shown as 4.9.
            return new UnitDataValueFormat(new GenericUnit(3.28084, 0.0, "unitKiloFeet"), 1);
        default:
            return new UnitDataValueFormat(new GenericUnit(1.0, 0.0, "lengthKm"), 1);
        }
    }

    private static DataValueFormat getVirFormat() {
        return new UnitDataValueFormat(new GenericUnit(1.0, 0.0, "unitDBZkm"), 1);
    }

    private static DataValueFormat getVildFormat() {
        return new UnitDataValueFormat(new GenericUnit(1.0, 0.0, "unitGPerM3"), 2);
    }

    /**
     * Cases with a fixed unit ignore the units argument; any data unit not listed gets a
     * unitUnknown format with two decimals.
     */
    private static DataValueFormat dataUnitToFormat(final DataUnit dataUnit, final Units units) {
        switch (dataUnit) {
        case DBZ:
            return new UnitDataValueFormat(new GenericUnit(1.0, 0.0, "unitDBZ"), 1);
        case DBZ_TIMES_KM:
            return getVirFormat();
        case MILLIMETERS_PER_KILOMETER:
            return getVildFormat();
        case DB:
            return new UnitDataValueFormat(new GenericUnit(1.0, 0.0, "unitDB"), 1);
        case DEGREES:
            return new UnitDataValueFormat(KnownUnit.DEGREE.getGenericUnit(), 1);
        case METERS_PER_SECOND:
            return getVelocityFormat(units);
        case METERS_PER_SECOND_PER_KILOMETER:
            return getShearFormat();
        case DEGREES_PER_KILOMETER:
            return getAngleChangeFormat();
        case CORRELATION_COEFFICIENT:
            return new UnitDataValueFormat(new GenericUnit(1.0, 0.0, "unitCorrelCoef"), 3);
        case RATIO:
            return new UnitDataValueFormat(new GenericUnit(1.0, 0.0, "unitRatio"), 3);
        case KILOMETERS:
            return getAltitudeFormat(units);
        case SIGNAL_QUALITY_INDEX:
            return new UnitDataValueFormat(new GenericUnit(1.0, 0.0, "unitSQI"), 2);
        case HYDROMETEOR_CLASSIFICATION:
            return new UnitDataValueFormat(new GenericUnit(1.0, 0.0, "unitHydroClass"), 0);
        case MILLIMETERS_PER_HOUR:
            // Any system other than METRIC, aviation included, shows inches per hour with three
            // decimals, against two decimals for millimeters per hour.
            return units != Units.METRIC ? new UnitDataValueFormat(UnitUtils.UnitConversion.MMPH_TO_INPH.getGenericUnit(), 3)
                                         : new UnitDataValueFormat(KnownUnit.MM_PER_HOUR.getGenericUnit(), 2);
        case MILLIMETERS:
            return units != Units.METRIC ? new UnitDataValueFormat(UnitUtils.UnitConversion.MM_TO_IN.getGenericUnit(), 3)
                                         : new UnitDataValueFormat(KnownUnit.MILLIMETER.getGenericUnit(), 2);
        case MINUTES:
            return new UnitDataValueFormat(KnownUnit.MINUTE.getGenericUnit(), 1);
        default:
            return new UnitDataValueFormat(new GenericUnit(1.0, 0.0, "unitUnknown"), 2);
        }
    }
}
