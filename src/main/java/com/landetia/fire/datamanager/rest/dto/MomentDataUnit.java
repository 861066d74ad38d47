/*
 * Fixed set of units for moment values, each with its display text. JSON input is turned into a
 * constant by `MomentDataUnitDeserializer`, as the annotation requires, so that class decides
 * which JSON text reaches which unit.
 */
package com.landetia.fire.datamanager.rest.dto;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.landetia.fire.datamanager.rest.dto.serialization.MomentDataUnitDeserializer;

@JsonDeserialize(using = MomentDataUnitDeserializer.class)
public enum MomentDataUnit {

    DBZ("dBZ"),
    SNR("snr"),
    M_PER_S("m/s"),
    SQI("signal quality index"),
    DB("dB"),
    CROSS_CORRELATION_COEFFICIENT("cross-correlation coefficient"),
    DEG("deg"),
    DEG_PER_M("deg/m"),
    HYDROMETEOR_CLASSIFICATION("hydrometeor classification"),
    METERS("m"),
    RATIO(""),
    PERCENTAGE("%"),
    LOG10_ONE_PER_M_SR("log10(1/m sr)"),

    UNKNOWN("unknown");

    public final String humanReadableName;

    MomentDataUnit(String humanReadableName) {
        this.humanReadableName = humanReadableName;
    }
}
