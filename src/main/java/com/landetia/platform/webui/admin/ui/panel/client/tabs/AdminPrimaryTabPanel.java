package com.landetia.platform.webui.admin.ui.panel.client.tabs;

import com.landetia.platform.auth.resource.SessionUserData;
import com.landetia.wx.tabpanel.client.primary.view.PrimaryTabPanel;

/**
 * The primary tab bar of the admin panel, for the given session user.
 */
public class AdminPrimaryTabPanel extends PrimaryTabPanel {

    private final SessionUserData sessionUserData;

    public AdminPrimaryTabPanel(SessionUserData sessionUserData) {
        super();
        this.sessionUserData = sessionUserData;
    }

    public SessionUserData getSessionUserData() {
        return sessionUserData;
    }
}
