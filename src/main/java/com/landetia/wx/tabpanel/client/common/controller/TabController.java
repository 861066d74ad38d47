package com.landetia.wx.tabpanel.client.common.controller;

import java.util.Map;

import com.google.gwt.event.logical.shared.HasSelectionHandlers;
import com.google.gwt.user.client.ui.IsWidget;
import com.landetia.wx.tabpanel.client.common.view.tabbar.TabButton;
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

    /** Shows the tab. */
    void selectTab(TabSelection tab);

    /** Adds a tab with its button and content; it is shown when it is the first or the wanted one. */
    void addTab(TabSelection tab, TabButton tabButton, IsWidget content);

    /** Removes the tab; when it was shown, the first remaining tab is shown. */
    void removeTab(TabSelection tab);

    /** Removes the tab; when it was shown, no other tab is shown. */
    void removeTabWithoutSelectingNewOne(TabSelection tab);

    /** Removes every tab. */
    void removeTabs();

    /** Puts the new tab in the old one's place, with the old one's button and content. */
    void updateTab(TabSelection oldTab, TabSelection newTab);

    /** The tab's content, or null. */
    IsWidget getTabContents(TabSelection tab);

    /** The shown tab, or null. */
    TabSelection getSelectedTab();

    /** The shown tab's content, or null. */
    IsWidget getSelectedTabContent();

    /** The tabs and their contents, in tab order. */
    Map<TabSelection, IsWidget> getTabContentMap();
}
