package com.landetia.wx.tabpanel.client.common.view;

import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;
import com.landetia.wx.tabpanel.client.common.view.tabbar.TabButton;

/**
 * A tab bar: the tab buttons on the left and a tool bar on the right.
 */
public class TabPanel extends Composite {

    protected static final TabPanelResources.Css CSS = TabPanelResources.INSTANCE.css();

    private final FlowPanel tabBar = new FlowPanel();
    private final FlowPanel toolBar = new FlowPanel();

    protected TabPanel(String style) {
        CSS.ensureInjected();
        FlowPanel panel = new FlowPanel();
        panel.setStyleName(style);
        tabBar.setStyleName(CSS.tabBar());
        toolBar.setStyleName(CSS.toolBar());
        // The tool bar floats right (TabPanel.css): it comes first, so it sits on the tabs' line
        // instead of below them, where the bar's fixed height hides it.
        panel.add(toolBar);
        panel.add(tabBar);
        initWidget(panel);
    }

    public void addTabButton(TabButton tabButton) {
        tabBar.add(tabButton);
    }

    public void removeTabButton(TabButton tabButton) {
        tabBar.remove(tabButton);
    }

    public FlowPanel getToolBar() {
        return toolBar;
    }
}
