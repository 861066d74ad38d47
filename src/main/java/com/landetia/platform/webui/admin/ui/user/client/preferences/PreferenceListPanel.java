package com.landetia.platform.webui.admin.ui.user.client.preferences;

import com.landetia.platform.auth.usermgmt.api.resource.Preference;
import com.landetia.platform.webui.admin.ui.common.client.listpanel.AdminListPanel;
import com.landetia.platform.webui.admin.ui.common.client.listpanel.SubjectRowData;

/**
 * The list page of the preferences (code and value) of a user or an organization.
 */
public class PreferenceListPanel extends AdminListPanel<Preference, SubjectRowData<Preference>> {

    public PreferenceListPanel(PreferenceListPanelController controller) {
        super(controller);
    }
}
