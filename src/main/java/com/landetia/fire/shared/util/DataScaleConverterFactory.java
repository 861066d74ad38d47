/*
 * Chooses a converter from the text before the first colon of the data scale value: IRIS and
 * LEOSPHERE both get an IrisDataScaleConverter, and any other prefix throws IllegalStateException.
 */
package com.landetia.fire.shared.util;

import com.landetia.fire.shared.dto.DataScale;

public final class DataScaleConverterFactory {

    private DataScaleConverterFactory() {
        throw new AssertionError("Utility class");
    }

    public static DataScaleConverter getDataScaleConverter(DataScale dataScale) {
        String[] scaleSplit = dataScale.getValue().split(":");
        String scaleType = scaleSplit[0];
        if (scaleType.equals("IRIS") || scaleType.equals("LEOSPHERE")) {
            return new IrisDataScaleConverter(dataScale);
        }
        throw new IllegalStateException("Unknown DataScale type: " + scaleType);
    }

}
