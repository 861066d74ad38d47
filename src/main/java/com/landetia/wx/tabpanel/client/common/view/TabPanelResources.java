/*
 * Gives the tab panels and tab buttons their CSS class names, built from the shared theme sheets
 * followed by the tab panel's own sheet.
 */
package com.landetia.wx.tabpanel.client.common.view;

import com.google.gwt.core.client.GWT;
import com.landetia.wx.theme.common.DayThemedResources;
import com.landetia.wx.theme.common.ThemeBasedCss;

public interface TabPanelResources extends DayThemedResources {

    /**
     * One shared instance made through GWT.create.
     */
    TabPanelResources INSTANCE = GWT.create(TabPanelResources.class);

    interface Css extends ThemeBasedCss {
        String primaryTabPanel();

        String secondaryTabPanel();

        String tabBar();

        String toolBar();

        String primaryTabButton();

        String secondaryTabButton();

        String selectedTabButton();

        String toolButton();
    }

    /**
     * Overrides the parent's css() so that TabPanel.css comes after the two theme sheets.
     */
    @Override
    @Source({"com/landetia/wx/theme/common/ThemeBasedCss.css", "com/landetia/wx/theme/common/day.css",
            "TabPanel.css"})
    Css css();
}
