/*
 * Enumerates the kinds of data a color scale can color. The two constants built with an
 * EnumEncoder are enum types. For those, getEnumValue turns an integer or a string into an
 * EnumValue through the encoder; on every other constant both overloads throw
 * IllegalStateException.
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
    LTZ(new LtzClassEncoder()),
    TURBULENCE,
    CNR,
    PERCENTAGE,
    BETA_LOG10,
    UNKNOWN;

    /**
     * Null for constants built with the no-argument constructor; whether it is set is all that
     * isEnumType checks.
     */
    private EnumEncoder enumEncoder;

    public boolean isEnumType() {
        return enumEncoder != null;
    }

    DataType() {
    }

    DataType(EnumEncoder enumEncoder) {
        this.enumEncoder = enumEncoder;
    }

    public EnumValue getEnumValue(int value) {
        if (isEnumType()) {
            return enumEncoder.fromInt(value);
        }
        throw new IllegalStateException("Current data type '" + this + "' is not an enum type.");
    }

    public EnumValue getEnumValue(String value) {
        if (isEnumType()) {
            return enumEncoder.fromString(value);
        }
        throw new IllegalStateException("Current data type '" + this + "' is not an enum type.");
    }
}
