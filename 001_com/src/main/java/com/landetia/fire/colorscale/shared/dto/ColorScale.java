package com.landetia.fire.colorscale.shared.dto;

import com.landetia.fire.core.shared.dto.DataValue;
import com.landetia.platform.core.shared.dto.Color;

import java.io.Serializable;

/**
 * Base color scale entity. Subclasses define how to actually define the color scale (e.g. with joints or
 * with a direct mapping table).
 */
public abstract class ColorScale implements Serializable {

    /**
     * Color value meaning that color is not defined for current data value.
     */
    public static final Color COLOR_NOT_DEFINED  = Color.TRANSPARENT;

    /**
     * Color value meaning that point is outside of valid data range and with given ray is not scanned (is shadow).
     */
    public static final Color NOT_SCANNED         = Color.fromChannels(0, 0, 0, 25);

    /**
     * Color value meaning that point is outside of valid data range, with given ray is not scanned and is shadowed by a scanned point (is shadow).
     */
    public static final Color SHADOW         = Color.fromChannels(0, 0, 0, 200);

    private int version;
    private String name;
    private ColorScaleDataType dataType;
    private ColorScaleType type;
    
    /**
     * Lets subclasses declare no-argument constructors; every field stays null or zero until set.
     */
    ColorScale(){
    }

    /**
     * Takes name before version, while both subclass constructors take version first, so keep the
     * argument order straight when calling super.
     */
    public ColorScale(String name, int version, ColorScaleDataType dataType,  ColorScaleType type) {
        this.dataType = dataType;
        this.name = name;
        this.version = version;
        this.type = type;
    }

    public ColorScaleDataType getColorScaleDataType() {
        return dataType;
    }

    /**
     * Throws NullPointerException when the scale was created with a null data type or through the
     * no-argument constructor.
     */
    public DataType getDataType() {
        return dataType.getDataType();
    }

    public String getName() {
        return name;
    }

    public int getVersion() {
        return version;
    }

    public ColorScaleType getType() {
        return type;
    }
    
    /**
     * Obtain a color representing the given data value.
     */
    public abstract Color colorFor(DataValue quantity);

    /**
     * Obtain a color representing an unknown value in the color scale.
     * This is usually defined by one of the joint entries in joints scale type or definition for something else entirely in Maps.
     */
    public abstract Color unknownQuantityColor();

    /**
     * Obtain the number of color definitions in this color scale.
     */
    public abstract int mappingCount();
}
