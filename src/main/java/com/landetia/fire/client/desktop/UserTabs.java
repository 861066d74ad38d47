/*
 * Maps the user-admin tab selections to their content widgets. MY_PROFILE gets the single-user
 * editor. Users, organizations and roles get list panels; the two preference tabs get preference
 * panels. Each widget carries a help URL: the admin doc root plus a page name. USER_1L is the
 * primary tab, but getTabContent has no branch for it, so it returns null like any unmatched
 * selection.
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
import com.landetia.platform.webui.admin.ui.user.client.AdminUserMessages;
import com.landetia.platform.webui.admin.ui.user.client.organizations.OrganizationListPanelController;
import com.landetia.platform.webui.admin.ui.user.client.preferences.PreferenceListPanel;
import com.landetia.platform.webui.admin.ui.user.client.preferences.organization.OrganizationPreferenceListPanelController;
import com.landetia.platform.webui.admin.ui.user.client.preferences.user.UserPreferenceListPanelController;
import com.landetia.platform.webui.admin.ui.user.client.roles.RoleListPanelController;
import com.landetia.platform.webui.admin.ui.user.client.user.UserEditPanelController;
import com.landetia.platform.webui.admin.ui.user.client.users.UserListPanelController;
import com.landetia.wx.tabpanel.client.common.controller.TabController;
import com.landetia.wx.tabpanel.client.common.view.tabbar.TabSelection;

public class UserTabs extends PermissionUtils {

    /**
     * Localized strings come from GWT.create; the tab labels below are read from them when the
     * class initializes.
     */
    protected static final AdminUserMessages MESSAGES = GWT.create(AdminUserMessages.class);

    public static final TabSelection MY_PROFILE = new AdminTab("admin-my-profile-tab", MESSAGES.myProfile());

    public static final TabSelection USER_1L = new AdminTab("admin-users-1L-tab", MESSAGES.user());

    public static final TabSelection USERS = new AdminTab("admin-users-tab", MESSAGES.users());

    public static final TabSelection ORGANIZATIONS = new AdminTab("admin-organizations-tab", MESSAGES.organizations());
    public static final TabSelection ROLES = new AdminTab("admin-roles-tab", MESSAGES.roles());

    public static final TabSelection USER_PREFERENCES = new AdminTab("admin-user-preferences-tab",
            MESSAGES.userPreferences());
    public static final TabSelection ORGANIZATION_PREFERENCES = new AdminTab("admin-org-preferences-tab",
            MESSAGES.organizationPreferences());

    /**
     * Only users and organizations have their own help pages; every other tab here uses
     * USER_MANAGEMENT_HELP.
     */
    private static final String USERS_VIEW_HELP = "users_view.html";
    private static final String USER_MANAGEMENT_HELP = "user_management.html";
    private static final String ORGANIZATIONS_HELP = "organizations_view.html";

    public static TabSelection getPrimaryTab() {
        return USER_1L;
    }

    /**
     * Public so a single-user editor can be opened outside getTabContent. Here it is reached from
     * MY_PROFILE, and it passes the whole session data to the controller.
     */
    public static Widget getSingleUserTabContent(TabSelection tabSelection, TabController tabController,
            SessionUserData sessionUserData) {
        AdminEditPanel adminEditPanel = new AdminEditPanel(
                new UserEditPanelController(tabController, tabSelection, sessionUserData));

        adminEditPanel.setHelpUrl(DocUtils.getDocUrl("admin") + USER_MANAGEMENT_HELP);

        return adminEditPanel;
    }

    public static Widget getTabContent(TabSelection tabSelection, TabController tabController,
            SessionUserData sessionUserData) {

        if (tabSelection.equals(MY_PROFILE)) {
            return getSingleUserTabContent(tabSelection, tabController, sessionUserData);
        } else if (tabSelection.equals(USERS)) {
            return getUsersListPanel(tabController, tabSelection, sessionUserData);

        } else if (tabSelection.equals(ORGANIZATIONS)) {
            // Organizations and roles pass only a boolean root-admin check for their own
            // permission to the controller. The other tabs pass the whole session data.
            return new AdminListPanel(new OrganizationListPanelController(tabController, tabSelection,
                    hasRootAdminPermission(sessionUserData, GenericPermission.ORGANIZATION)) {
                @Override
                public String getHelpUrl() {
                    return DocUtils.getDocUrl("admin") + ORGANIZATIONS_HELP;
                };
            });

        } else if (tabSelection.equals(ROLES)) {
            // Same pattern as organizations, but the check uses the ROLE permission and the help
            // page is the shared user-management page.
            return new AdminListPanel(new RoleListPanelController(tabController, tabSelection,
                    hasRootAdminPermission(sessionUserData, GenericPermission.ROLE)) {
                @Override
                public String getHelpUrl() {
                    return DocUtils.getDocUrl("admin") + USER_MANAGEMENT_HELP;
                };
            });
        } else if (tabSelection.equals(USER_PREFERENCES)) {
            // User and organization preferences use PreferenceListPanel rather than
            // AdminListPanel, each with its own controller.
            return new PreferenceListPanel(new UserPreferenceListPanelController(tabController, tabSelection,
                    sessionUserData) {
                @Override
                public String getHelpUrl() {
                    return DocUtils.getDocUrl("admin") + USER_MANAGEMENT_HELP;
                };
            });
        } else if (tabSelection.equals(ORGANIZATION_PREFERENCES)) {
            return new PreferenceListPanel(new OrganizationPreferenceListPanelController(tabController, tabSelection,
                    sessionUserData) {
                @Override
                public String getHelpUrl() {
                    return DocUtils.getDocUrl("admin") + USER_MANAGEMENT_HELP;
                };
            });
        }
        // Null for USER_1L and any other unmatched selection.
        return null;
    }

    /**
     * Builds the users list panel with the users-view help page, using the same anonymous override
     * pattern as the other list tabs.
     */
    private static AdminListPanel getUsersListPanel(TabController tabController, TabSelection tabSelection,
            SessionUserData sessionUserData) {
        return new AdminListPanel(new UserListPanelController(tabController, tabSelection, sessionUserData) {
            @Override
            public String getHelpUrl() {
                return DocUtils.getDocUrl("admin") + USERS_VIEW_HELP;
            };
        });
    }
}
