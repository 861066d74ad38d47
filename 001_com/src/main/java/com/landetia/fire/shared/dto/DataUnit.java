/*
 * Lists measurement units and maps each DataType to its unit through a lookup table built once at
 * class load. Several types share a unit: VELOCITY, SPECTRAL_WIDTH and UV all give
 * METERS_PER_SECOND, and ZDR, LDR and SNR all give DB. A type missing from the table makes lookup
 * throw instead of falling back to UNKNOWN.
 */
package com.landetia.fire.shared.dto;

import com.landetia.fire.colorscale.shared.dto.DataType;

import java.util.HashMap;
import java.util.Map;

/**
 * Units for all possible measurements.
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
    UNKNOWN,

    ;

    /**
     * Filled only in the static initializer and only read afterwards. As a HashMap, it returns
     * null for an unmapped or null key.
     */
    private static final Map<DataType, DataUnit> TYPE_TO_UNIT_MAP;

    static {
        // A new DataType value needs an entry here, or fromDataType throws for it.
        Map<DataType, DataUnit> builder = new HashMap<>();
        builder.put(DataType.REFLECTIVITY, DBZ);
        builder.put(DataType.VELOCITY, METERS_PER_SECOND);
        builder.put(DataType.SHEAR, METERS_PER_SECOND_PER_KILOMETER);
        builder.put(DataType.SPECTRAL_WIDTH, METERS_PER_SECOND);
        builder.put(DataType.VIL, MILLIMETERS);
        builder.put(DataType.VILD, MILLIMETERS_PER_KILOMETER);
        builder.put(DataType.VIR, DBZ_TIMES_KM);
        builder.put(DataType.HEIGHT, KILOMETERS);
        builder.put(DataType.CORRELATION, CORRELATION_COEFFICIENT);
        builder.put(DataType.KDP, DEGREES_PER_KILOMETER);
        builder.put(DataType.ZDR, DB);
        builder.put(DataType.PHI, DEGREES);
        builder.put(DataType.LDR, DB);
        builder.put(DataType.HYDRO_CLASS, HYDROMETEOR_CLASSIFICATION);
        builder.put(DataType.RAIN_RATE, MILLIMETERS_PER_HOUR);
        builder.put(DataType.RAIN_ACCUMULATION, MILLIMETERS);
        builder.put(DataType.SQI, SIGNAL_QUALITY_INDEX);
        builder.put(DataType.SNR, DB);
        builder.put(DataType.UV, METERS_PER_SECOND);
        builder.put(DataType.TIME_SPAN, MINUTES);
        // LIGHTNING is mapped to UNKNOWN explicitly so that looking it up succeeds.
        builder.put(DataType.LIGHTNING, UNKNOWN);
        builder.put(DataType.UNKNOWN, UNKNOWN);
        TYPE_TO_UNIT_MAP = builder;
    }

    @SuppressWarnings("squid:S1166")
    public static DataUnit fromDataType(DataType dataType) {
        DataUnit result = TYPE_TO_UNIT_MAP.get(dataType);
        // A null or unmapped type throws IllegalStateException. For example, null gives the
        // message "Unknown datatype: null".
        if (result == null) {
            throw new IllegalStateException("Unknown datatype: " + dataType);
        }
        return result;
    }

}
