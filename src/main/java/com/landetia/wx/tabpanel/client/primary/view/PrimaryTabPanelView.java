package com.landetia.wx.tabpanel.client.primary.view;

import com.google.gwt.user.client.ui.AcceptsOneWidget;
import com.google.gwt.user.client.ui.Widget;
import com.landetia.wx.tabpanel.client.common.view.TabPanelView;

/**
 * The top level tabs of a desktop. Tool buttons are added to the right of the tabs by
 * {@link #addToolButtons()}.
 */
public class PrimaryTabPanelView extends TabPanelView<PrimaryTabPanel> {

    public PrimaryTabPanelView(AcceptsOneWidget tabContentArea, PrimaryTabPanel tabPanel) {
        super(tabContentArea, tabPanel);
        addToolButtons();
    }

    /** Adds the tool buttons; none by default. */
    protected void addToolButtons() {
    }

    public void addToolButton(Widget toolButton) {
        getTabPanel().getToolBar().add(toolButton);
    }
}
