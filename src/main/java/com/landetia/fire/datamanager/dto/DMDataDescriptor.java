/*
 * Describes one array of gate values: a label, a type and a unit taken from the enums below, and a
 * data scale that maps the stored values to measured ones. The Immutables processor generates the
 * implementation, and every non-Optional attribute must be set before build() succeeds. The
 * interface does not tie the Optional custom type and unit strings to the CUSTOM_TYPE or
 * CUSTOM_UNIT constants, so any such pairing has to be checked by code that uses this descriptor.
 */
package com.landetia.fire.datamanager.dto;

import java.util.Optional;

import org.immutables.value.Value;

/**
 * Descriptor for an array of gate values
 */
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface DMDataDescriptor {
    String getLabel();

    DMDataType getDataType();

    DMDataUnit getDataUnit();

    Optional<String> getCustomDataType();

    Optional<String> getCustomDataUnit();

    /**
     * The declared type is the DMDataScale interface, so read getType() to find the concrete
     * scale; DMLinearDataScale returns LINEAR by default.
     */
    DMDataScale getDataScale();

    enum DMDataType {
        CUSTOM_TYPE,
        REFLECTIVITY,
        RADIAL_VELOCITY,
        UNFOLDED_RADIAL_VELOCITY,
        WIND_SHEAR,
        SPECTRAL_WIDTH,
        VERTICALLY_INTEGRATED_LIQUID,
        VERTICALLY_INTEGRATED_LIQUID_DENSITY,
        VERTICALLY_INTEGRATED_REFLECTIVITY,
        HEIGHT,
        CORRELATION,
        KDP,
        ZDR,
        PHI,
        LDR,
        RAINFALL_RATE,
        SIGNAL_QUALITY_INDEX,
        SIGNAL_TO_NOISE_RATIO,
        HORIZONTAL_WIND_DIRECTION,
        VERTICAL_VELOCITY,
        HORIZONTAL_VELOCITY,
        HYDRO_CLASS,
        AXIS_OF_DILATATION,
        DEFORMATION,
        DIVERGENCE,
        FLOATING_LIQUID,
        TIME,
        PMI,
        LOG,
        CSR,
        XCOR,
        AH,
        AV,
        AZDR
    }

    enum DMDataUnit {
        CUSTOM_UNIT,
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
        HCLASS,
        SQI
    }
}
