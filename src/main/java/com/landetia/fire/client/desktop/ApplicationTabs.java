/*
 * Maps an admin tab selection to the widget shown for it. Two static tab descriptors are built
 * from localized messages. getTabContent matches the selection against them and, for the
 * subscriptions tab, returns an AdminListPanel driven by a SubscriptionListPanelController whose
 * help link points into the admin documentation. Any other selection, including APPLICATIONS,
 * yields null, so callers must handle a missing widget.
 */
package com.landetia.fire.client.desktop;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.ui.Widget;
import com.landetia.fire.client.doc.DocUtils;
import com.landetia.platform.auth.resource.GenericPermission;
import com.landetia.platform.auth.resource.SessionUserData;
import com.landetia.platform.webui.admin.ui.common.client.PermissionUtils;
import com.landetia.platform.webui.admin.ui.common.client.listpanel.AdminListPanel;
import com.landetia.platform.webui.admin.ui.common.client.tabs.AdminTab;
import com.landetia.platform.webui.admin.ui.user.client.AdminUserMessages;
import com.landetia.platform.webui.admin.ui.user.client.applicationsubscriptions.SubscriptionListPanelController;
import com.landetia.wx.tabpanel.client.common.controller.TabController;
import com.landetia.wx.tabpanel.client.common.view.tabbar.TabSelection;

public class ApplicationTabs extends PermissionUtils {

    protected static final AdminUserMessages MESSAGES = GWT.create(AdminUserMessages.class);

    public static final TabSelection APPLICATIONS = new AdminTab("admin-applications-tab",
	    MESSAGES.applications());

    public static final TabSelection APPLICATION_SUBSCRIPTIONS = new AdminTab("admin-application-subscriptions-tab",
	    MESSAGES.applicationSubscriptions());


    private static final String APPLICATION_SUBSCRIPTIONS_HELP = "application_subscriptions_view.html";

    /**
     * The permission check does not decide whether a panel is built: its boolean, from
     * hasAnyAdminPermission for APPLICATION_SUBSCRIPTION, is passed into the controller instead.
     */
    public static Widget getTabContent(TabSelection tabSelection, TabController tabController,
	    SessionUserData sessionUserData) {
	if (tabSelection.equals(APPLICATION_SUBSCRIPTIONS))
	    return new AdminListPanel(
		    new SubscriptionListPanelController(tabController, tabSelection,
			    hasAnyAdminPermission(sessionUserData, GenericPermission.APPLICATION_SUBSCRIPTION)) {
			@Override
			public String getHelpUrl() {
			    // The page name is concatenated straight onto the admin doc base, with no
			    // separator added here.
			    return DocUtils.getDocUrl("admin") + APPLICATION_SUBSCRIPTIONS_HELP;
			}
		    });
	return null;
    }
}
