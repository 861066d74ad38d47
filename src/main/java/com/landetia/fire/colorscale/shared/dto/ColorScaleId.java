/*
 * String-wrapping identifier type with two shared sentinel ids; the private no-argument
 * constructor cannot be called from outside the class.
 */
package com.landetia.fire.colorscale.shared.dto;

import com.landetia.platform.core.shared.dto.StringType;

public class ColorScaleId extends StringType {

    private ColorScaleId() {
    }

    public static final ColorScaleId NO_COLOR_SCALE_ID = new ColorScaleId("NO-COLOR-SCALE-ID");

    public static final ColorScaleId DUMMY = new ColorScaleId("DUMMY");

    public ColorScaleId(String value) {
        super(value);
    }
}
