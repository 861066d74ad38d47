/*
 * Builds the admin UI's tab layout: a list of primary tabs, a secondary tab list for each, and a
 * resolver that turns a selected tab into its content widget. getTabContent first matches the
 * selection against the primary tabs and returns a secondary tab panel. Anything else goes to
 * getSecondaryTabContent, which asks each tab group in a fixed order and returns the first
 * non-null widget. The session user data is fixed at construction. The FireModule's configuration
 * bundle decides whether the data manager tab is offered.
 */
package com.landetia.fire.client.desktop;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.Widget;
import com.landetia.fire.client.desktop.licensing.LicenseManagementTab;
import com.landetia.fire.client.doc.DocUtils;
import com.landetia.fire.client.factory.FireModule;
import com.landetia.platform.auth.resource.SessionUserData;
import com.landetia.platform.webui.admin.ui.common.client.listpanel.AdminListPanel;
import com.landetia.platform.webui.admin.ui.common.client.tabs.AdminTab;
import com.landetia.platform.webui.admin.ui.identityuser.client.users.IdentityUserListPanelController;
import com.landetia.platform.webui.admin.ui.panel.client.tabs.AdminTabFactoryImpl;
import com.landetia.wx.tabpanel.client.common.controller.TabController;
import com.landetia.wx.tabpanel.client.common.view.tabbar.TabSelection;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * AdminTabFactory implementation for FIRE admin UI.
 *
 */
public class FireAdminTabFactoryImpl extends AdminTabFactoryImpl {
    
    /**
     * Must stay above LICENSING_MANAGEMENT: static fields initialize in textual order, and that
     * field calls STRINGS.licensingManagement().
     */
    private static final FireDesktopStrings STRINGS = GWT.create(FireDesktopStrings.class);
    /**
     * Appended directly to the admin doc URL in createUserListPanelController.
     */
    private static final String USERS_VIEW_HELP = "users_view.html";
    
    public static final TabSelection LICENSING_MANAGEMENT = new AdminTab("admin-licensing-tab", STRINGS.licensingManagement());
    private final FireModule fm;
    
    public FireAdminTabFactoryImpl(FireModule fm, SessionUserData sessionUserData){
        // Calls the superclass setter explicitly because this class overrides setSessionUserData
        // with an empty body, so calling the override would store nothing.
        super.setSessionUserData(sessionUserData);

        this.fm = fm;
    }
    
    // Intentionally does nothing; the session data is set once in the constructor.
    @Override
    public void setSessionUserData(final SessionUserData sessionUserData){
    }

    @Override
    public List<TabSelection> getPrimaryTabList() {
        // A new list on every call, in display order; the data manager tab is added only when
        // radar is enabled in the configuration bundle.
        List<TabSelection> tabSelectionList = new ArrayList<>();
        tabSelectionList.add(UserTabs.getPrimaryTab());
        tabSelectionList.add(MapTabs.getPrimaryTab());
        tabSelectionList.add(SystemTabs.getPrimaryTab());
        if ( fm.getConfigurationBundle().isRadarEnabled() ) {
            tabSelectionList.add(DataManagerTabs.getPrimaryTab());
        }

        return tabSelectionList;
    }

    @Override
    public Widget getTabContent(TabSelection tabSelection, TabController tabController) {
      // Primary tabs yield a panel of their secondary tabs; every other selection is treated as a
      // secondary tab.
      if (tabSelection.equals(MapTabs.getPrimaryTab())) {
            return getSecondaryTabPanel(getSecondaryMapTabList());
        } else if (tabSelection.equals(UserTabs.getPrimaryTab())) {
            return getSecondaryTabPanel(getSecondaryUsersTabList());
        } else if (tabSelection.equals(SystemTabs.getPrimaryTab())) {
            return getSecondaryTabPanel(getSecondarySystemsTabList());
        } else if (tabSelection.equals(DataManagerTabs.getPrimaryTab())) {
            return getSecondaryTabPanel(getSecondaryDataManagerTabList());
        } else {
            return getSecondaryTabContent(tabSelection, tabController);
        }
    }

    public Widget getSecondaryTabContent( TabSelection tabSelection, TabController tabController) {

        // Resolution order matters: identity, users, organizations, application subscriptions,
        // map, system, data manager, then licensing. The first non-null result wins, so if two
        // groups handle the same tab, the earlier group's widget is used.
        Widget content = IdentityTabs.getTabContent( tabSelection, tabController, getSessionUserData());
        if ( content != null) return content;

        content = getUserTabContent(tabSelection, tabController, getSessionUserData());
        if (content != null){
            return content;
        }else if (tabSelection.equals(UserTabs.ORGANIZATIONS)) {
            // Organizations is tested by equality here, while USERS is handled by
            // getUserTabContent above.
            return UserTabs.getTabContent(tabSelection, tabController, getSessionUserData());
        } else if (tabSelection.equals(ApplicationTabs.APPLICATION_SUBSCRIPTIONS)) {
            return ApplicationTabs.getTabContent(tabSelection, tabController, getSessionUserData());
        }
 
        content = MapTabs.getTabContent(tabSelection, tabController,getSessionUserData());
        if ( content != null ) {
            return content;
        }
        content = SystemTabs.getTabContent(tabSelection, tabController, getSessionUserData());
        if ( content != null ) {
            return content;
        }
        // Unlike the other groups, the data manager group also receives the FireModule.
        content = DataManagerTabs.getTabContent(fm, tabSelection, tabController,getSessionUserData());
        if ( content != null ) {
            return content;
        }
        
        else if (tabSelection.equals(LICENSING_MANAGEMENT)) {
            // LICENSING_MANAGEMENT is defined in this class rather than in a tab group, so it is
            // checked only after every group has returned null.
            return new LicenseManagementTab();
        } else {
            // Fallback so the method never returns null; an unknown tab shows a label with its
            // name.
            return new Label("No tab content specified for tab:" + tabSelection.getTabName());
        }

    }

    // secondary tabs
    protected List<TabSelection> getSecondaryMapTabList() {
        List<TabSelection> tabSelectionList = new ArrayList<>();
        tabSelectionList.add(MapTabs.MAP_LAYERS);
        tabSelectionList.add(MapTabs.MAP_VIEW_CONTEXTS);
        return tabSelectionList;
    }

    protected List<TabSelection> getSecondaryUsersTabList() {
        // This panel mixes tabs from several groups; each one must be resolvable by
        // getSecondaryTabContent, or it shows the fallback label.
        List<TabSelection> tabSelectionList = new ArrayList<>();
        tabSelectionList.add(UserTabs.USERS);
        tabSelectionList.add(SystemTabs.LOGGED_IN_USERS);
        tabSelectionList.add(IdentityTabs.IDENTITY_CONFIG);
        tabSelectionList.add(IdentityTabs.PASSWORD_CONFIG);
        tabSelectionList.add(UserTabs.ORGANIZATIONS);
        tabSelectionList.add(ApplicationTabs.APPLICATION_SUBSCRIPTIONS );
        
        return tabSelectionList;
    }

    public static List<TabSelection> getSecondarySystemsTabList() {
        List<TabSelection> tabSelectionList = new ArrayList<>();
        tabSelectionList.add(LICENSING_MANAGEMENT);
        tabSelectionList.add(SystemTabs.SYSTEM_PROPERTIES);
        return tabSelectionList;
    }
    
    public static List<TabSelection> getSecondaryDataManagerTabList() {
        List<TabSelection> tabSelectionList = new ArrayList<>();
        tabSelectionList.add(DataManagerTabs.DATA_FLOW_ALERTS);
        return tabSelectionList;
    }

    // Tab Content
    public static Widget getUserTabContent(TabSelection tabSelection, TabController tabController, SessionUserData sessionUserData) {
        // Returns null for any other tab, which getSecondaryTabContent reads as "not handled
        // here".
        if (tabSelection.equals(UserTabs.USERS)){
            return FireAdminTabFactoryImpl.createUserListPanelController(tabController, sessionUserData);
        }else{
            return null;
        }
        
    }

    public static Widget createUserListPanelController(TabController tabController, SessionUserData sessionUserData) {
        // Anonymous subclass whose only change is the help link: DocUtils.getDocUrl("admin")
        // followed by "users_view.html", joined with no separator added here.
        return new AdminListPanel(new IdentityUserListPanelController(tabController, UserTabs.USERS, sessionUserData){
                @Override
                public String getHelpUrl() {
                    return DocUtils.getDocUrl("admin")+USERS_VIEW_HELP;
                }
                }
        );
    }
    
}
