package com.landetia.platform.webui.admin.ui.identityuser.client.users;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.platform.auth.identity.api.resource.Identity;
import com.landetia.platform.auth.identity.api.resource.IdentityState;
import com.landetia.platform.auth.resource.SessionUserData;
import com.landetia.platform.auth.usermgmt.api.resource.User;
import com.landetia.platform.webui.admin.ui.common.client.FormInputPanel;
import com.landetia.platform.webui.admin.ui.identity.client.AdminIdentityMessages;
import com.landetia.platform.webui.admin.ui.identity.shared.AdminIdentityGWTService;
import com.landetia.platform.webui.admin.ui.identity.shared.AdminIdentityGWTServiceAsync;
import com.landetia.platform.webui.admin.ui.user.client.users.UserListPanelController;
import com.landetia.wx.forminput.client.DefinedStringValidator;
import com.landetia.wx.forminput.client.admin.AdminPasswordInput;
import com.landetia.wx.tabpanel.client.common.controller.TabController;
import com.landetia.wx.tabpanel.client.common.view.tabbar.TabSelection;

/**
 * The user list of the users tab that FireAdminTabFactoryImpl puts in place of UserTabs' own: a new
 * user is made with its login identity (the username as email, the password of the form, active).
 * The identity is made first, so a password the policy refuses makes no user; a user the service
 * then refuses takes its identity away again.
 */
public class IdentityUserListPanelController extends UserListPanelController {

    private static final AdminIdentityMessages IDENTITY_MESSAGES = GWT.create(AdminIdentityMessages.class);
    private static final AdminIdentityGWTServiceAsync IDENTITY_SERVICE = GWT.create(AdminIdentityGWTService.class);

    /** Set by newSubject, which the edit dialog calls for a new user only. */
    private boolean newUser;

    /** The password input of the form last made, when it was for a new user. */
    private AdminPasswordInput password;

    public IdentityUserListPanelController(TabController tabController, TabSelection tabSelection,
            SessionUserData sessionUserData) {
        super(tabController, tabSelection, sessionUserData);
    }

    @Override
    protected User newSubject() {
        newUser = true;
        return super.newSubject();
    }

    @Override
    protected FormInputPanel<User> createForm() {
        UserFormInput form = new UserFormInput();
        password = null;
        if (newUser) {
            password = new AdminPasswordInput(new DefinedStringValidator());
            form.add(IDENTITY_MESSAGES.password(), password, true, null, MESSAGES.valueRequired());
            form.validate();
        }
        newUser = false;
        return form;
    }

    @Override
    protected void save(final User user, final AsyncCallback<Void> callback) {
        if (user.getId() != null) {
            super.save(user, callback);
            return;
        }
        final Identity identity = new Identity();
        identity.setEmail(user.getUsername());
        identity.setPassword(password.getValue());
        identity.setState(IdentityState.ACTIVE);
        IDENTITY_SERVICE.createIdentity(identity, new AsyncCallback<Void>() {
            @Override
            public void onFailure(Throwable caught) {
                callback.onFailure(caught);
            }

            @Override
            public void onSuccess(Void result) {
                SERVICE.saveUser(user, new AsyncCallback<Void>() {
                    @Override
                    public void onFailure(final Throwable caught) {
                        IDENTITY_SERVICE.deleteIdentity(identity.getEmail(), new AsyncCallback<Void>() {
                            @Override
                            public void onFailure(Throwable deleteFailure) {
                                callback.onFailure(caught);
                            }

                            @Override
                            public void onSuccess(Void deleted) {
                                callback.onFailure(caught);
                            }
                        });
                    }

                    @Override
                    public void onSuccess(Void saved) {
                        callback.onSuccess(saved);
                    }
                });
            }
        });
    }
}
