/*
 * Builds the admin area widget. A TabLayoutPanel wraps an AdminPrimaryTabPanel that carries the
 * session user, and an AdminPrimaryTabPanelView then fills it with the tabs of the installed
 * AdminTabFactory.
 */
package com.landetia.platform.webui.admin.ui.panel.client;

import com.landetia.platform.auth.resource.SessionUserData;
import com.landetia.platform.webui.admin.ui.panel.client.tabs.AdminPrimaryTabPanel;
import com.landetia.platform.webui.admin.ui.panel.client.tabs.AdminPrimaryTabPanelView;
import com.landetia.wx.tabpanel.client.common.view.TabLayoutPanel;
import com.landetia.wx.viewport.client.DesktopArea;
import com.landetia.wx.viewport.client.WxPanel;

/**
 * The administration area: the admin tabs of the installed
 * {@link com.landetia.platform.webui.admin.ui.panel.client.tabs.AdminTabFactory} above the selected
 * tab's content.
 */
public class AdminPanel extends WxPanel implements DesktopArea {

    private final AdminPrimaryTabPanelView primaryTabPanel;

    public AdminPanel(SessionUserData sessionUserData) {
        TabLayoutPanel tabLayoutPanel = new TabLayoutPanel(new AdminPrimaryTabPanel(sessionUserData));
        tabLayoutPanel.setSize("100%", "100%");
        addInitializeResizeHandler(tabLayoutPanel);
        initWidget(tabLayoutPanel);
        // Built last, after initWidget. Building the view reads AdminTabFactory.getInstance(), so
        // setInstance must have run before this constructor. The cast relies on getTabPanel
        // returning the AdminPrimaryTabPanel passed in above.
        primaryTabPanel = new AdminPrimaryTabPanelView(tabLayoutPanel.getTabContentPanel(),
                (AdminPrimaryTabPanel) tabLayoutPanel.getTabPanel());
    }

    public AdminPrimaryTabPanelView getPrimaryTabPanel() {
        return primaryTabPanel;
    }

    @Override
    public void onInitialize() {
    }

    /**
     * No work on resize; the tab layout already fills the panel at 100% by 100%.
     */
    @Override
    public void panelResized(int width, int height) {
    }
}
