/*
 * Host stand-in (not from the repository): the entry point of the WxDesktopHost GWT module. The
 * repository's wx desktop client (048) has no entry point of its own; this one starts it the way an
 * application would, with the application event bus and an admin tab factory of the platform's
 * map tabs.
 */
package com.landetia.wx.host.client;

import com.google.gwt.core.client.EntryPoint;
import com.google.gwt.user.client.ui.Widget;
import com.landetia.platform.webui.admin.ui.map.client.tabs.MapTabs;
import com.landetia.platform.webui.admin.ui.panel.client.tabs.AdminTabFactory;
import com.landetia.platform.webui.admin.ui.panel.client.tabs.AdminTabFactoryImpl;
import com.landetia.wx.client.ComponentContainerModel;
import com.landetia.wx.client.WxDesktopViewImpl;
import com.landetia.wx.common.client.appeventbus.AppEventBusHolder;
import com.landetia.wx.tabpanel.client.common.controller.TabController;
import com.landetia.wx.tabpanel.client.common.view.tabbar.TabSelection;

import java.util.Collections;
import java.util.List;

public class WxDesktopHostEntryPoint implements EntryPoint {

    @Override
    public void onModuleLoad() {
        AdminTabFactory.setInstance(new AdminTabFactoryImpl() {
            @Override
            public List<TabSelection> getPrimaryTabList() {
                return Collections.singletonList(MapTabs.getPrimaryTab());
            }

            @Override
            public Widget getTabContent(TabSelection tabSelection, TabController tabController) {
                return tabSelection.equals(MapTabs.getPrimaryTab())
                    ? getSecondaryTabPanel(MapTabs.getSecondaryTabList(getSessionUserData()))
                    : MapTabs.getTabContent(tabSelection, tabController, getSessionUserData());
            }
        });
        new WxDesktopViewImpl().init(new ComponentContainerModel(AppEventBusHolder.getEventBus()));
    }
}
