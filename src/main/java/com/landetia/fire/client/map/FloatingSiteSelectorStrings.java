/*
 * Holds the panel's user-facing strings. Each @Default gives the English text for its key.
 */
package com.landetia.fire.client.map;

import com.landetia.wx.localization.StringBundle;

public interface FloatingSiteSelectorStrings extends StringBundle {
    @Default("Radar Site")
    String siteSelectorTitle();

    @Default("Select a site...")
    String siteSelectionPlaceholderText();

    @Default("Select a radar site.")
    String siteSelectionSelectText();

    /**
     * The footer uses this text when nothing is selected, the additional-sites text when every
     * selected site can be composited, and the no-select text otherwise.
     */
    @Default("To create a dynamic composite, select more than one site with a white ring.")
    String siteSelectionDynamicCompositeSelectText();

    @Default("To create a dynamic composite, select additional sites with white rings.")
    String siteSelectionDynamicCompositeSelectAdditionalText();

    @Default("To create a dynamic composite, select sites marked with white rings.")
    String siteSelectionDynamicCompositeNoSelectText();

    @Default("This site cannot be used to create a dynamic composite.")
    String siteSelectionNoSelectText();

    @Default("Sites")
    String sitesSubtitle();

    /**
     * This heads the group of PseudoRadarSite options.
     */
    @Default("IRIS Analysis Composites")
    String compositesSubtitle();

    /**
     * This heads the group of CompositeRadarSite options.
     */
    @Default("Pre-defined Composites")
    String liveCompositesSubtitle();

    @Default("Empty sites")
    String emptySitesSubtitle();

    @Default("Remove all")
    String removeAll();

    @Default("OK")
    String ok();
}
