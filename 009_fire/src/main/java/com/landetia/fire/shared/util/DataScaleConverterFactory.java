/*
 * Chooses a DataScaleConverter from the text before the first colon of a DataScale value; only the
 * IRIS prefix is supported.
 */
package com.landetia.fire.shared.util;

import com.landetia.fire.shared.dto.DataScale;

public final class DataScaleConverterFactory {

    private DataScaleConverterFactory() {
        throw new AssertionError("Utility class");
    }

    public static DataScaleConverter getDataScaleConverter(DataScale dataScale) {
        String[] scaleSplit = dataScale.getValue().split(":");
        // A value with no colon is compared whole, and any other prefix throws.
        if (scaleSplit[0].equals("IRIS")) {
            return new IrisDataScaleConverter(dataScale);
        } else {
            throw new IllegalStateException("Unknown DataScale type: " + scaleSplit[0]);
        }
    }
}
