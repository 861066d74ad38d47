/*
 * Defines the map administration tabs and builds their content. getPrimaryTab always returns the
 * map tab. The five secondary tabs are offered only to users with root read permission on
 * VIEW_CONTEXT_MAP. getTabContent maps a selected secondary tab to an AdminListPanel, and its
 * controller may edit when the user holds any admin permission on the same resource. The static
 * permission checks are inherited from PermissionUtils.
 */
package com.landetia.platform.webui.admin.ui.map.client.tabs;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.ui.Widget;
import com.landetia.platform.auth.resource.GenericPermission;
import com.landetia.platform.auth.resource.SessionUserData;
import com.landetia.platform.webui.admin.ui.common.client.PermissionUtils;
import com.landetia.platform.webui.admin.ui.common.client.listpanel.AdminListPanel;
import com.landetia.platform.webui.admin.ui.common.client.tabs.AdminTab;
import com.landetia.platform.webui.admin.ui.map.client.AdminMapStrings;
import com.landetia.platform.webui.admin.ui.map.client.extents.ExtentListPanelController;
import com.landetia.platform.webui.admin.ui.map.client.layers.LayerListPanelController;
import com.landetia.platform.webui.admin.ui.map.client.menus.MenuListPanelController;
import com.landetia.platform.webui.admin.ui.map.client.srsdefinitions.SrsDefinitionListPanelController;
import com.landetia.platform.webui.admin.ui.map.client.viewcontexts.ViewContextListPanelController;
import com.landetia.wx.tabpanel.client.common.controller.TabController;
import com.landetia.wx.tabpanel.client.common.view.tabbar.TabSelection;

import java.util.ArrayList;
import java.util.List;

public class MapTabs extends PermissionUtils {

    protected static final AdminMapStrings MESSAGES = GWT.create(AdminMapStrings.class);

    /**
     * Each tab pairs a fixed id with a localized label; getTabContent matches the selected tab
     * against these constants with equals.
     */
    public static final TabSelection MAPS_1L = new AdminTab("admin-maps-1L-tab", MESSAGES.map());
    public static final TabSelection MAP_LAYERS = new AdminTab("admin-map-layers-tab", MESSAGES.mapLayers());
    public static final TabSelection MAP_VIEW_CONTEXTS = new AdminTab("admin-map-view-contexts-tab", MESSAGES.mapViewContexts());
    public static final TabSelection MENU_LOCATIONS = new AdminTab("admin-menu-locations-tab", MESSAGES.layerGroups());
    public static final TabSelection CRS_DEFINITIONS = new AdminTab("admin-crs-definitions-tab", MESSAGES.crsDefinitions());
    public static final TabSelection MAP_EXTENTS = new AdminTab("admin-map-extents-tab", MESSAGES.mapExtents());

    public static TabSelection getPrimaryTab() {
        return MAPS_1L;
    }

    /**
     * Builds a new list on each call. It is empty when the read check fails; otherwise it holds
     * the five tabs in the order they are added here.
     */
    public static List<TabSelection> getSecondaryTabList(SessionUserData user) {
        List<TabSelection> tabSelectionList = new ArrayList<TabSelection>();
        if (hasRootReadPermission(user, GenericPermission.VIEW_CONTEXT_MAP)) {
            tabSelectionList.add(MAP_LAYERS);
            tabSelectionList.add(MAP_VIEW_CONTEXTS);
            tabSelectionList.add(MENU_LOCATIONS);
            tabSelectionList.add(CRS_DEFINITIONS);
            tabSelectionList.add(MAP_EXTENTS);
        }
        return tabSelectionList;
    }

    public static Widget getTabContent(TabSelection tab, TabController tabController, SessionUserData user) {
        // Edit rights are decided apart from the read check in getSecondaryTabList: any admin
        // permission on VIEW_CONTEXT_MAP enables editing. Every controller below receives this
        // flag as allowEdit.
        boolean hasAdminPermission = hasAnyAdminPermission(user, GenericPermission.VIEW_CONTEXT_MAP);

        if (tab.equals(MAP_LAYERS)) {
            return new AdminListPanel(new LayerListPanelController(tabController, tab, hasAdminPermission));
        } else if (tab.equals(MAP_VIEW_CONTEXTS)) {
            return new AdminListPanel(new ViewContextListPanelController(tabController, tab, hasAdminPermission));
        }
        else if (tab.equals(MENU_LOCATIONS)) {
            return new AdminListPanel(new MenuListPanelController(tabController, tab, hasAdminPermission));
        }
        else if (tab.equals(CRS_DEFINITIONS)) {
            return new AdminListPanel(new SrsDefinitionListPanelController(tabController, tab, hasAdminPermission));
        }
        else if (tab.equals(MAP_EXTENTS)) {
            return new AdminListPanel(new ExtentListPanelController(tabController, tab, hasAdminPermission));
        }
        else return null;
    }
}
