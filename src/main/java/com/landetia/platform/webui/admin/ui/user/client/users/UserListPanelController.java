/*
 * Drives the user list page and provides the user form that the profile page also builds. The list
 * loads all users, shows username, names and email, saves through the RPC service, where a null id
 * means create, and deletes by id. Editing is allowed only with an admin permission for user
 * profiles. The form edits the user's own fields and the organization code of the first membership
 * only, so any membership after the first is passed on unchanged.
 */
package com.landetia.platform.webui.admin.ui.user.client.users;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.platform.auth.resource.GenericPermission;
import com.landetia.platform.auth.resource.SessionUserData;
import com.landetia.platform.auth.usermgmt.api.resource.OrganizationMembership;
import com.landetia.platform.auth.usermgmt.api.resource.User;
import com.landetia.platform.webui.admin.ui.common.client.FormInputPanel;
import com.landetia.platform.webui.admin.ui.common.client.PermissionUtils;
import com.landetia.platform.webui.admin.ui.common.client.listpanel.SubjectListPanelController;
import com.landetia.platform.webui.admin.ui.user.client.AdminUserMessages;
import com.landetia.platform.webui.admin.ui.user.shared.AdminUserGWTService;
import com.landetia.platform.webui.admin.ui.user.shared.AdminUserGWTServiceAsync;
import com.landetia.wx.forminput.client.DefinedStringValidator;
import com.landetia.wx.forminput.client.EmailValidator;
import com.landetia.wx.forminput.client.admin.AdminStringInput;
import com.landetia.wx.tabpanel.client.common.controller.TabController;
import com.landetia.wx.tabpanel.client.common.view.tabbar.TabSelection;
import com.landetia.wx.table.client.ColumnFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The list of users; administrators of user profiles add, edit and delete them.
 */
public class UserListPanelController extends SubjectListPanelController<User> {

    /**
     * Protected and static, so the static nested form can use MESSAGES for its labels and messages
     * even when it is built outside this controller, as on the profile page.
     */
    protected static final AdminUserMessages MESSAGES = GWT.create(AdminUserMessages.class);
    protected static final AdminUserGWTServiceAsync SERVICE = GWT.create(AdminUserGWTService.class);

    public UserListPanelController(TabController tabController, TabSelection tabSelection,
            SessionUserData sessionUserData) {
        super(tabController, tabSelection,
                PermissionUtils.hasAnyAdminPermission(sessionUserData, GenericPermission.PROFILE));
    }

    @Override
    public String getHeaderText() {
        return MESSAGES.users();
    }

    @Override
    public String getNewButtonText() {
        return MESSAGES.addUser();
    }

    @Override
    public String getHelpUrl() {
        return null;
    }

    @Override
    protected List<ColumnFactory.GridColumn> getGridColumns() {
        // Four columns, in the same order as getColumnObjects: username, first name, last name and
        // email. City, country and organization can be edited in the form but are not shown in the
        // grid.
        return Arrays.asList(new ColumnFactory.GridColumn(MESSAGES.username(), ColumnFactory.Type.STRING, "12em"),
                new ColumnFactory.GridColumn(MESSAGES.firstName(), ColumnFactory.Type.STRING, "12em"),
                new ColumnFactory.GridColumn(MESSAGES.lastName(), ColumnFactory.Type.STRING, "12em"),
                new ColumnFactory.GridColumn(MESSAGES.email(), ColumnFactory.Type.STRING, "18em"));
    }

    @Override
    protected Object[] getColumnObjects(User user) {
        return new Object[] { user.getUsername(), user.getFirstName(), user.getLastName(), user.getEmail() };
    }

    @Override
    protected void load(AsyncCallback<List<User>> callback) {
        SERVICE.findAllUsers(callback);
    }

    @Override
    protected void save(User user, AsyncCallback<Void> callback) {
        SERVICE.saveUser(user, callback);
    }

    @Override
    protected void delete(User user, AsyncCallback<Void> callback) {
        SERVICE.deleteUser(user.getId(), callback);
    }

    @Override
    protected User newSubject() {
        return new User();
    }

    @Override
    protected FormInputPanel<User> createForm() {
        // Each call returns a new instance of the public nested form, the same class the profile
        // page constructs directly.
        return new UserFormInput();
    }

    /**
     * Username (required), names, email, place and organization (the code of the user's first
     * membership, which a new user gets; required, as the user service refuses a user without one).
     */
    public static class UserFormInput extends FormInputPanel<User> {

        private final AdminStringInput username = new AdminStringInput(new DefinedStringValidator());
        private final AdminStringInput firstName = new AdminStringInput();
        private final AdminStringInput lastName = new AdminStringInput();
        private final AdminStringInput email = new AdminStringInput(new EmailValidator());
        private final AdminStringInput city = new AdminStringInput();
        private final AdminStringInput country = new AdminStringInput();
        private final AdminStringInput organization = new AdminStringInput(new DefinedStringValidator());

        public UserFormInput() {
            // The three inputs with validators (username, email and organization) are added with
            // true and an error message; the others are added with false and no message.
            add(MESSAGES.username(), username, true, null, MESSAGES.valueRequired());
            add(MESSAGES.firstName(), firstName, false, null);
            add(MESSAGES.lastName(), lastName, false, null);
            add(MESSAGES.email(), email, true, null, MESSAGES.invalidEmail());
            add(MESSAGES.city(), city, false, null);
            add(MESSAGES.country(), country, false, null);
            add(MESSAGES.organization(), organization, true, null, MESSAGES.valueRequired());
            // Called after every input is added, so the validation covers the full form.
            validate();
        }

        @Override
        public User updateValue(User user) {
            user.setUsername(username.getValue());
            user.setFirstName(firstName.getValue());
            user.setLastName(lastName.getValue());
            user.setEmail(email.getValue());
            user.setCity(city.getValue());
            user.setCountry(country.getValue());
            // A user whose membership list is null or empty, such as the new User from getValue,
            // first gets a list with one blank membership, so the organization code always has an
            // entry to go into.
            if (user.getOrganizationMemberships() == null || user.getOrganizationMemberships().isEmpty()) {
                List<OrganizationMembership> memberships = new ArrayList<>();
                memberships.add(new OrganizationMembership());
                user.setOrganizationMemberships(memberships);
            }
            // Only the first membership is written. For example, with stored memberships A and B
            // and the input set to C, the user is sent with C and B, and on update the server then
            // treats A as removed.
            user.getOrganizationMemberships().get(0).setOrganizationCode(organization.getValue());
            return user;
        }

        @Override
        public User getValue() {
            return updateValue(new User());
        }

        @Override
        public void setValue(User user) {
            username.setValue(user.getUsername());
            firstName.setValue(user.getFirstName());
            lastName.setValue(user.getLastName());
            email.setValue(user.getEmail());
            city.setValue(user.getCity());
            country.setValue(user.getCountry());
            // Shows the first membership's code, or null when there are no memberships, in the
            // required organization input.
            organization.setValue(user.getOrganizationMemberships() == null || user.getOrganizationMemberships().isEmpty()
                    ? null : user.getOrganizationMemberships().get(0).getOrganizationCode());
        }
    }
}
