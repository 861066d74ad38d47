package com.landetia.wx.tabpanel.client.secondary.view;

import com.google.gwt.user.client.ui.AcceptsOneWidget;
import com.landetia.wx.tabpanel.client.common.view.TabPanelView;

/** Second level tabs inside a page. */
public class SecondaryTabPanelView extends TabPanelView<SecondaryTabPanel> {

    /**
     * Links the area that shows the selected tab's content with the secondary tab bar.
     */
    public SecondaryTabPanelView(AcceptsOneWidget tabContentArea, SecondaryTabPanel tabPanel) {
        super(tabContentArea, tabPanel);
    }
}
