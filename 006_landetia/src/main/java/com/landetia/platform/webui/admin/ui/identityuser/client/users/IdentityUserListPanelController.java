package com.landetia.platform.webui.admin.ui.identityuser.client.users;

import com.landetia.platform.auth.resource.SessionUserData;
import com.landetia.platform.webui.admin.ui.user.client.users.UserListPanelController;
import com.landetia.wx.tabpanel.client.common.controller.TabController;
import com.landetia.wx.tabpanel.client.common.view.tabbar.TabSelection;

/**
 * The user list of the users tab that FireAdminTabFactoryImpl puts in place of UserTabs' own.
 */
public class IdentityUserListPanelController extends UserListPanelController {

    public IdentityUserListPanelController(TabController tabController, TabSelection tabSelection,
            SessionUserData sessionUserData) {
        super(tabController, tabSelection, sessionUserData);
    }
}
