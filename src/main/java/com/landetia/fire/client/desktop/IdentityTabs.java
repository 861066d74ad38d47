/*
 * Maps each identity-admin tab selection to its panel. Each of the three constants is an AdminTab
 * with an id and a localized title. getTabContent compares the selection with each constant
 * through equals. It builds a list panel for identities, or an edit panel for password or identity
 * configuration, and each panel gets a help URL under the admin documentation root. A selection
 * that matches none of the three gets null.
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
import com.landetia.platform.webui.admin.ui.identity.client.AdminIdentityMessages;
import com.landetia.platform.webui.admin.ui.identity.client.identities.IdentityListPanelController;
import com.landetia.platform.webui.admin.ui.identity.client.identityconfig.IdentityConfigController;
import com.landetia.platform.webui.admin.ui.identity.client.passwordconfig.PasswordConfigController;
import com.landetia.wx.tabpanel.client.common.controller.TabController;
import com.landetia.wx.tabpanel.client.common.view.tabbar.TabSelection;

/**
 * Account area for desktop application. Includes account configuration tabs
 * (admin).
 */
public class IdentityTabs extends PermissionUtils {

  // common language resources
  protected static final AdminIdentityMessages MESSAGES = GWT
      .create(AdminIdentityMessages.class);

  // tabs
  public static final TabSelection IDENTITIES = new AdminTab(
      "admin-identity-tab", MESSAGES.identities());
  /**
   * The two configuration tabs build edit panels, not list panels, and take a boolean permission
   * instead of the full session data.
   */
  public static final TabSelection PASSWORD_CONFIG = new AdminTab(
      "admin-password-config-tab", MESSAGES.passwordConfiguration());
  public static final TabSelection IDENTITY_CONFIG = new AdminTab(
      "admin-identity-config-tab", MESSAGES.identityConfiguration());

  // help files per tab

  private final static String USER_MANAGEMENT_HELP = "user_management.html";
  /**
   * Each help file name is joined to DocUtils.getDocUrl("admin") by plain string concatenation.
   */
  private final static String PASSWORD_CONFIGURATION_HELP = "password_configuration_view.html";
  private final static String IDENTITY_CONFIGURATION_HELP = "identity_configuration.html";




  /**
   * Create view for given tab.
   *
   * @param tabSelection the tab selection
   * @param tabController the tab controller
   * @param sessionUserData the session user data
   * @return the tab content
   */
  public static Widget getTabContent(final TabSelection tabSelection,
      final TabController tabController,
      final SessionUserData sessionUserData) {

    // create based on tab typ
    if (tabSelection.equals(IDENTITIES)) {
      // The identities controller gets the whole SessionUserData. Its help URL is supplied by an
      // anonymous subclass that overrides getHelpUrl, where the configuration tabs use a setter
      // instead.
      return new AdminListPanel(new IdentityListPanelController(tabController,
          tabSelection, sessionUserData){

        public String getHelpUrl() {
          return DocUtils.getDocUrl("admin") + USER_MANAGEMENT_HELP;
        }
      });
    } else if (tabSelection.equals(PASSWORD_CONFIG)) {
      // The controller's permission flag is true when hasAnyAdminPermission finds the IDENTITY
      // permission in the session data.
      AdminEditPanel adminEditPanel = new AdminEditPanel(new PasswordConfigController(tabController,
          tabSelection, hasAnyAdminPermission(sessionUserData, GenericPermission.IDENTITY)));
      // Example: if getDocUrl returns a value X, the help URL is X followed directly by
      // "password_configuration_view.html".
      adminEditPanel.setHelpUrl(DocUtils.getDocUrl("admin") + PASSWORD_CONFIGURATION_HELP);
      return adminEditPanel;
    } else if (tabSelection.equals(IDENTITY_CONFIG)) {
      AdminEditPanel adminEditPanel = new AdminEditPanel(new IdentityConfigController(tabController,
          tabSelection, hasAnyAdminPermission(sessionUserData, GenericPermission.IDENTITY)));
      adminEditPanel.setHelpUrl(DocUtils.getDocUrl("admin") + IDENTITY_CONFIGURATION_HELP);
      // Selections that match no branch fall through to a null return, so callers have to handle
      // null.
      return adminEditPanel;
    }

    // else
    return null;
  }

}
