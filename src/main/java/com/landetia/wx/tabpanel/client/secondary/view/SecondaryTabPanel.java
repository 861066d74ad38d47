/*
 * A TabPanel that uses the secondary tab panel style class.
 */
package com.landetia.wx.tabpanel.client.secondary.view;

import com.landetia.wx.tabpanel.client.common.view.TabPanel;

/** A second level tab bar. */
public class SecondaryTabPanel extends TabPanel {

    public SecondaryTabPanel() {
        super(CSS.secondaryTabPanel());
    }
}
