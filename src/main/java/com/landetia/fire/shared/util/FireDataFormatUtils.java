/*
 * Builds a lookup from value names to display formats for a chosen unit system.
 * getDataValueFormatMap adds fixed DISTANCE and ELEVATION entries, then one entry per DataType
 * name. Each of those goes through DataUnit.fromDataType and dataUnitToFormat. Each format pairs a
 * GenericUnit, given by a known conversion or by a multiplier, an offset and a symbol key, with a
 * number of decimals. Only distance, velocity, altitude, rainfall rate and accumulation change
 * with the Units value; every other unit looks the same in all three systems.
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

/**
 * Utils for data value formatting.
 */
public final class FireDataFormatUtils {

    private static final double METERS_IN_1_MILE = 1609.344;
    /**
     * Used for aviation distances, where 1 / 1852 becomes the GenericUnit multiplier.
     */
    private static final double METERS_IN_1_NAUTICAL_MILE = 1852.0;

    private FireDataFormatUtils() {
        throw new AssertionError("Utility class");
    }

    /**
     * Compares against "unitKiloFeet", the symbol that getAltitudeFormat gives to imperial and
     * aviation altitudes.
     */
    public static boolean isKiloFeet(DataValueFormatter genericUnit) {
        return genericUnit.getSymbolForUnit().equals("unitKiloFeet");
    }

    /**
     * The unit systems the format builders switch on; METRIC also serves as the default branch in
     * them.
     */
    public enum Units {
        METRIC,
        IMPERIAL,
        AVIATION
    }

    public static Map<String, DataValueFormat> getDataValueFormatMap(Units units) {
        Map<String, DataValueFormat> dataValueFormats = new HashMap<>();
        dataValueFormats.put("DISTANCE", getDistanceFormat(units));
        // Elevation is always degrees with two decimals, whatever the unit system.
        dataValueFormats.put("ELEVATION", new UnitDataValueFormat(KnownUnit.DEGREE.getGenericUnit(), 2));
        for (DataType type : DataType.values()) {
            // Every DataType gets an entry keyed by its enum name, so the map holds two entries
            // more than there are DataType constants.
            dataValueFormats.put(type.name(), dataUnitToFormat(DataUnit.fromDataType(type), units));
        }
        return dataValueFormats;
    }

    @SuppressWarnings("WeakerAccess")
    private static DataValueFormat getDistanceFormat(Units units) {
        switch (units) {
            case IMPERIAL:
                return new UnitDataValueFormat(
                        UnitUtils.UnitConversion.M_TO_MI.getGenericUnit(),
                        0);
            case AVIATION:
                // The multiplier is about 0.00054, passed in the same first GenericUnit slot where
                // the unit-free formats below pass 1.0.
                double mul = 1 / METERS_IN_1_NAUTICAL_MILE;
                return new UnitDataValueFormat(
                        new GenericUnit(mul, 0, "unitNmi"),
                        0);
            // METRIC and any other value fall through to kilometres with no decimals; a null units
            // value throws NullPointerException at the switch.
            case METRIC:
            default:
                return new UnitDataValueFormat(
                        UnitUtils.UnitConversion.M_TO_KM.getGenericUnit(),
                        0);
        }
    }

    @SuppressWarnings("WeakerAccess")
    private static DataValueFormat getVelocityFormat(Units units) {
        // Velocity keeps one decimal in all three systems; only the conversion changes.
        switch (units) {
            case IMPERIAL:
                return new UnitDataValueFormat(
                        UnitUtils.UnitConversion.MS_TO_MPH.getGenericUnit(),
                        1);
            case AVIATION:
                return new UnitDataValueFormat(
                        UnitUtils.UnitConversion.MS_TO_KN.getGenericUnit(),
                        1);
            case METRIC:
            default:
                return new UnitDataValueFormat(
                        KnownUnit.MS.getGenericUnit(),
                        1);
        }
    }


    @SuppressWarnings("WeakerAccess")
    private static DataValueFormat getShearFormat() {
        return new UnitDataValueFormat(
                new GenericUnit(1.0d, 0.0d, "unitMpsPerKm"),
                1);
    }

    @SuppressWarnings("WeakerAccess")
    private static DataValueFormat getAngleChangeFormat() {
        return new UnitDataValueFormat(
                new GenericUnit(1.0d, 0.0d, "unitDegPerKm"),
                2);
    }

    @SuppressWarnings("WeakerAccess")
    private static DataValueFormat getAltitudeFormat(Units units) {
        // Imperial and aviation share the same kilo-feet unit with multiplier 3.28084, and every
        // other system, including METRIC, uses kilometres with multiplier 1.0.
        switch (units) {
            // In imperial also use 1000 ft as vertical units.
            case IMPERIAL:
            case AVIATION:
                return new UnitDataValueFormat(
                        new GenericUnit (3.28084d, 0.0d, "unitKiloFeet"),
                        1);
            default:
                return new UnitDataValueFormat(
                        new GenericUnit(1.0d, 0.0d, "lengthKm"),
                        1);
        }
    }

    private static DataValueFormat getVirFormat() {
        return new UnitDataValueFormat(
                new GenericUnit(1.0d, 0.0d, "unitDBZkm"),
                1);
    }

    private static DataValueFormat getVildFormat() {
        return new UnitDataValueFormat(
                new GenericUnit(1.0d, 0.0d, "unitGPerM3"),
                2);
    }

    /**
     * Only METERS_PER_SECOND, KILOMETERS, MILLIMETERS_PER_HOUR and MILLIMETERS depend on units;
     * every other case returns a fixed symbol and decimal count.
     */
    private static DataValueFormat dataUnitToFormat(DataUnit dataUnit, Units units) {
        switch (dataUnit) {
            case DBZ:
                return new UnitDataValueFormat(
                        new GenericUnit(1.0d, 0.0d, "unitDBZ"),
                        1);
            case DBZ_TIMES_KM:
                return getVirFormat();
            case MILLIMETERS_PER_KILOMETER:
                return getVildFormat();
            case DB:
                return new UnitDataValueFormat(
                        new GenericUnit(1.0d, 0.0d, "unitDB"),
                        1);
            case DEGREES:
                return new UnitDataValueFormat(
                        KnownUnit.DEGREE.getGenericUnit(),
                        1);
            case METERS_PER_SECOND:
                return getVelocityFormat(units);
            case METERS_PER_SECOND_PER_KILOMETER:
                return getShearFormat();
            case DEGREES_PER_KILOMETER:
                return getAngleChangeFormat();
            case CORRELATION_COEFFICIENT:
                return new UnitDataValueFormat(
                        new GenericUnit(1.0d, 0.0d, "unitCorrelCoef"),
                        3);
            case RATIO:
                return new UnitDataValueFormat(
                        new GenericUnit(1.0d, 0.0d, "unitRatio"),
                        3);
            case KILOMETERS:
                return getAltitudeFormat(units);
            case SIGNAL_QUALITY_INDEX:
                return new UnitDataValueFormat(
                        new GenericUnit(1.0d, 0.0d, "unitSQI"),
                        2);
            case HYDROMETEOR_CLASSIFICATION:
                return new UnitDataValueFormat(
                        new GenericUnit(1.0d, 0.0d, "unitHydroClass"),
                        0);
            case MILLIMETERS_PER_HOUR:
                // Both imperial and aviation switch to inches per hour with three decimals, while
                // metric keeps millimetres per hour with two.
                return units != Units.METRIC
                        ? new UnitDataValueFormat(
                                UnitUtils.UnitConversion.MMPH_TO_INPH.getGenericUnit(),
                                3)
                        : new UnitDataValueFormat(
                                KnownUnit.MM_PER_HOUR.getGenericUnit(),
                                2);
            case MILLIMETERS:
                // Same split as rainfall rate: any non-metric system shows inches with three
                // decimals.
                return units != Units.METRIC
                        ? new UnitDataValueFormat(
                                UnitUtils.UnitConversion.MM_TO_IN.getGenericUnit(),
                                3)
                        : new UnitDataValueFormat(
                                KnownUnit.MILLIMETER.getGenericUnit(),
                                2);
            case MINUTES:
                return new UnitDataValueFormat(
                        KnownUnit.MINUTE.getGenericUnit(),
                        1);
            case METERS_SQUARED_PER_SECOND_SQUARED:
                return new UnitDataValueFormat(
                        new GenericUnit(1.0d, 0.0d, "unitTurbulence"),
                        2);
            case PERCENTAGE:
                return new UnitDataValueFormat(
                        new GenericUnit(1.0d, 0.0d, "unitPercent"),
                        1);
            case LOG10_ONE_PER_M_SR:
                return new UnitDataValueFormat(
                        new GenericUnit(1.0d, 0.0d, "unitBetaLog10"),
                        2);
            // Units without a case of their own fall back to the "unitUnknown" symbol with two
            // decimals.
            default:
                return new UnitDataValueFormat(
                        new GenericUnit(1.0d, 0.0d, "unitUnknown"),
                        2);
        }
    }
}
