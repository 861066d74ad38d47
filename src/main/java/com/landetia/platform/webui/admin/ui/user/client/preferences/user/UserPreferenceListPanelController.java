/*
 * Binds the preference list to the session user: the username, read once at construction, keys
 * every load, save and delete call. Editing is allowed only with an admin permission for user
 * preferences. Delete sends the username and the preference's code, so a preference is named by
 * its code within that user.
 */
package com.landetia.platform.webui.admin.ui.user.client.preferences.user;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.platform.auth.resource.GenericPermission;
import com.landetia.platform.auth.resource.SessionUserData;
import com.landetia.platform.auth.usermgmt.api.resource.Preference;
import com.landetia.platform.webui.admin.ui.common.client.PermissionUtils;
import com.landetia.platform.webui.admin.ui.user.client.preferences.PreferenceListPanelController;
import com.landetia.wx.tabpanel.client.common.controller.TabController;
import com.landetia.wx.tabpanel.client.common.view.tabbar.TabSelection;

import java.util.List;

/**
 * The preferences of the session user.
 */
public class UserPreferenceListPanelController extends PreferenceListPanelController {

    /**
     * Set once from the session data, and every service call here passes it, so this page only
     * ever reads and writes the session user's own preferences.
     */
    private final String username;

    public UserPreferenceListPanelController(TabController tabController, TabSelection tabSelection,
            SessionUserData sessionUserData) {
        super(tabController, tabSelection,
                PermissionUtils.hasAnyAdminPermission(sessionUserData, GenericPermission.PREFERENCE));
        this.username = sessionUserData.getUsername();
    }

    @Override
    public String getHeaderText() {
        return MESSAGES.userPreferences();
    }

    @Override
    protected void load(AsyncCallback<List<Preference>> callback) {
        SERVICE.findUserPreferences(username, callback);
    }

    @Override
    protected void save(Preference preference, AsyncCallback<Void> callback) {
        SERVICE.saveUserPreference(username, preference, callback);
    }

    @Override
    protected void delete(Preference preference, AsyncCallback<Void> callback) {
        SERVICE.deleteUserPreference(username, preference.getCode(), callback);
    }
}
