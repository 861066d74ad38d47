package com.landetia.fire.colorscale.shared.dto;

import com.landetia.fire.core.shared.dto.EnumValue;

import java.io.Serializable;

/**
 * Generic interface for implementing support for enumeration color scales.
 */
public interface EnumEncoder extends Serializable {

    /**
     * Construct an <code>EnumValue</code> from integer value
     */
    EnumValue fromInt(int value);

    /**
     * Construct an <code>EnumValue</code> from string value
     */
    EnumValue fromString(String value);
}
