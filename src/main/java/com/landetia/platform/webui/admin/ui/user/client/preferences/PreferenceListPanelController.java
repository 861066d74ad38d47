/*
 * Defines the list page controller for preferences, each a code and a value, and leaves the owner
 * to subclasses, which supply the header and the load, save and delete calls keyed by their owner.
 * The grid shows code and value, and the form edits exactly those two. newSubject and the form's
 * getValue each start from a new Preference, while an edit passes an existing one through
 * updateValue.
 */
package com.landetia.platform.webui.admin.ui.user.client.preferences;

import com.google.gwt.core.client.GWT;
import com.landetia.platform.auth.usermgmt.api.resource.Preference;
import com.landetia.platform.webui.admin.ui.common.client.FormInputPanel;
import com.landetia.platform.webui.admin.ui.common.client.listpanel.SubjectListPanelController;
import com.landetia.platform.webui.admin.ui.user.client.AdminUserMessages;
import com.landetia.platform.webui.admin.ui.user.shared.AdminUserGWTService;
import com.landetia.platform.webui.admin.ui.user.shared.AdminUserGWTServiceAsync;
import com.landetia.wx.forminput.client.DefinedStringValidator;
import com.landetia.wx.forminput.client.admin.AdminStringInput;
import com.landetia.wx.tabpanel.client.common.controller.TabController;
import com.landetia.wx.tabpanel.client.common.view.tabbar.TabSelection;
import com.landetia.wx.table.client.ColumnFactory;

import java.util.Arrays;
import java.util.List;

/**
 * Preferences (code and value) of one owner, a user or an organization, given by the subclass.
 */
public abstract class PreferenceListPanelController extends SubjectListPanelController<Preference> {

    /**
     * Protected so that the owner subclasses use these same instances for their headers and
     * service calls; GWT.create builds the async RPC proxy from the synchronous service interface.
     */
    protected static final AdminUserMessages MESSAGES = GWT.create(AdminUserMessages.class);
    protected static final AdminUserGWTServiceAsync SERVICE = GWT.create(AdminUserGWTService.class);

    /**
     * The subclass decides allowEdit, and both shown subclasses base it on the session user's
     * admin permission for their kind of preference.
     */
    protected PreferenceListPanelController(TabController tabController, TabSelection tabSelection, boolean allowEdit) {
        super(tabController, tabSelection, allowEdit);
    }

    @Override
    public String getNewButtonText() {
        return MESSAGES.addPreference();
    }

    @Override
    public String getHelpUrl() {
        return null;
    }

    @Override
    protected List<ColumnFactory.GridColumn> getGridColumns() {
        // These two widths pair by position with the array from getColumnObjects, so code comes
        // first and value second in both.
        return Arrays.asList(new ColumnFactory.GridColumn(MESSAGES.code(), ColumnFactory.Type.STRING, "20em"),
                new ColumnFactory.GridColumn(MESSAGES.value(), ColumnFactory.Type.STRING, "30em"));
    }

    @Override
    protected Object[] getColumnObjects(Preference preference) {
        return new Object[] { preference.getCode(), preference.getValue() };
    }

    @Override
    protected Preference newSubject() {
        return new Preference();
    }

    @Override
    protected FormInputPanel<Preference> createForm() {
        return new FormInputPanel<Preference>() {
            private final AdminStringInput code = new AdminStringInput(new DefinedStringValidator());
            private final AdminStringInput value = new AdminStringInput();

            {
                // Code has a DefinedStringValidator and is added with true and the required-value
                // message; value has no validator and is added with false and no message.
                add(MESSAGES.code(), code, true, null, MESSAGES.valueRequired());
                add(MESSAGES.value(), value, false, null);
                // Called after both inputs are added, so the validation covers the whole form.
                validate();
            }

            @Override
            public Preference updateValue(Preference preference) {
                // Writes into the preference it is given and returns that same object; getValue
                // passes a new Preference, so a new row and an edited one take the same path.
                preference.setCode(code.getValue());
                preference.setValue(value.getValue());
                return preference;
            }

            @Override
            public Preference getValue() {
                return updateValue(new Preference());
            }

            @Override
            public void setValue(Preference preference) {
                code.setValue(preference.getCode());
                value.setValue(preference.getValue());
            }
        };
    }
}
