/*
 * Lists the units a data value can be expressed in and maps each DataType to its unit through a
 * lookup table built once, when the enum class initializes. fromDataType is the single lookup
 * path, and several data types share one unit: ZDR, LDR, SNR and CNR, for example, all map to DB.
 */
package com.landetia.fire.shared.dto;

import com.landetia.fire.colorscale.shared.dto.DataType;

import java.util.HashMap;
import java.util.Map;

/**
 *  Data units for the datatype.
 */
public enum DataUnit {
    KILOMETERS,
    DEGREES_PER_KILOMETER,
    MILLIMETERS,
    MILLIMETERS_PER_KILOMETER,
    DBZ_TIMES_KM,
    MILLIMETERS_PER_HOUR,
    CORRELATION_COEFFICIENT,
    DBZ,
    METERS_PER_SECOND_PER_KILOMETER,
    METERS_PER_SECOND,
    DB,
    DEGREES,
    DEGREES_PER_METER,
    RATIO,
    HYDROMETEOR_CLASSIFICATION,
    SIGNAL_QUALITY_INDEX,
    MINUTES,
    METERS_SQUARED_PER_SECOND_SQUARED,
    PERCENTAGE,
    LOG10_ONE_PER_M_SR,
    UNKNOWN;

    /**
     * Create mapping from dataType to unit
     */
    private static final Map<DataType, DataUnit> TYPE_TO_UNIT_MAP;

    static {
        // Built in a local map and assigned to the static field only after every entry is added; a
        // second put for the same DataType would replace the first.
        Map<DataType, DataUnit> map = new HashMap<>();

        map.put(DataType.REFLECTIVITY, DBZ);
        map.put(DataType.VELOCITY, METERS_PER_SECOND);
        map.put(DataType.SHEAR, METERS_PER_SECOND_PER_KILOMETER);
        map.put(DataType.SPECTRAL_WIDTH, METERS_PER_SECOND);
        map.put(DataType.VIL, MILLIMETERS);
        map.put(DataType.VILD, MILLIMETERS_PER_KILOMETER);
        map.put(DataType.VIR, DBZ_TIMES_KM);
        map.put(DataType.HEIGHT, KILOMETERS);
        map.put(DataType.CORRELATION, CORRELATION_COEFFICIENT);
        map.put(DataType.KDP, DEGREES_PER_KILOMETER);
        map.put(DataType.ZDR, DB);
        map.put(DataType.PHI, DEGREES);
        map.put(DataType.LDR, DB);
        map.put(DataType.HYDRO_CLASS, HYDROMETEOR_CLASSIFICATION);
        map.put(DataType.RAIN_RATE, MILLIMETERS_PER_HOUR);
        map.put(DataType.RAIN_ACCUMULATION, MILLIMETERS);
        map.put(DataType.SQI, SIGNAL_QUALITY_INDEX);
        map.put(DataType.SNR, DB);
        map.put(DataType.UV, METERS_PER_SECOND);
        map.put(DataType.TIME_SPAN, MINUTES);
        map.put(DataType.LTZ, MINUTES);
        map.put(DataType.TURBULENCE, METERS_SQUARED_PER_SECOND_SQUARED);
        map.put(DataType.CNR, DB);
        map.put(DataType.PERCENTAGE, PERCENTAGE);
        map.put(DataType.BETA_LOG10, LOG10_ONE_PER_M_SR);
        map.put(DataType.UNKNOWN, UNKNOWN);

        TYPE_TO_UNIT_MAP = map;
    }

    public static DataUnit fromDataType(final DataType dataType) {
        DataUnit result = TYPE_TO_UNIT_MAP.get(dataType);
        // A DataType with no entry, or null, since HashMap accepts a null key, yields null here
        // and is turned into an IllegalStateException instead of being returned.
        if (result == null) {
            throw( new IllegalStateException("Unknown datatype: "+dataType));
        }
        return result;
    }
}
