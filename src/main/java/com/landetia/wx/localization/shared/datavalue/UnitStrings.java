/*
 * Declares the display text of each unit, one method per key. KnownUnit and
 * UnitUtils.UnitConversion build GenericUnit values whose symbol is one of these method names. A
 * formatter resolves that symbol through get(String) to text such as "km/h". Each @Default holds
 * the unit's default text.
 */
package com.landetia.wx.localization.shared.datavalue;

import com.landetia.wx.localization.StringBundle;

/**
 * Strings of the units values are shown in, looked up by the unit's symbol through {@link #get(String)}.
 */
public interface UnitStrings extends StringBundle {

    @Default("-")
    String missing();

    // The units of KnownUnit, UnitUtils.UnitConversion and the fire data formats, by symbol.

    @Default("°")
    String unitDegree();

    @Default("m/s")
    String unitMps();

    @Default("km/h")
    String unitKmh();

    /**
     * The two length keys start with "length", not "unit", so a symbol must match these names
     * exactly: KnownUnit.KILOMETER carries "lengthKm".
     */
    @Default("km")
    String lengthKm();

    @Default("mi")
    String lengthMi();

    @Default("mm")
    String unitMm();

    @Default("mm/h")
    String unitMmPerHour();

    @Default("min")
    String unitMinute();

    @Default("kft")
    String unitKiloFeet();

    @Default("nmi")
    String unitNmi();

    @Default("mph")
    String unitMph();

    @Default("kn")
    String unitKnots();

    @Default("in")
    String unitInch();

    @Default("in/h")
    String unitInchPerHour();

    @Default("m/s/km")
    String unitMpsPerKm();

    @Default("°/km")
    String unitDegPerKm();

    @Default("dBZ km")
    String unitDBZkm();

    @Default("g/m³")
    String unitGPerM3();

    @Default("dBZ")
    String unitDBZ();

    @Default("dB")
    String unitDB();

    /**
     * Several dimensionless units default to an empty string, so their values show with no suffix.
     */
    @Default("")
    String unitCorrelCoef();

    @Default("")
    String unitRatio();

    @Default("")
    String unitSQI();

    @Default("")
    String unitHydroClass();

    @Default("m²/s²")
    String unitTurbulence();

    @Default("%")
    String unitPercent();

    @Default("log10(1/(m sr))")
    String unitBetaLog10();

    @Default("")
    String unitUnknown();
}
