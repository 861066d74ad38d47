/*
 * Runs the profile edit page for the session user. loadData fetches the user by username, fills
 * the user form with it and keeps the fetched User as the object that saves write into. Button one
 * validates, copies the form into that object, saves it and reloads on success; button two refills
 * the form from the held object. Until a load succeeds the held user is null, so button one
 * returns false and button two changes nothing.
 */
package com.landetia.platform.webui.admin.ui.user.client.user;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.FlowPanel;
import com.landetia.platform.auth.resource.SessionUserData;
import com.landetia.platform.auth.usermgmt.api.resource.User;
import com.landetia.platform.webui.admin.ui.common.client.editpanel.EditPanelController;
import com.landetia.platform.webui.admin.ui.common.client.listpanel.DataService;
import com.landetia.platform.webui.admin.ui.user.client.AdminUserMessages;
import com.landetia.platform.webui.admin.ui.user.client.users.UserListPanelController;
import com.landetia.platform.webui.admin.ui.user.shared.AdminUserGWTService;
import com.landetia.platform.webui.admin.ui.user.shared.AdminUserGWTServiceAsync;
import com.landetia.wx.tabpanel.client.common.controller.TabController;
import com.landetia.wx.tabpanel.client.common.view.tabbar.TabSelection;

/**
 * Edits the session user's own user data ("My Profile"): save stores the form, reset shows the
 * stored data again.
 */
public class UserEditPanelController extends EditPanelController {

    private static final AdminUserMessages MESSAGES = GWT.create(AdminUserMessages.class);
    private static final AdminUserGWTServiceAsync SERVICE = GWT.create(AdminUserGWTService.class);

    /**
     * Read once from the session data; every lookup on this page uses it, so the page only edits
     * the session user's record.
     */
    private final String username;
    private final UserListPanelController.UserFormInput form = new UserListPanelController.UserFormInput();
    /**
     * Null until the first successful load. A save writes into this same object through
     * updateValue, so after a failed save it holds the rejected edits until the reload in
     * onFailure replaces it.
     */
    private User user;

    public UserEditPanelController(TabController tabController, TabSelection tabSelection,
            SessionUserData sessionUserData) {
        super(tabController, tabSelection, true);
        this.username = sessionUserData.getUsername();
    }

    @Override
    public String getHeaderText() {
        return MESSAGES.myProfile();
    }

    @Override
    public FlowPanel getFormPanel() {
        form.setValidationObserver(this);
        return form.getPanel();
    }

    @Override
    public void loadData() {
        SERVICE.findUserByUsername(username, new AsyncCallback<User>() {
            @Override
            public void onSuccess(User result) {
                // The server returns null for an unknown username; the error dialog is shown, the
                // form is left untouched and user keeps whatever it held before.
                if (result == null) {
                    DataService.displayServerErrorDialogMessage(MESSAGES.myProfile(),
                            new String[] { MESSAGES.userNotFound(username) });
                    return;
                }
                user = result;
                form.initialize(user);
            }

            @Override
            public void onFailure(Throwable caught) {
                DataService.displayServerErrorDialogMessage(MESSAGES.myProfile(), new String[] { caught.getMessage() });
            }
        });
    }

    @Override
    public boolean onButtonOneClicked() {
        // Returns false without any RPC when nothing has loaded yet or validateInputForms fails,
        // and that check also requires a modification.
        if (user == null || !validateInputForms()) {
            return false;
        }
        form.updateValue(user);
        SERVICE.saveUser(user, new AsyncCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                // The reload fetches the stored user again, so the form shows what the server kept
                // rather than only what was typed.
                loadData();
            }

            @Override
            public void onFailure(Throwable caught) {
                DataService.displayServerErrorDialogMessage(MESSAGES.myProfile(), new String[] { caught.getMessage() });
                // Refreshes only the held object, not the form, so the typed values stay on screen
                // while the next save starts from the stored record; an unknown user or a failed
                // reload leaves the rejected edits in the held object.
                SERVICE.findUserByUsername(username, new AsyncCallback<User>() {
                    @Override
                    public void onSuccess(User result) {
                        if (result != null) {
                            user = result;
                        }
                    }

                    @Override
                    public void onFailure(Throwable reloadError) {
                    }
                });
            }
        });
        return true;
    }

    @Override
    public boolean onButtonTwoClicked() {
        if (user != null) {
            // Resets the form to the held object, which after a successful load or reload is the
            // stored record.
            form.initialize(user);
        }
        return true;
    }

    @Override
    public boolean validateInputForms() {
        // An unmodified form counts as invalid, so pressing save without changes sends nothing.
        return form.isModified() && form.validateWithoutNotify();
    }
}
