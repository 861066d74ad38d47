/*
 * Lists the kinds of data a color scale can describe. A constant counts as an enum type only when
 * it is built with an encoder, which here is only HYDRO_CLASS. Both getEnumValue overloads hand
 * the conversion to that encoder.
 */
package com.landetia.fire.colorscale.shared.dto;

import com.landetia.fire.core.shared.dto.EnumValue;

import java.io.Serializable;

public enum DataType implements Serializable {
    REFLECTIVITY,
    VELOCITY,
    SHEAR,
    SPECTRAL_WIDTH,
    VIL,
    VILD,
    VIR,
    HEIGHT,
    CORRELATION,
    KDP,
    ZDR,
    PHI,
    LDR,
    HYDRO_CLASS(new HydroClassEncoder()),
    RAIN_RATE,
    RAIN_ACCUMULATION,
    SQI,
    SNR,
    UV,
    TIME_SPAN,
    UNKNOWN,
    LIGHTNING;

    /**
     * Stays null for every constant built through the no-argument constructor, and isEnumType
     * tests exactly that.
     */
    private EnumEncoder enumEncoder;

    public boolean isEnumType(){
        return enumEncoder != null;
    }

    DataType() {
    }

    DataType(EnumEncoder enumEncoder) {
        this.enumEncoder = enumEncoder;
    }

    /**
     * Callers should check isEnumType first, because non-enum constants throw
     * IllegalStateException instead of returning null.
     */
    public EnumValue getEnumValue(int value) {
        if (isEnumType()) {
           return  enumEncoder.fromInt(value);
        } else {
            throw new IllegalStateException("Current data type '" + this + "' is not an enum type.");
        }
    }

    public EnumValue getEnumValue(String value) {
        if (isEnumType()) {
            return  enumEncoder.fromString(value);
        } else {
            throw new IllegalStateException("Current data type '" + this + "' is not an enum type.");
        }
    }

}
