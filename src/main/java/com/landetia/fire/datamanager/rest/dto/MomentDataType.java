/*
 * Fixed set of radar moment quantities, each pairing a constant with the display text held in
 * `humanReadableName`. `MomentType.getDataType` returns one of these constants. The display text
 * does not always follow the constant name: for example, `DOPPLER_SPECTRUM_MEAN_ERROR` reads "mean
 * error on velocity estimation". `UNKNOWN` also carries a name.
 */
package com.landetia.fire.datamanager.rest.dto;

public enum MomentDataType {

    REFLECTIVITY("reflectivity"),
    SIGNAL_TO_NOISE_RATIO("signal to noise ratio"),
    VELOCITY("velocity"),
    SPECTRAL_WIDTH("spectral width"),
    SIGNAL_QUALITY_INDEX("signal quality index"),
    DIFFERENTIAL_REFLECTIVITY("differential reflectivity"),
    CROSS_CORRELATION("cross-correlation"),
    DIFFERENTIAL_PHASE("differential phase"),
    LINEAR_DEPOLARIZATION_RATIO("linear depolarization ratio"),
    PHENOMENA_CLASSIFICATION("phenomena classification"),
    HEIGHT("height"),
    CARRIER_TO_NOISE_RATIO("carrier to noise ratio"),
    DOPPLER_SPECTRUM_MEAN_ERROR("mean error on velocity estimation"),
    RADIAL_WIND_SPEED_CI("confidence index on velocity"),
    RADIAL_WIND_SPEED_STATUS("quality status on velocity"),
    RELATIVE_BETA("relative beta"),
    ABSOLUTE_BETA("absolute beta"),

    UNKNOWN("unknown");

    /**
     * Differs from `name()`, so code that matches on text must choose which of the two it compares
     * against.
     */
    public final String humanReadableName;

    MomentDataType(String humanReadableName) {
        this.humanReadableName = humanReadableName;
    }
}
