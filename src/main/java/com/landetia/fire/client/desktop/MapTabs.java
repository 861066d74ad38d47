/*
 * Defines the six map-admin tab selections, and getPrimaryTab names MAPS_1L as the primary one.
 * getTabContent reads one admin-permission flag from the session, then matches the selection
 * against five of the constants. For each match it builds an AdminListPanel with the matching
 * controller and a help URL. Any selection the five branches do not match, the primary tab
 * included, gives null.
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
import com.landetia.platform.webui.admin.ui.map.client.AdminMapStrings;
import com.landetia.platform.webui.admin.ui.map.client.extents.ExtentListPanelController;
import com.landetia.platform.webui.admin.ui.map.client.layers.LayerListPanelController;
import com.landetia.platform.webui.admin.ui.map.client.menus.MenuListPanelController;
import com.landetia.platform.webui.admin.ui.map.client.srsdefinitions.SrsDefinitionListPanelController;
import com.landetia.platform.webui.admin.ui.map.client.viewcontexts.ViewContextListPanelController;
import com.landetia.wx.tabpanel.client.common.controller.TabController;
import com.landetia.wx.tabpanel.client.common.view.tabbar.TabSelection;

public class MapTabs extends PermissionUtils {

  // common language resources
  protected static final AdminMapStrings MESSAGES = GWT
      .create(AdminMapStrings.class);

  // tabs for fire
  public static final TabSelection MAPS_1L = new AdminTab("admin-maps-1L-tab",
      MESSAGES.map());
  public static final TabSelection MAP_LAYERS = new AdminTab(
      "admin-map-layers-tab", MESSAGES.mapLayers());
  public static final TabSelection MAP_VIEW_CONTEXTS = new AdminTab(
      "admin-map-view-contexts-tab", MESSAGES.mapViewContexts());
  /**
   * The title comes from MESSAGES.layerGroups(), though the constant is named for menu locations.
   */
  public static final TabSelection MENU_LOCATIONS = new AdminTab(
      "admin-menu-locations-tab", MESSAGES.layerGroups());
  public static final TabSelection CRS_DEFINITIONS = new AdminTab(
      "admin-crs-definitions-tab", MESSAGES.crsDefinitions());
  public static final TabSelection MAP_EXTENTS = new AdminTab(
      "admin-map-extents-tab", MESSAGES.mapExtents());

  // help files per tab
  private final static String MAP_MANAGEMENT_HELP = "map_management.html";
  private final static String MAP_VIEW_CONTEXT_HELP = "map_management.html";
  /**
   * Layers is the only map tab with its own help page. The other four branches use
   * map_management.html.
   */
  private final static String MAP_LAYERS_HELP = "map_layers.html";


  /**
   * Always returns the MAPS_1L constant, the same instance, so callers can compare it with equals
   * against selections.
   */
  public static TabSelection getPrimaryTab() {
    return MAPS_1L;
  }


  /**
   * Create view for given tab.
   *
   * @param tabSelection the tab selection
   * @param treeTabNavigator the tree tab navigator
   * @param sessionUserData the session user data
   * @return the tab content
   */
  public static Widget getTabContent(final TabSelection tabSelection,
      final TabController treeTabNavigator,
      final SessionUserData sessionUserData) {

    // Computed once, before dispatch, from the VIEW_CONTEXT_MAP permission, so all five
    // controllers get the same flag.
    final boolean hasAdminPermission = hasAnyAdminPermission(sessionUserData, GenericPermission.VIEW_CONTEXT_MAP);
    if (tabSelection.equals(MAP_LAYERS)) {
      // Each branch wraps its controller in an anonymous subclass that overrides getHelpUrl,
      // adding a file name to the admin documentation root.
      return new AdminListPanel(new LayerListPanelController(treeTabNavigator,
          tabSelection, hasAdminPermission) {

        @Override
        public String getHelpUrl() {
          return DocUtils.getDocUrl("admin") + MAP_LAYERS_HELP;
        }
      });

    } else if (tabSelection.equals(MAP_VIEW_CONTEXTS)) {
      // View contexts use MAP_MANAGEMENT_HELP for their help page.
      return new AdminListPanel(new ViewContextListPanelController(
          treeTabNavigator, tabSelection, hasAdminPermission) {

        @Override
        public String getHelpUrl() {
          return DocUtils.getDocUrl("admin") + MAP_MANAGEMENT_HELP;
        }
      });

    } else if (tabSelection.equals(MENU_LOCATIONS)) {
      // Menu locations share the general map-management help page.
      return new AdminListPanel(new MenuListPanelController(treeTabNavigator,
          tabSelection, hasAdminPermission) {

        @Override
        public String getHelpUrl() {
          return DocUtils.getDocUrl("admin") + MAP_MANAGEMENT_HELP;
        }
      });

    } else if (tabSelection.equals(CRS_DEFINITIONS)) {
      // CRS definitions are handled by the SRS-definition controller and use the map-management
      // help page.
      return new AdminListPanel(new SrsDefinitionListPanelController(
          treeTabNavigator, tabSelection, hasAdminPermission) {

        @Override
        public String getHelpUrl() {
          return DocUtils.getDocUrl("admin") + MAP_MANAGEMENT_HELP;
        }
      });

    } else if (tabSelection.equals(MAP_EXTENTS)) {
      // Map extents are the last branch matched before the null fall-through.
      return new AdminListPanel(new ExtentListPanelController(treeTabNavigator,
          tabSelection, hasAdminPermission) {

        @Override
        public String getHelpUrl() {
          return DocUtils.getDocUrl("admin") + MAP_MANAGEMENT_HELP;
        }
      });
    }
    // else
    return null;
  }

}
