package com.landetia.fire.core.shared.dto;

import java.io.Serializable;

/**
 * A value of radar data at one point: a {@link ScalarValue}, an {@link EnumValue} class or a
 * {@link SpecialValue}.
 */
public interface DataValue extends Serializable {
}
