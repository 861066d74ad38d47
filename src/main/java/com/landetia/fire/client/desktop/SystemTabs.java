/*
 * Maps the system-admin tab selections to their content widgets. getTabContent builds an edit
 * panel for system properties, or a list panel for logged-in users. Each is given a help URL
 * formed from the admin doc root plus a page name. Any other selection, SYSTEM_1L included, yields
 * null.
 */
package com.landetia.fire.client.desktop;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.ui.Widget;
import com.landetia.fire.client.doc.DocUtils;
import com.landetia.platform.auth.resource.GenericPermission;
import com.landetia.platform.auth.resource.SessionUserData;
import com.landetia.platform.webui.admin.ui.common.client.PermissionUtils;
import com.landetia.platform.webui.admin.ui.common.client.editpanel.AdminEditPanel;
import com.landetia.platform.webui.admin.ui.common.client.listpanel.AdminListPanel;
import com.landetia.platform.webui.admin.ui.common.client.tabs.AdminTab;
import com.landetia.platform.webui.admin.ui.system.client.AdminSystemMessages;
import com.landetia.platform.webui.admin.ui.system.client.loggedinusers.LoggedInUserListPanelController;
import com.landetia.platform.webui.admin.ui.system.client.systemproperties.SystemPropertiesController;
import com.landetia.wx.tabpanel.client.common.controller.TabController;
import com.landetia.wx.tabpanel.client.common.view.tabbar.TabSelection;

public class SystemTabs extends PermissionUtils {

    /**
     * GWT.create supplies the localized message strings, which the tab constants below read when
     * the class initializes.
     */
    protected static final AdminSystemMessages MESSAGES = GWT.create(AdminSystemMessages.class);

    /**
     * SYSTEM_1L is what getPrimaryTab returns, yet getTabContent has no branch for it.
     */
    public static final TabSelection SYSTEM_1L = new AdminTab("admin-system-1L-tab", MESSAGES.system());
    public static final TabSelection LOGGED_IN_USERS = new AdminTab("admin-logged-in-users-tab",
            MESSAGES.loggedInUsers());
    public static final TabSelection SYSTEM_PROPERTIES = new AdminTab("admin-system-properties-tab",
            MESSAGES.systemPropertiesHeader());

    /**
     * Page names are appended directly to DocUtils.getDocUrl("admin"), so that URL must end where
     * a file name can follow.
     */
    private static final String SYSTEM_PROPERTIES_HELP = "publishing_notifications_to_users.html";
    private static final String LOGGED_IN_USERS_VIEW_HELP = "logged_in_users_view.html";

    public static TabSelection getPrimaryTab() {
        return SYSTEM_1L;
    }

    public static Widget getTabContent(TabSelection tabSelection, TabController tabController,
            SessionUserData sessionUserData) {

        if (tabSelection.equals(SYSTEM_PROPERTIES)) {
            // The controller receives a flag computed from the session's root-admin permission for
            // SYSTEM.
            AdminEditPanel adminEditPanel = new AdminEditPanel(
                    new SystemPropertiesController(tabController, tabSelection,
                            hasRootAdminPermission(sessionUserData, GenericPermission.SYSTEM)));
            adminEditPanel.setHelpUrl(DocUtils.getDocUrl("admin") + SYSTEM_PROPERTIES_HELP);

            return adminEditPanel;

        } else if (tabSelection.equals(LOGGED_IN_USERS)) {
            // The list panel reads its help URL from the controller, so an anonymous subclass
            // overrides getHelpUrl instead of calling setHelpUrl as the edit panel does.
            return new AdminListPanel(new LoggedInUserListPanelController(tabController, tabSelection, sessionUserData) {
                @Override
                public String getHelpUrl() {
                    return DocUtils.getDocUrl("admin") + LOGGED_IN_USERS_VIEW_HELP;
                };
            });
        }
        // Reached for any selection not matched above; callers must handle null.
        return null;
    }
}
