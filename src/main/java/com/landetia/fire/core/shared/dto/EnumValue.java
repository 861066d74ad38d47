package com.landetia.fire.core.shared.dto;

/**
 * A data value that is one constant of an enumeration (a class of hydrometeor, a time zone bin);
 * implemented by enums.
 */
public interface EnumValue extends DataValue {
    /**
     * The integer code of the constant in the data.
     */
    int value();

    String name();
}
