package com.landetia.fire.client.map.colorscale.selector;

import com.google.gwt.resources.client.ClientBundle;
import com.landetia.wx.theme.common.DayThemedResources;
import com.landetia.wx.theme.common.ThemeBasedCss;

/**
 * Resources for {@link ColorScaleSelectorPanel}.
 */
public interface ColorScaleSelectorResources extends DayThemedResources {

    /**
     * The sources are concatenated in order, so rules in ColorScaleSelector.css follow the theme
     * and day rules.
     */
    @Override
    @ClientBundle.Source({ "com/landetia/wx/theme/common/ThemeBasedCss.css",
        "com/landetia/wx/theme/common/day.css", "ColorScaleSelector.css"})
    Css css();

    /**
     * CSS for {@link ColorScaleSelectorPanel}.
     */
    interface Css extends ThemeBasedCss {

        /**
         * Returns CSS class for whole widget.
         * 
         * @return CSS class
         */
        String selector();

    }

}
