/*
 * Abstract serializable base for every color scale. It stores the name, version, data-type
 * descriptor and scale type given at construction, and leaves the value-to-color lookup, the color
 * for unknown quantities and the mapping count to subclasses. The public Color constants are
 * shared by all scales.
 */
package com.landetia.fire.colorscale.shared.dto;

import com.landetia.fire.core.shared.dto.DataValue;
import com.landetia.platform.core.shared.dto.Color;

import java.io.Serializable;

public abstract class ColorScale implements Serializable {

    public static final Color COLOR_NOT_DEFINED = Color.TRANSPARENT;
    public static final Color NOT_SCANNED       = Color.fromChannels(0, 0, 0, 25);
    public static final Color SHADOW            = Color.fromChannels(0, 0, 0, 200);

    /**
     * The color for quantities that are not known to be mappable with this
     * color scale.
     */
    public static final Color NONMAP_NOT_SCANNED  = Color.fromChannels(232, 232, 232, 255);

    private int                  version;
    private String               name;
    private ColorScaleDataType   dataType;
    private ColorScaleType       type;

    /**
     * Leaves every field null or zero and can be called only from this package.
     */
    ColorScale() {
    }

    public ColorScale(String name, int version, ColorScaleDataType dataType,
                      ColorScaleType type) {
        this.dataType = dataType;
        this.name = name;
        this.version = version;
        this.type = type;
    }

    public ColorScaleDataType getColorScaleDataType() {
        return dataType;
    }

    /**
     * Delegates to the stored ColorScaleDataType, so it throws NullPointerException when the scale
     * was made with a null descriptor or through the no-argument constructor.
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

    public abstract Color colorFor(DataValue value);

    public abstract Color unknownQuantityColor();

    public abstract int mappingCount();
}
