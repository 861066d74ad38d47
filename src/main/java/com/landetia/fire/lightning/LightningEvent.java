/*
 * Describes one lightning event as an immutable value whose JSON keys are one or two letters; Gson
 * reads and writes it through LightningEventTypeAdapter, whose key strings must match the names
 * declared here.
 */
package com.landetia.fire.lightning;

import com.google.gson.annotations.JsonAdapter;

import org.immutables.gson.Gson;
import org.immutables.value.Value;

@Value.Immutable
@JsonAdapter(LightningEventTypeAdapter.class)
public interface LightningEvent
{
    @Gson.Named("t")
    long getTime();

    @Gson.Named("a")
    float getLatitude();

    @Gson.Named("o")
    float getLongitude();

    @Gson.Named("s")
    float getSignal();

    @Gson.Named("ea")
    float getErrorAngle();

    /**
     * "eM" and "em" differ only in letter case, so key matching must stay case-sensitive.
     */
    @Gson.Named("eM")
    short getErrorSemiMajor();

    @Gson.Named("em")
    short getErrorSemiMinor();

    @Gson.Named("d")
    short getDof();

    @Gson.Named("u")
    short getSensorsUsed();

    @Gson.Named("cg")
    short getCgCount();

    @Gson.Named("cp")
    short getCpCount();

    @Gson.Named("c")
    byte getClassification();

    @Gson.Named("m")
    byte getMeasurementType();
}
