package com.landetia.wx.tabpanel.client.primary.view;

import com.landetia.wx.tabpanel.client.common.view.TabPanel;

/** The top level tab bar. */
public class PrimaryTabPanel extends TabPanel {

    public PrimaryTabPanel() {
        super(CSS.primaryTabPanel());
    }
}
