/*
 * Labels for the turbulence settings form, each with an English default in @Default; availability
 * takes a percent for its {0} placeholder.
 */
package com.landetia.fire.client.turbulence;

import com.landetia.wx.localization.StringBundle;

public interface TurbulenceProductTypeStrings
        extends StringBundle {

    @Default("Display time span")
    String queryTime();

    @Default("calculation period")
    String windowSize();

    @Default("Turbulence")
    String turbulenceTitle();

    @Default("Availability: {0}%")
    String availability(int percent);

    @Default("Step size")
    String stepSize();

    @Default("Export data")
    String exportData();
}
