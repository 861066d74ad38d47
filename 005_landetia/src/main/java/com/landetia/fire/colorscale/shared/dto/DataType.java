/*
 * Lists the data types as constants. A constant built with an encoder (here only HYDRO_CLASS)
 * counts as an enum type, and both getEnumValue overloads pass its raw int or string to that
 * encoder. For every other constant they throw IllegalStateException.
 */
package com.landetia.fire.colorscale.shared.dto;

import com.landetia.fire.core.shared.dto.EnumValue;

import java.io.Serializable;

public enum DataType implements Serializable
{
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

    UNKNOWN;

    /**
     * Stays null for every constant built with the no-argument constructor. isEnumType and both
     * getEnumValue overloads decide by this null check alone.
     */
    private EnumEncoder encoder;

    public boolean isEnumType()
    {
        return null != encoder;
    }

    DataType()
    {
    }

    DataType(EnumEncoder encoder)
    {
        this.encoder = encoder;
    }

    /**
     * The guard makes a call such as VELOCITY.getEnumValue(3) fail with IllegalStateException
     * instead of dereferencing a null encoder.
     */
    public EnumValue getEnumValue(int value)
    {
        if (isEnumType())
        {
            return encoder.fromInt(value);
        }
        else
        {
            throw new IllegalStateException("Current data type '" + this + "' is not an enum type.");
        }
    }

    public EnumValue getEnumValue(String value)
    {
        if (isEnumType())
        {
            return encoder.fromString(value);
        }
        else
        {
            throw new IllegalStateException("Current data type '" + this + "' is not an enum type.");
        }
    }
}
