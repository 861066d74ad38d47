/*
 * Lists identities in a two-column grid loaded through the identity RPC service. A user with any
 * identity admin permission can change an identity's state or delete it. Editing opens a form with
 * a single state choice; its value is written into the identity and sent with updateState, and the
 * list then reloads. Deletion sends only the email.
 */
package com.landetia.platform.webui.admin.ui.identity.client.identities;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.platform.auth.identity.api.resource.Identity;
import com.landetia.platform.auth.identity.api.resource.IdentityState;
import com.landetia.platform.auth.resource.GenericPermission;
import com.landetia.platform.auth.resource.SessionUserData;
import com.landetia.platform.webui.admin.ui.common.client.FormInputPanel;
import com.landetia.platform.webui.admin.ui.common.client.PermissionUtils;
import com.landetia.platform.webui.admin.ui.common.client.listpanel.SubjectListPanelController;
import com.landetia.platform.webui.admin.ui.identity.client.AdminIdentityMessages;
import com.landetia.platform.webui.admin.ui.identity.shared.AdminIdentityGWTService;
import com.landetia.platform.webui.admin.ui.identity.shared.AdminIdentityGWTServiceAsync;
import com.landetia.wx.forminput.client.admin.AdminSingleChoiceInput;
import com.landetia.wx.tabpanel.client.common.controller.TabController;
import com.landetia.wx.tabpanel.client.common.view.tabbar.TabSelection;
import com.landetia.wx.table.client.ColumnFactory;
import com.landetia.wx.webcomp.common.SelectElement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The identities users log in with (email and state); identity administrators lock, unlock and
 * delete them. Identities are made with their users, so the list has no add.
 */
public class IdentityListPanelController extends SubjectListPanelController<Identity> {

    /**
     * Static, so all instances share one generated string bundle and one RPC proxy.
     */
    private static final AdminIdentityMessages MESSAGES = GWT.create(AdminIdentityMessages.class);
    private static final AdminIdentityGWTServiceAsync SERVICE = GWT.create(AdminIdentityGWTService.class);

    public IdentityListPanelController(TabController tabController, TabSelection tabSelection,
            SessionUserData sessionUserData) {
        // This permission check alone decides allowEdit for the whole list.
        super(tabController, tabSelection,
                PermissionUtils.hasAnyAdminPermission(sessionUserData, GenericPermission.IDENTITY));
    }

    @Override
    public String getHeaderText() {
        return MESSAGES.identities();
    }

    @Override
    public String getHelpUrl() {
        return null;
    }

    @Override
    protected List<ColumnFactory.GridColumn> getGridColumns() {
        return Arrays.asList(new ColumnFactory.GridColumn(MESSAGES.email(), ColumnFactory.Type.STRING, "20em"),
                new ColumnFactory.GridColumn(MESSAGES.state(), ColumnFactory.Type.STRING, "10em"));
    }

    @Override
    protected Object[] getColumnObjects(Identity identity) {
        // Must follow getGridColumns in order: email first, then state.
        return new Object[] { identity.getEmail(), identity.getState() };
    }

    @Override
    protected void load(AsyncCallback<List<Identity>> callback) {
        SERVICE.findAllIdentities(callback);
    }

    @Override
    protected void save(Identity identity, AsyncCallback<Void> callback) {
        // The state is read from the identity itself, which the form's updateValue has just set,
        // so both arguments carry the same value.
        SERVICE.updateState(identity, identity.getState(), callback);
    }

    @Override
    protected void delete(Identity identity, AsyncCallback<Void> callback) {
        // Only the email is sent to name the identity to delete.
        SERVICE.deleteIdentity(identity.getEmail(), callback);
    }

    @Override
    protected FormInputPanel<Identity> createForm() {
        // One choice per IdentityState constant, labelled by its enum name, in declaration order.
        List<SelectElement<IdentityState>> states = new ArrayList<>();
        for (IdentityState state : IdentityState.values()) {
            states.add(new SelectElement<>(state.name(), state));
        }
        final AdminSingleChoiceInput<IdentityState> state = new AdminSingleChoiceInput<>(states);
        return new FormInputPanel<Identity>() {
            {
                add(MESSAGES.state(), state, true, null);
            }

            @Override
            public Identity updateValue(Identity identity) {
                // Only the state is written; the identity's email and other fields are left as
                // they were.
                identity.setState(state.getValue());
                return identity;
            }

            @Override
            public Identity getValue() {
                // Returns a new Identity holding only the chosen state.
                return updateValue(new Identity());
            }

            @Override
            public void setValue(Identity identity) {
                // Shows the identity's current state in the choice input.
                state.setValue(identity.getState());
            }
        };
    }
}
