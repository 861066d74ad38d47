/*
 * A tab button of the secondary bar, styled from the shared tab panel stylesheet.
 */
package com.landetia.wx.tabpanel.client.secondary.view.tabbar;

import com.landetia.wx.tabpanel.client.common.view.TabPanelResources;
import com.landetia.wx.tabpanel.client.common.view.tabbar.AbstractTabButton;
import com.landetia.wx.tabpanel.client.common.view.tabbar.TabSelection;

/** A tab button of a secondary (second level) tab bar. */
public class SecondaryTabButton extends AbstractTabButton {

    private static final TabPanelResources.Css CSS = TabPanelResources.INSTANCE.css();

    public SecondaryTabButton(TabSelection tabSelection) {
        // Passes the base class of a secondary tab and the class added when the tab is selected.
        super(tabSelection, CSS.secondaryTabButton(), CSS.selectedTabButton());
    }
}
