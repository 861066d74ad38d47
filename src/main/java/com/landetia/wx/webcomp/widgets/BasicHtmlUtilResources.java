/*
 * Client bundle for BasicHtmlUtil, whose css() is assembled from the shared theme CSS, the day
 * theme and BasicHtmlUtil.css.
 */
package com.landetia.wx.webcomp.widgets;

import com.google.gwt.core.client.GWT;
import com.google.gwt.resources.client.ClientBundle;
import com.landetia.wx.theme.common.DayThemedResources;
import com.landetia.wx.theme.common.ThemeBasedCss;

public interface BasicHtmlUtilResources extends DayThemedResources {
    BasicHtmlUtilResources INSTANCE = GWT.create(BasicHtmlUtilResources.class);

    /**
     * @return the CSS for this widget.
     */
    @Override
    @ClientBundle.Source({"com/landetia/wx/theme/common/ThemeBasedCss.css", "com/landetia/wx/theme/common/day.css", "BasicHtmlUtil.css"})
    BasicHtmlUtilResources.Css css();

    /**
     * Class names for the vertical and both horizontal image-text layouts.
     */
    public interface Css extends ThemeBasedCss {
        String imageTextVertical();

        String imageTextHorizontal();
    }

}
