package com.landetia.wx.tabpanel.client.common.view.tabbar;

public class TabSelectionImpl implements TabSelection {

    private final String tabId;
    private final String tabName;
    private final String tooltip;

    /**
     * @param tooltip shown when the mouse is over the tab's button; null for none
     */
    public TabSelectionImpl(String tabId, String tabName, String tooltip) {
        this.tabId = tabId;
        this.tabName = tabName;
        this.tooltip = tooltip;
    }

    @Override
    public String getTabId() {
        return tabId;
    }

    @Override
    public String getTabName() {
        return tabName;
    }

    public String getTooltip() {
        return tooltip;
    }
}
