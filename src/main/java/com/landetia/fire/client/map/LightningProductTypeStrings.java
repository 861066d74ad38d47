/*
 * Localizable labels for lightning display, with English defaults: the four lightning type names,
 * lightning network type names and the CG/IC classification short forms.
 */
package com.landetia.fire.client.map;

import com.landetia.wx.localization.StringBundle;

/** String constants for lightning product types. */
public interface LightningProductTypeStrings extends StringBundle {

    /**
     * Heading text that the type selection panel shows above its checkboxes.
     */
    @Default("Lightning Types")
    String lightningTypes();
    
    @Default("Positive CG")
    String positiveCg();
    
    @Default("Positive IC")
    String positiveIc();
    
    @Default("Negative CG")
    String negativeCg();
    
    @Default("Negative IC")
    String negativeIc();

    @Default("LF")
    String lfNetworkType();

    @Default("VHF")
    String vhfNetworkType();

    @Default("VLF")
    String vlfNetworkType();

    @Default("Optical")
    String opticalNetworkType();

    @Default("SPS")
    String spsNetworkType();

    @Default("Unknown")
    String unknownNetworkType();

    @Default("CG")
    String classificationCG();

    @Default("IC")
    String classificationIC();
}
