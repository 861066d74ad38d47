package com.landetia.platform.webui.admin.ui.user.shared;

import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;
import com.landetia.platform.auth.resource.ApplicationSubscription;
import com.landetia.platform.auth.resource.Organization;
import com.landetia.platform.auth.usermgmt.api.resource.Preference;
import com.landetia.platform.auth.usermgmt.api.resource.Role;
import com.landetia.platform.auth.usermgmt.api.resource.User;

import java.util.List;

/**
 * The RPC service of the user administration pages (users, organizations, roles, preferences and
 * application subscriptions), served under the module's "/admin/" path (AdminUserServletConfig).
 * A save creates the subject when its id is null and updates it otherwise.
 */
@RemoteServiceRelativePath("admin/user")
public interface AdminUserGWTService extends RemoteService {

    List<User> findAllUsers();

    User findUserByUsername(String username);

    void saveUser(User user);

    void deleteUser(Long userId);

    List<Organization> findAllOrganizations();

    void saveOrganization(Organization organization);

    void deleteOrganization(Long organizationId);

    List<Role> findAllRoles();

    void saveRole(Role role);

    void deleteRole(Long roleId);

    List<Preference> findUserPreferences(String username);

    void saveUserPreference(String username, Preference preference);

    void deleteUserPreference(String username, String preferenceCode);

    List<Preference> findOrganizationPreferences(String organizationCode);

    void saveOrganizationPreference(String organizationCode, Preference preference);

    void deleteOrganizationPreference(String organizationCode, String preferenceCode);

    List<ApplicationSubscription> findAllApplicationSubscriptions();

    void saveApplicationSubscription(ApplicationSubscription applicationSubscription);

    void deleteApplicationSubscription(Long applicationSubscriptionId);
}
