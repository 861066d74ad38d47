/*
 * Names a tab by a plain string; the tab id is that name with a fixed prefix, and no image is
 * supplied.
 */
package com.landetia.wx.client.tabpanel;

import com.google.gwt.resources.client.ImageResource;
import com.landetia.wx.tabpanel.client.common.view.tabbar.TabSelection;

public class PageTab implements TabSelection {

    public static final String TAB_ID_PREFIX = "Tab-";
    private String tabName;

    public PageTab(String tabName) {
        this.tabName = tabName;
    }

    @Override
    public String getTabName() {
        return tabName;
    }

    public ImageResource getImage() {
        return null;
    }

    /**
     * For example, a tab named "Home" gets the id "Tab-Home".
     */
    public String getTabId() {
        return TAB_ID_PREFIX + tabName;
    }
}
