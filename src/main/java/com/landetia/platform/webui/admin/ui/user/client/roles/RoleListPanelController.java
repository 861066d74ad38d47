/*
 * Drives the role list page: it loads all roles, shows code and description in the grid, and saves
 * or deletes through the user admin RPC service. The form's updateValue writes only code and
 * description into whichever Role it is given, a new one from getValue or an existing one on edit.
 * On save the server creates the role when its id is null and updates it otherwise.
 */
package com.landetia.platform.webui.admin.ui.user.client.roles;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.platform.auth.usermgmt.api.resource.Role;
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
 * The list of roles (code and description; the permissions of a role are kept as they are).
 */
public class RoleListPanelController extends SubjectListPanelController<Role> {

    private static final AdminUserMessages MESSAGES = GWT.create(AdminUserMessages.class);
    private static final AdminUserGWTServiceAsync SERVICE = GWT.create(AdminUserGWTService.class);

    /**
     * Unlike the preference and user controllers, this one does not check the session's
     * permissions itself; the caller decides allowEdit.
     */
    public RoleListPanelController(TabController tabController, TabSelection tabSelection, boolean allowEdit) {
        super(tabController, tabSelection, allowEdit);
    }

    @Override
    public String getHeaderText() {
        return MESSAGES.roles();
    }

    @Override
    public String getNewButtonText() {
        return MESSAGES.addRole();
    }

    @Override
    public String getHelpUrl() {
        return null;
    }

    @Override
    protected List<ColumnFactory.GridColumn> getGridColumns() {
        // Code gets 10em and description 25em; the array from getColumnObjects fills them in the
        // same order.
        return Arrays.asList(new ColumnFactory.GridColumn(MESSAGES.code(), ColumnFactory.Type.STRING, "10em"),
                new ColumnFactory.GridColumn(MESSAGES.description(), ColumnFactory.Type.STRING, "25em"));
    }

    @Override
    protected Object[] getColumnObjects(Role role) {
        return new Object[] { role.getCode(), role.getDescription() };
    }

    @Override
    protected void load(AsyncCallback<List<Role>> callback) {
        SERVICE.findAllRoles(callback);
    }

    @Override
    protected void save(Role role, AsyncCallback<Void> callback) {
        SERVICE.saveRole(role, callback);
    }

    @Override
    protected void delete(Role role, AsyncCallback<Void> callback) {
        // Roles are deleted by id, while save leaves create versus update to the server, which
        // picks by whether the id is null.
        SERVICE.deleteRole(role.getId(), callback);
    }

    @Override
    protected Role newSubject() {
        return new Role();
    }

    @Override
    protected FormInputPanel<Role> createForm() {
        return new FormInputPanel<Role>() {
            // Code is validated and added with true and the required-value message; description is
            // free text, added with false and no message.
            private final AdminStringInput code = new AdminStringInput(new DefinedStringValidator());
            private final AdminStringInput description = new AdminStringInput();

            {
                add(MESSAGES.code(), code, true, null, MESSAGES.valueRequired());
                add(MESSAGES.description(), description, false, null);
                validate();
            }

            @Override
            public Role updateValue(Role role) {
                // Sets only these two fields, so when an existing role is passed in, every other
                // field of that object stays as it was.
                role.setCode(code.getValue());
                role.setDescription(description.getValue());
                return role;
            }

            @Override
            public Role getValue() {
                return updateValue(new Role());
            }

            @Override
            public void setValue(Role role) {
                code.setValue(role.getCode());
                description.setValue(role.getDescription());
            }
        };
    }
}
