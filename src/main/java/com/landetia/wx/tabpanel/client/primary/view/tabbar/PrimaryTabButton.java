/*
 * Tab button for the top-level tab bar, using the primary tab button class and the shared selected
 * class from the tab panel resources.
 */
package com.landetia.wx.tabpanel.client.primary.view.tabbar;

import com.landetia.wx.tabpanel.client.common.view.TabPanelResources;
import com.landetia.wx.tabpanel.client.common.view.tabbar.AbstractTabButton;
import com.landetia.wx.tabpanel.client.common.view.tabbar.TabSelection;

/** A tab button of a primary (top level) tab bar. */
public class PrimaryTabButton extends AbstractTabButton {

    private static final TabPanelResources.Css CSS = TabPanelResources.INSTANCE.css();

    public PrimaryTabButton(TabSelection tabSelection) {
        super(tabSelection, CSS.primaryTabButton(), CSS.selectedTabButton());
    }
}
