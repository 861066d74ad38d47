package com.landetia.wx.tabpanel.client.secondary.view;

import com.landetia.wx.tabpanel.client.common.view.TabLayoutPanel;
import com.landetia.wx.tabpanel.client.common.view.TabPanel;

/**
 * The content of a primary tab that holds secondary tabs: a secondary tab bar above their content.
 */
public class SecondaryTabLayoutPanel extends TabLayoutPanel {

    public SecondaryTabLayoutPanel(TabPanel tabPanel) {
        super(tabPanel);
    }
}
