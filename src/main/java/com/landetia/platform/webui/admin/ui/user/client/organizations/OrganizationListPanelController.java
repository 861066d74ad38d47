/*
 * Manages organizations in the shared list panel. load fetches all of them through
 * AdminUserGWTService, each becomes a three-column row, save and delete go to the service, and an
 * anonymous form edits code, name and description. updateValue writes those three fields into the
 * subject it is given, so the subject's id and any other field stay as loaded.
 */
package com.landetia.platform.webui.admin.ui.user.client.organizations;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.platform.auth.resource.Organization;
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
 * The list of organizations (code, name, description).
 */
public class OrganizationListPanelController extends SubjectListPanelController<Organization> {

    private static final AdminUserMessages MESSAGES = GWT.create(AdminUserMessages.class);
    private static final AdminUserGWTServiceAsync SERVICE = GWT.create(AdminUserGWTService.class);

    public OrganizationListPanelController(TabController tabController, TabSelection tabSelection, boolean allowEdit) {
        super(tabController, tabSelection, allowEdit);
    }

    @Override
    public String getHeaderText() {
        return MESSAGES.organizations();
    }

    @Override
    public String getNewButtonText() {
        return MESSAGES.addOrganization();
    }

    @Override
    public String getHelpUrl() {
        // null: this list has no help page.
        return null;
    }

    @Override
    protected List<ColumnFactory.GridColumn> getGridColumns() {
        // Column n titles value n of getColumnObjects, so add or move both together.
        return Arrays.asList(new ColumnFactory.GridColumn(MESSAGES.code(), ColumnFactory.Type.STRING, "10em"),
                new ColumnFactory.GridColumn(MESSAGES.name(), ColumnFactory.Type.STRING, "15em"),
                new ColumnFactory.GridColumn(MESSAGES.description(), ColumnFactory.Type.STRING, "25em"));
    }

    @Override
    protected Object[] getColumnObjects(Organization organization) {
        return new Object[] { organization.getCode(), organization.getName(), organization.getDescription() };
    }

    @Override
    protected void load(AsyncCallback<List<Organization>> callback) {
        // Fetches every organization; nothing is filtered here.
        SERVICE.findAllOrganizations(callback);
    }

    @Override
    protected void save(Organization organization, AsyncCallback<Void> callback) {
        // The same call serves both new and edited organizations.
        SERVICE.saveOrganization(organization, callback);
    }

    @Override
    protected void delete(Organization organization, AsyncCallback<Void> callback) {
        // Only the id is sent to the server.
        SERVICE.deleteOrganization(organization.getId(), callback);
    }

    @Override
    protected Organization newSubject() {
        // Starts with every field unset; the form then fills code, name and description.
        return new Organization();
    }

    @Override
    protected FormInputPanel<Organization> createForm() {
        return new FormInputPanel<Organization>() {
            // Code and name are required: each has a DefinedStringValidator and is added with true
            // and the valueRequired text.
            private final AdminStringInput code = new AdminStringInput(new DefinedStringValidator());
            private final AdminStringInput name = new AdminStringInput(new DefinedStringValidator());
            // Description has no validator and is added with false and no message, unlike code and
            // name.
            private final AdminStringInput description = new AdminStringInput();

            {
                add(MESSAGES.code(), code, true, null, MESSAGES.valueRequired());
                add(MESSAGES.name(), name, true, null, MESSAGES.valueRequired());
                add(MESSAGES.description(), description, false, null);
                // Runs after all three inputs have been added.
                validate();
            }

            @Override
            public Organization updateValue(Organization organization) {
                // Edits the object in place and returns it, so it keeps its id.
                organization.setCode(code.getValue());
                organization.setName(name.getValue());
                organization.setDescription(description.getValue());
                return organization;
            }

            @Override
            public Organization getValue() {
                // A fresh Organization holds only the three form values.
                return updateValue(new Organization());
            }

            @Override
            public void setValue(Organization organization) {
                // Copies the three fields into the inputs; no other field is shown.
                code.setValue(organization.getCode());
                name.setValue(organization.getName());
                description.setValue(organization.getDescription());
            }
        };
    }
}
