package com.landetia.fire.colorscale.util.shared;

import com.landetia.fire.colorscale.shared.dto.DataType;

import java.util.HashMap;
import java.util.Map;

/**
 * Provides mappings from data types to color scales for initialization in different contexts.
 */
public final class ColorScaleMappings {

    private ColorScaleMappings() {
        throw new AssertionError("Utility class");
    }

    /**
     * Filled once in the static block. Values are base names without ".json", which
     * ColorScaleReadingUtil appends.
     */
    private static final Map<DataType, String> COLOR_SCALES = new HashMap<>();

    static {
        // Each name must match colorscales/<name>.json in resources or in the configuration
        // directory.
        COLOR_SCALES.put(DataType.REFLECTIVITY, "reflectivity.classic-iris.colorscale");
        COLOR_SCALES.put(DataType.SNR, "snr.classic-iris.colorscale");
        COLOR_SCALES.put(DataType.VELOCITY, "velocity.classic-iris.colorscale");
        COLOR_SCALES.put(DataType.SHEAR, "shear.classic-iris.colorscale");
        COLOR_SCALES.put(DataType.HEIGHT, "height.classic-iris.colorscale");
        COLOR_SCALES.put(DataType.HYDRO_CLASS, "hydroclass.classic-iris.colorscale");
        COLOR_SCALES.put(DataType.VIL, "vil.classic-iris.colorscale");
        COLOR_SCALES.put(DataType.VILD, "vild.classic-iris.colorscale");
        COLOR_SCALES.put(DataType.VIR, "vir.classic-iris.colorscale");
        COLOR_SCALES.put(DataType.PHI, "phi.classic-iris.colorscale");
        COLOR_SCALES.put(DataType.CORRELATION, "correlation.classic-iris.colorscale");
        COLOR_SCALES.put(DataType.SQI, "sqi.classic-iris.colorscale");
        COLOR_SCALES.put(DataType.RAIN_RATE, "rain-rate.classic-iris.colorscale");
        COLOR_SCALES.put(DataType.RAIN_ACCUMULATION, "rain-accumulation.classic-iris.colorscale");
        COLOR_SCALES.put(DataType.KDP, "kdp.classic-iris.colorscale");
        COLOR_SCALES.put(DataType.ZDR, "zdr.classic-iris.colorscale");
        COLOR_SCALES.put(DataType.LDR, "ldr.classic-iris.colorscale");
        COLOR_SCALES.put(DataType.SPECTRAL_WIDTH, "spectral-width.classic-iris.colorscale");
        COLOR_SCALES.put(DataType.TIME_SPAN, "time-span.classic-iris.colorscale");
    }

    /**
     * Provides color scales defined for different data types.
     *
     * @return color scales defined for different data types
     */
    public static Map<DataType, String> getColorScales() {
        // Returns the backing map itself, so changes made by callers also change what forType
        // returns.
        return COLOR_SCALES;
    }

    /**
     * Provides name of color scale defined for provided {@link DataType}.
     *
     * @param dataType data type to fetch defined color scale for
     * @return color scale defined
     */
    public static String forType(DataType dataType) {
        // Unmapped types and null both throw, because null is never put as a key.
        if (COLOR_SCALES.containsKey(dataType)) {
            return COLOR_SCALES.get(dataType);
        } else {
            throw new RuntimeException("No color scale defined for data type '"
                    + dataType + "'");
        }
    }
}
