package com.landetia.platform.webui.admin.ui.panel.client.tabs;

import java.util.List;

import com.google.gwt.user.client.ui.Widget;
import com.landetia.platform.auth.resource.SessionUserData;
import com.landetia.wx.tabpanel.client.common.view.TabLayoutPanel;
import com.landetia.wx.tabpanel.client.common.view.tabbar.TabSelection;
import com.landetia.wx.tabpanel.client.secondary.view.SecondaryTabPanel;
import com.landetia.wx.tabpanel.client.secondary.view.SecondaryTabPanelView;
import com.landetia.wx.tabpanel.client.secondary.view.tabbar.SecondaryTabButton;

/**
 * Base of the admin tab factories: keeps the session user and builds the secondary tab panel of a
 * primary tab, whose tab contents come from getTabContent.
 */
public abstract class AdminTabFactoryImpl extends AdminTabFactory {

    private SessionUserData sessionUserData;

    @Override
    public void setSessionUserData(SessionUserData sessionUserData) {
        this.sessionUserData = sessionUserData;
    }

    public SessionUserData getSessionUserData() {
        return sessionUserData;
    }

    /**
     * Returns a panel with a secondary tab bar of the given tabs above the content of the
     * selected one; the first tab is selected.
     */
    protected Widget getSecondaryTabPanel(List<TabSelection> tabSelectionList) {
        SecondaryTabPanel tabPanel = new SecondaryTabPanel();
        TabLayoutPanel layoutPanel = new TabLayoutPanel(tabPanel);
        layoutPanel.setSize("100%", "100%");
        SecondaryTabPanelView view = new SecondaryTabPanelView(layoutPanel.getTabContentPanel(), tabPanel);
        for (TabSelection tabSelection : tabSelectionList) {
            view.addTabButton(new SecondaryTabButton(tabSelection), getTabContent(tabSelection, view.getTabController()));
        }
        return layoutPanel;
    }
}
