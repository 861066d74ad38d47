package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import org.immutables.value.Value;

@JsonSerialize(as = ImmutableVvpGraphOptions.class)
@JsonDeserialize(as = ImmutableVvpGraphOptions.class)
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface VvpGraphOptions extends ProductOptions {

    /**
     * Single-bit flags combined with OR in getPlotDataMask(): for example, HVEL | VVEL gives
     * 0x0005. A new flag must use an unused bit such as 0x0020.
     */
    public static final int DATATYPE_HVEL = 0x0001;
    public static final int DATATYPE_HDIR = 0x0002;
    public static final int DATATYPE_VVEL = 0x0004;
    public static final int DATATYPE_REFLECTIVITY = 0x0008;
    public static final int DATATYPE_RHOHV = 0x0010;

    public double getMaxHeight();

    /**
     * @return the plotted data types as bit mask. Valid bits are
     * {@link #DATATYPE_HVEL}, {@link #DATATYPE_HDIR}, {@link #DATATYPE_VVEL}, {@link #DATATYPE_REFLECTIVITY} and
     * {@link #DATATYPE_RHOHV}.
     */
    public int getPlotDataMask();

    public VvpThresholds getThresholds();

    public double getMaxHvel();

    public double getMaxVvel();

    public double getMaxReflectivity();

    public double getMinRhohv();

}
