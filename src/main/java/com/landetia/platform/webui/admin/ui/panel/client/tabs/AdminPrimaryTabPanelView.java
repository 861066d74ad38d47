package com.landetia.platform.webui.admin.ui.panel.client.tabs;

import com.google.gwt.user.client.ui.AcceptsOneWidget;
import com.landetia.wx.tabpanel.client.common.view.tabbar.TabSelection;
import com.landetia.wx.tabpanel.client.primary.view.PrimaryTabPanelView;
import com.landetia.wx.tabpanel.client.primary.view.tabbar.PrimaryTabButton;

/**
 * The primary tabs of the admin panel: one tab per primary tab of the installed
 * {@link AdminTabFactory}, its content built by the factory.
 */
public class AdminPrimaryTabPanelView extends PrimaryTabPanelView {

    public AdminPrimaryTabPanelView(AcceptsOneWidget tabContentArea, AdminPrimaryTabPanel tabPanel) {
        super(tabContentArea, tabPanel);
        AdminTabFactory factory = AdminTabFactory.getInstance();
        factory.setSessionUserData(tabPanel.getSessionUserData());
        for (TabSelection tabSelection : factory.getPrimaryTabList()) {
            addTabButton(new PrimaryTabButton(tabSelection), factory.getTabContent(tabSelection, getTabController()));
        }
    }
}
