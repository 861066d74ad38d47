/*
 * Styles of the desktop frame. They are built from the theme base sheet, the day theme sheet and
 * Desktop.css, in that order, so later sheets can use or override what the earlier ones define.
 */
package com.landetia.wx.webcomp.widgets;

import com.google.gwt.core.client.GWT;
import com.landetia.wx.theme.common.DayThemedResources;
import com.landetia.wx.theme.common.ThemeBasedCss;

/**
 * Styles of the desktop frame: banner, content headers and the loading mask.
 */
public interface DesktopResources extends DayThemedResources {

    /**
     * One generated bundle, shared by the frame, its panels, the clock and the mask.
     */
    DesktopResources INSTANCE = GWT.create(DesktopResources.class);

    /**
     * Each method returns the generated class name of the rule of the same name.
     */
    interface Css extends ThemeBasedCss {
        String banner();

        String bannerLeft();

        String bannerRight();

        String desktop();

        String headerContentPanel();

        String headerContentHeader();

        String headerContentContent();

        String mask();

        String maskMessage();

        String tooltip();

        String liveTime();

        String toggleButton();

        String toggleButtonLabel();
    }

    /**
     * Redeclares the day theme's sources with Desktop.css added last.
     */
    @Override
    @Source({"com/landetia/wx/theme/common/ThemeBasedCss.css", "com/landetia/wx/theme/common/day.css",
            "Desktop.css"})
    Css css();
}
