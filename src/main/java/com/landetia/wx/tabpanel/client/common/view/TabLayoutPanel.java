/*
 * Lays a tab bar and a content panel into one pixel-unit dock: the bar takes a fixed strip along
 * the top and the content panel fills the rest.
 */
package com.landetia.wx.tabpanel.client.common.view;

import com.google.gwt.dom.client.Style.Unit;
import com.google.gwt.user.client.ui.DockLayoutPanel;
import com.landetia.wx.viewport.client.WxPanel;
import com.landetia.wx.webcomp.widgets.FitLayoutPanel;

/**
 * A tab bar above the content area of its tabs.
 */
public class TabLayoutPanel extends WxPanel {

    private static final double TAB_BAR_HEIGHT = 29;

    private final TabPanel tabPanel;
    private final FitLayoutPanel tabContentPanel = new FitLayoutPanel();

    public TabLayoutPanel(TabPanel tabPanel) {
        this.tabPanel = tabPanel;
        DockLayoutPanel dock = new DockLayoutPanel(Unit.PX);
        // Added to the north before the centre, since DockLayoutPanel needs its centre widget
        // added last.
        dock.addNorth(tabPanel, TAB_BAR_HEIGHT);
        dock.add(tabContentPanel);
        addInitializeResizeHandler(dock);
        initWidget(dock);
    }

    public TabPanel getTabPanel() {
        return tabPanel;
    }

    public FitLayoutPanel getTabContentPanel() {
        return tabContentPanel;
    }
}
