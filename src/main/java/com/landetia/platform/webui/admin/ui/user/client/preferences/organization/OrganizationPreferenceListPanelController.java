/*
 * Binds the preference list to the session user's organization: the organization code, read once
 * at construction, keys every load, save and delete call. Editing is allowed only when the session
 * user has an admin permission for organization preferences. Delete sends only the preference's
 * code along with the organization code, so a preference is named by its code within that
 * organization.
 */
package com.landetia.platform.webui.admin.ui.user.client.preferences.organization;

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
 * The preferences of the session user's organization.
 */
public class OrganizationPreferenceListPanelController extends PreferenceListPanelController {

    /**
     * Taken from the session data when the controller is built, so a later change of the session's
     * organization does not reach this page.
     */
    private final String organizationCode;

    public OrganizationPreferenceListPanelController(TabController tabController, TabSelection tabSelection,
            SessionUserData sessionUserData) {
        super(tabController, tabSelection,
                PermissionUtils.hasAnyAdminPermission(sessionUserData, GenericPermission.ORG_PREFERENCE));
        this.organizationCode = sessionUserData.getOrganizationCode();
    }

    @Override
    public String getHeaderText() {
        return MESSAGES.organizationPreferences();
    }

    @Override
    protected void load(AsyncCallback<List<Preference>> callback) {
        SERVICE.findOrganizationPreferences(organizationCode, callback);
    }

    @Override
    protected void save(Preference preference, AsyncCallback<Void> callback) {
        SERVICE.saveOrganizationPreference(organizationCode, preference, callback);
    }

    @Override
    protected void delete(Preference preference, AsyncCallback<Void> callback) {
        SERVICE.deleteOrganizationPreference(organizationCode, preference.getCode(), callback);
    }
}
