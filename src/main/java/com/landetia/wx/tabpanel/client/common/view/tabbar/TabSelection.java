package com.landetia.wx.tabpanel.client.common.view.tabbar;

/**
 * Identifies a tab: its id (kept in the application state) and its shown name.
 */
public interface TabSelection {

    String getTabId();

    String getTabName();
}
