/*
 * Bundles what the site selector panel needs at runtime: its style names, the theme stylesheets,
 * the jQuery and select2 scripts and the select2 stylesheet as text to inject, and the grip image.
 */
package com.landetia.fire.client.map;

import com.google.gwt.core.shared.GWT;
import com.google.gwt.resources.client.ClientBundle;
import com.google.gwt.resources.client.ImageResource;
import com.google.gwt.resources.client.TextResource;
import com.landetia.wx.theme.common.DayThemedResources;
import com.landetia.wx.theme.common.ThemeBasedCss;

public interface FloatingSiteSelectorPanelResources extends DayThemedResources {
    FloatingSiteSelectorPanelResources INSTANCE = GWT.create(FloatingSiteSelectorPanelResources.class);

    // style names
    interface Css extends ThemeBasedCss {
        String floatingSiteSelectionGrip();

        String floatingSiteSelectionPanel();

        String floatingSiteSelectionHelp();

        String floatingSiteSelectionTitle();

        String siteSelectionPanel();

        String siteSelector();

        String floatingSiteSelectionFooterLabel();

        String removeAllButton();

        String buttonRow();

        String horizontalLine();
    }

    /**
     * The three sheets are joined in this order, so for equal selectors the panel's own rules come
     * after the theme and day rules.
     */
    @ClientBundle.Source({
            "com/landetia/wx/theme/common/ThemeBasedCss.css",
            "com/landetia/wx/theme/common/day.css",
            "FloatingSiteSelectorPanel.css"
    })
    @Override
    Css css();


    @ClientBundle.Source("../lib/select2-4.0.6-rc0.min.js")
    TextResource select2();

    @ClientBundle.Source("../lib/select2-4.0.6-rc0.min.css")
    TextResource select2css();

    @ClientBundle.Source("../lib/jquery-3.5.1.min.js")
    TextResource jQuery();

    /**
     * The grip's height also sizes the pad used when no grip is shown.
     */
    @ClientBundle.Source("images/grip.png")
    ImageResource grip();

}
