package com.landetia.platform.webui.admin.ui.panel.client.tabs;

import java.util.List;

import com.google.gwt.user.client.ui.Widget;
import com.landetia.platform.auth.resource.SessionUserData;
import com.landetia.wx.tabpanel.client.common.controller.TabController;
import com.landetia.wx.tabpanel.client.common.view.tabbar.TabSelection;

/**
 * Builds the tabs of the admin panel: which primary tabs there are and the content of each tab.
 * The application installs its factory with setInstance before the admin panel is created.
 */
public abstract class AdminTabFactory {

    private static AdminTabFactory instance;

    public static void setInstance(AdminTabFactory factory) {
        instance = factory;
    }

    public static AdminTabFactory getInstance() {
        return instance;
    }

    /** Sets the user whose permissions decide the tabs and their rights. */
    public abstract void setSessionUserData(SessionUserData sessionUserData);

    /** The primary tabs, in display order. */
    public abstract List<TabSelection> getPrimaryTabList();

    /** The content shown when the given tab is selected. */
    public abstract Widget getTabContent(TabSelection tabSelection, TabController tabController);
}
