package com.landetia.platform.webui.admin.ui.common.client.tabs;

import com.landetia.wx.tabpanel.client.common.view.tabbar.TabSelection;

/**
 * A tab of the administration pages: its id (also its debug id) and its shown name.
 */
public class AdminTab implements TabSelection {

    private final String tabId;
    private final String tabName;

    public AdminTab(String tabId, String tabName) {
        this.tabId = tabId;
        this.tabName = tabName;
    }

    @Override
    public String getTabId() {
        return tabId;
    }

    @Override
    public String getTabName() {
        return tabName;
    }
}
