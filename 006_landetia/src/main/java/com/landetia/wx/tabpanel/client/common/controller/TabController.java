package com.landetia.wx.tabpanel.client.common.controller;

import com.google.gwt.event.logical.shared.HasSelectionHandlers;
import com.landetia.wx.tabpanel.client.common.view.tabbar.TabSelection;

/**
 * Selects the tabs of a tab panel and tells selection handlers about it.
 */
public interface TabController extends HasSelectionHandlers<TabSelection> {

    /**
     * Shows the tab of the given id. An id no tab has yet is remembered, and its tab is shown when
     * it is added.
     */
    void selectTab(String tabId);
}
