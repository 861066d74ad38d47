/*
 * Client-side counterpart of AdminUserGWTService, implemented by the GWT-generated proxy. Each
 * method has the same name and parameters as its synchronous twin, plus a trailing AsyncCallback.
 * It returns at once, and the result or a thrown BusinessLogicException arrives later in onSuccess
 * or onFailure.
 */
package com.landetia.platform.webui.admin.ui.user.shared;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.platform.auth.resource.ApplicationSubscription;
import com.landetia.platform.auth.resource.Organization;
import com.landetia.platform.auth.usermgmt.api.resource.Preference;
import com.landetia.platform.auth.usermgmt.api.resource.Role;
import com.landetia.platform.auth.usermgmt.api.resource.User;

import java.util.List;

/** Asynchronous interface of {@link AdminUserGWTService}. */
public interface AdminUserGWTServiceAsync {

    /**
     * The list of users, or the failure, is handed to the callback, so the call itself returns
     * nothing.
     */
    void findAllUsers(AsyncCallback<List<User>> callback);

    void findUserByUsername(String username, AsyncCallback<User> callback);

    /**
     * Void methods report completion through onSuccess with a null value.
     */
    void saveUser(User user, AsyncCallback<Void> callback);

    void deleteUser(Long userId, AsyncCallback<Void> callback);

    void findAllOrganizations(AsyncCallback<List<Organization>> callback);

    void saveOrganization(Organization organization, AsyncCallback<Void> callback);

    void deleteOrganization(Long organizationId, AsyncCallback<Void> callback);

    void findAllRoles(AsyncCallback<List<Role>> callback);

    void saveRole(Role role, AsyncCallback<Void> callback);

    void deleteRole(Long roleId, AsyncCallback<Void> callback);

    void findUserPreferences(String username, AsyncCallback<List<Preference>> callback);

    void saveUserPreference(String username, Preference preference, AsyncCallback<Void> callback);

    void deleteUserPreference(String username, String preferenceCode, AsyncCallback<Void> callback);

    void findOrganizationPreferences(String organizationCode, AsyncCallback<List<Preference>> callback);

    void saveOrganizationPreference(String organizationCode, Preference preference, AsyncCallback<Void> callback);

    void deleteOrganizationPreference(String organizationCode, String preferenceCode, AsyncCallback<Void> callback);

    void findAllApplicationSubscriptions(AsyncCallback<List<ApplicationSubscription>> callback);

    void saveApplicationSubscription(ApplicationSubscription applicationSubscription, AsyncCallback<Void> callback);

    /**
     * A method added to AdminUserGWTService needs a matching entry here, with AsyncCallback of the
     * boxed return type; for example, void becomes AsyncCallback<Void>.
     */
    void deleteApplicationSubscription(Long applicationSubscriptionId, AsyncCallback<Void> callback);
}
