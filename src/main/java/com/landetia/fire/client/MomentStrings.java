/*
 * Localizable display names for radar moment codes, one method per code. Each method name is the
 * code itself, kept in its exact upper case, and its @Default text is the English description.
 * Blank lines split the list into a group of Total fields, a group of single-polarization fields
 * with quality measures, and the remaining polarimetric, attenuation and other fields, ending with
 * an UNKNOWN label.
 */
package com.landetia.fire.client;

import com.landetia.wx.localization.StringBundle;

public interface MomentStrings extends StringBundle {

    @Default("Total Reflectivity")
    String T();

    @Default("Total Vertical Reflectivity")
    String TV();

    @Default("Total HV Enhanced Reflectivity")
    String TE();


    /**
     * The Z group repeats the wording of the T group above without the word Total, one entry for
     * each of its suffixes.
     */
    @Default("Reflectivity")
    String Z();

    @Default("Vertical Reflectivity")
    String ZV();

    @Default("HV Enhanced Reflectivity")
    String ZE();

    @Default("Corrected Reflectivity")
    String ZC();

    @Default("Signal to Noise Ratio")
    String SNR();

    @Default("Spectral Width")
    String W();

    @Default("Velocity")
    String V();

    @Default("Corrected Velocity")
    String VC();

    @Default("Signal Quality Index")
    String SQI();


    /**
     * From here on, most defaults name dual-polarization quantities: differential, correlation and
     * phase measures between the horizontal and vertical channels (HH, HV, VV, VH).
     */
    @Default("Differential Reflectivity")
    String ZDR();

    @Default("Corrected Differential Reflectivity")
    String ZDRC();

    @Default("Correlation Coefficient")
    String RHOHV();

    @Default("Differential Phase")
    String PHIDP();

    @Default("Specific Differential Phase")
    String KDP();

    @Default("Linear Depolarization Ratio")
    String LDRH();

    @Default("Linear Depolarization Ratio V to H")
    String LDRV();

    @Default("Correlation between HH and HV channels")
    String RHOH();

    @Default("Correlation between VV and VH channels")
    String RHOV();

    @Default("Phase difference between HH and HV channels")
    String PHIH();

    @Default("Phase difference between VV and VH channels")
    String PHIV();

    @Default("Hydrometeor Classification")
    String HCLASS();

    @Default("Integral Attenuation for H channel")
    String AH();

    @Default("Integral Attenuation for V channel")
    String AV();

    @Default("Integral Attenuation of ZDR (dB) format")
    String AZDR();

    @Default("Polar Cross-correlation")
    String XCOR();

    @Default("Doppler channel clutter-to-signal ratio")
    String CSR();

    @Default("Log receiver signal-to-noise ratio")
    String LOG();

    @Default("Polarimetric Meteorological Index")
    String PMI();

    @Default("Height")
    String HEIGHT();

    @Default("Unknown")
    String UNKNOWN();
}
