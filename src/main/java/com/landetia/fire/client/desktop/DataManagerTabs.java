/*
 * Declares the data-manager tab descriptors and builds the widget for a selected sub-tab.
 * getTabContent picks a page by comparing the selection with the static descriptors. It returns
 * that page only when the session user holds an admin permission for SYSTEM. Otherwise, and for
 * every selection except DATA_FLOW_ALERTS, the result is null.
 */
package com.landetia.fire.client.desktop;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.ui.Widget;
import com.landetia.fire.client.desktop.productconfig.DataflowAlertConfigurationPage;
import com.landetia.fire.client.factory.FireModule;
import com.landetia.platform.auth.resource.GenericPermission;
import com.landetia.platform.auth.resource.SessionUserData;
import com.landetia.platform.webui.admin.ui.common.client.PermissionUtils;
import com.landetia.platform.webui.admin.ui.common.client.tabs.AdminTab;
import com.landetia.wx.tabpanel.client.common.controller.TabController;
import com.landetia.wx.tabpanel.client.common.view.tabbar.TabSelection;

public class DataManagerTabs extends PermissionUtils {

	protected static final FireDesktopStrings MESSAGES = GWT.create(FireDesktopStrings.class);

	public static final TabSelection DATA_MANAGER_TAB = new AdminTab("data-manager-tab",
			MESSAGES.dataManager());

	public static final TabSelection DATA_FLOW_ALERTS = new AdminTab("data-manager-dataflow-alerts-tab",
			MESSAGES.dataflowAlerts());
	
	public static final TabSelection STATISTICS = new AdminTab("data-manager-statistics-tab",
			MESSAGES.statistics());
	
	public static final TabSelection DATA_SOURCE = new AdminTab("data-manager-datasource-tab",
			MESSAGES.dataSource());

	public static TabSelection getPrimaryTab() {
		return DATA_MANAGER_TAB;
	}

	public static Widget getTabContent(FireModule fm, TabSelection source, TabController tabController,
			SessionUserData sessionUserData) {

		Widget tab = null;
		// Evaluated independently of the selection, so the alerts page is still constructed for a
		// user without permission and then discarded at the return.
		boolean hasAdminPermission = hasAnyAdminPermission(sessionUserData, GenericPermission.SYSTEM);
		
		if (source.equals(DATA_FLOW_ALERTS)) {
			tab = new DataflowAlertConfigurationPage(fm);
		}
		else if (source.equals(STATISTICS)) {
			tab = null;
		}
		else if (source.equals(DATA_SOURCE)) {
			tab = null;
		}

		// Example: DATA_FLOW_ALERTS with permission gives the alerts page; the same selection
		// without permission, or STATISTICS with it, gives null.
		return hasAdminPermission ? tab : null;
	}

}
